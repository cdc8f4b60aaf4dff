/*
 * Row model for a multi-type adapter. getItemType returns the type field, so the first constructor
 * builds a title row with its open state and the second builds a content row holding one
 * BookJsonBean.Content.
 */
package com.ellenix.android.university.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BookContentBean implements MultiItemEntity {

    public int type;
    public boolean isOpen;
    public String title;
    public BookJsonBean.Content content;

    public BookContentBean(int type, boolean isOpen, String title) {
        this.type = type;
        this.isOpen = isOpen;
        this.title = title;
    }

    public BookContentBean(int type, BookJsonBean.Content content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
