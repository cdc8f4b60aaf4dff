/*
 * Shows one text entry passed in the launching Intent as a Parcelable DetailBean under the "data"
 * key, with a back button that finishes the activity. initData reads the extra and initWidget
 * fills the views from it. The bean is shown only if initData runs before initWidget; otherwise
 * detailBean is still null and the views keep their layout contents.
 */
package com.ellenix.android.university.mvp.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ellenix.android.university.R;
import com.ellenix.android.university.base.BaseActivity;
import com.ellenix.android.university.model.bean.DetailBean;

public class PageDetailActivity extends BaseActivity {

    private TextView titleTv;
    private TextView authorTv;
    private TextView contentTv;

    private DetailBean detailBean;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, detailBean stays null and every view keeps its layout
            // default.
            detailBean = intent.getParcelableExtra("data");
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        titleTv = findViewById(R.id.detail_title);
        authorTv = findViewById(R.id.detail_author);
        contentTv = findViewById(R.id.detail_content);

        findViewById(R.id.back_btn).setOnClickListener(view -> finish());

        if (detailBean != null) {

            // An empty title or author hides its view, so no blank line remains. For example,
            // BookAdapter passes an empty author, so book entries show no author line.
            if (!TextUtils.isEmpty(detailBean.title)) {
                titleTv.setText(detailBean.title);
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(detailBean.author)) {
                authorTv.setText(detailBean.author);
                authorTv.setVisibility(View.VISIBLE);
            } else {
                authorTv.setVisibility(View.GONE);
            }
            // Empty content leaves the text view visible with its existing text, unlike title and
            // author.
            if (!TextUtils.isEmpty(detailBean.content)) {
                contentTv.setText(detailBean.content);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jb_activity_detail;
    }
}
