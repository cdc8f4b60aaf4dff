/*
 * Pager adapter whose pages and count come straight from the list last passed to setList.
 */
package com.ellenix.android.university.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves the pages of a ViewPager from the list given to setList.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Empty at first, so the pager shows no pages until setList runs.
     */
    private List<Fragment> mList = new ArrayList<>();

    public BaseFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragmentAdapter setList(List<Fragment> list) {
        // Stored by reference, so later changes to the list reach the pager only after another
        // notifyDataSetChanged.
        mList = list;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
