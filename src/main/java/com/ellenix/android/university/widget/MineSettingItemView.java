/*
 * A settings row view that reads a title and an optional icon resource from its XML attributes. It
 * then inflates the row layout and adds it as its single child.
 */
package com.ellenix.android.university.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellenix.android.university.R;

/**
 * @description: 我的页面设置item自定义view
 */
public class MineSettingItemView extends FrameLayout {

    public MineSettingItemView(Context context) {
        this(context, null);
    }

    public MineSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineSettingItemView);
        String title = typedArray.getString(R.styleable.MineSettingItemView_setting_title);

        // 0 marks an unset attribute; the check below then leaves the layout's own image in place.
        int imgId = typedArray.getResourceId(R.styleable.MineSettingItemView_setting_icon, 0);

        typedArray.recycle();

        // The layout is inflated with no parent, so layout_ attributes on its root are not
        // applied. addView gives it this FrameLayout's default parameters instead.
        View view = View.inflate(context, R.layout.mine_setting_item, null);
        ImageView leftIconIv = view.findViewById(R.id.left_icon_iv);
        if (imgId != 0) {
            leftIconIv.setImageResource(imgId);
        }
        TextView tv = view.findViewById(R.id.item_title);
        // A missing title attribute yields null, which the TextView shows as empty text.
        tv.setText(title);
        addView(view);
    }

}
