/*
 * Gson target for school_books.json: each entry is one section, with a title, an open flag and its
 * list of content items.
 */
package com.ellenix.android.university.model.bean;

import java.util.List;

public class BookJsonBean {

    public boolean isOpen;
    public String title;
    public List<Content> content;

    public static class Content {
        public String wrapperTitle;
        public String subTitle;
        public String subContent;
    }
}
