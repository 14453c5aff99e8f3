/*
 * Supplies the channel id, which is always "default".
 */
package com.torravia.camera.photo.entity;

public class ChannelIdConfig {
    public static String getValue() {
        return "default";
    }
}
