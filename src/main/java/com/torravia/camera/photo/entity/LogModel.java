/*
 * A diary entry stored through LitePal; Serializable so LogActivity can receive it as an Intent
 * extra.
 */
package com.torravia.camera.photo.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class LogModel extends LitePalSupport implements Serializable {
    private long id;
    private String title;
    private String content;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
