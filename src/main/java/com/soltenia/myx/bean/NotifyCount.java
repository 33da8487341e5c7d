/*
 * Plain holder for three notification counts, for comments, likes and system notices, each kept as
 * a String with a getter and setter; getters return exactly what was set, so null means never set.
 */
package com.soltenia.myx.bean;

/**
    通知数量：
 */
public class NotifyCount {
   //评论和我个数
    private String comment_count;

   //赞和我个数
    private String fabulous_count;

   //系统通知个数
    private String system_count;

    public String getComment_count() {
        return comment_count;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public String getFabulous_count() {
        return fabulous_count;
    }

    public void setFabulous_count(String fabulous_count) {
        this.fabulous_count = fabulous_count;
    }

    public String getSystem_count() {
        return system_count;
    }

    public void setSystem_count(String system_count) {
        this.system_count = system_count;
    }
}
