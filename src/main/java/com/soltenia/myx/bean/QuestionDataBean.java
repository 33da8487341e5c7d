package com.soltenia.myx.bean;

/**
 * A question searched by photo: its picture, and the category it is collected in (if any).
 */
public class QuestionDataBean {
    private String id;
    private String name;
    private String image;
    private String add_time;
    private String term_id;
    private boolean collection;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getTerm_id() {
        return term_id;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
