/*
 * A ViewPager whose swiping stays off until setSlide(true) is called. While it is off, touches
 * neither turn pages nor get intercepted from child views.
 */
package com.ellenix.android.university.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * @description: 禁止滑动的ViewPager
 */
public class NoScrollViewPager extends ViewPager {

    private boolean isSlide = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param isSlide 为true时可以滑动
     */
    public void setSlide(boolean isSlide) {
        this.isSlide = isSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isSlide) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Not intercepting lets views inside the page still receive their touches.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isSlide) {
            return super.onTouchEvent(ev);
        } else {
            // Returning true consumes the touch without passing it to ViewPager, so no drag or
            // page change follows.
            return true;
        }
    }
}
