/*
 * Plain text record that Android can flatten into a Parcel and rebuild, so an Intent can carry it
 * between activities.
 */
package com.ellenix.android.university.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One text shown on the detail screen. It is read from school_article.json and passed between
 * screens in the "data" extra.
 */
public class DetailBean implements Parcelable {

    public String title;
    public String author;
    public String content;

    public DetailBean(String title, String author, String content) {
        this.title = title;
        this.author = author;
        this.content = content;
    }

    protected DetailBean(Parcel in) {
        // Reads back in writeToParcel's order (title, author, content); changing one order without
        // the other swaps the fields.
        this(in.readString(), in.readString(), in.readString());
    }

    public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
        @Override
        public DetailBean createFromParcel(Parcel in) {
            return new DetailBean(in);
        }

        @Override
        public DetailBean[] newArray(int size) {
            return new DetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written and read back as null, so a missing field stays null rather
        // than becoming empty.
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(content);
    }
}
