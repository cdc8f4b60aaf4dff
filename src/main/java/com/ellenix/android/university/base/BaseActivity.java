/*
 * Template for screens: a subclass supplies only the layout id and overrides whichever of the two
 * empty hooks it needs.
 */
package com.ellenix.android.university.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Sets the layout of getLayoutId(), then calls initData and initWidget in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before both hooks, so each can already find the layout's views.
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initWidget();
    }

    protected abstract int getLayoutId();

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget() {
    }
}
