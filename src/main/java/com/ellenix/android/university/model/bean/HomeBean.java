/*
 * Gson target for one home-feed card from school_home.json. HomeFragment hides each part whose
 * field is empty.
 */
package com.ellenix.android.university.model.bean;

public class HomeBean {

    public String pic;
    public String title;
    public String author;
    public String content;
}
