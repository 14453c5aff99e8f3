// Part of the LitePal replacement in stubs/: the base of the models that LitePal keeps.
package org.litepal.crud;

public class LitePalSupport {
}
