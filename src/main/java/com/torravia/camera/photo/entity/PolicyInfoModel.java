/*
 * Holds the policy server's JSON reply: a status code and, under obj, the page URL.
 */
package com.torravia.camera.photo.entity;

public class PolicyInfoModel {
    private int code;
    private ObjBean obj;

    public int getCode() {
        return code;
    }

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
