/*
 * Read-only record with uid, content, image and add_time strings plus a nested UuserBean; nothing
 * here sets them, so unset fields stay null.
 */
package com.soltenia.myx.bean;

public class LetterData {
    private String uid;
    private String content;
    private String image;
    private String add_time;
    private UuserBean uuser;

    public String getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }

    public String getAdd_time() {
        return add_time;
    }

    public UuserBean getUuser() {
        return uuser;
    }

    /**
     * Static nested holder for name and getheadimg; it keeps no reference to an outer LetterData.
     */
    public static class UuserBean {
        private String name;
        private String getheadimg;

        public String getName() {
            return name;
        }

        public String getGetheadimg() {
            return getheadimg;
        }
    }
}
