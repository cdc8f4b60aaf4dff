/*
 * Hosts four page fragments in a ViewPager, with a bottom tab bar built with MagicIndicator.
 * initWidget looks up the views, then initFragments installs the pager adapter and a listener that
 * updates the top title, then initMagicIndicator builds one icon-and-text tab per fragment and
 * binds it to the pager. The fragment list, titleArray and the two icon arrays share indexes:
 * position i in each belongs to the same page. All four must therefore keep the same length and
 * order.
 */
package com.ellenix.android.university.mvp.view.main;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellenix.android.university.R;
import com.ellenix.android.university.base.BaseActivity;
import com.ellenix.android.university.base.BaseFragmentAdapter;
import com.ellenix.android.university.mvp.view.main.fragment.BookFragment;
import com.ellenix.android.university.mvp.view.main.fragment.HomeFragment;
import com.ellenix.android.university.mvp.view.main.fragment.MineFragment;
import com.ellenix.android.university.mvp.view.main.fragment.PageFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MainActivity extends BaseActivity {

    private ViewPager mViewPager;
    private MagicIndicator mMagicIndicator;

    /**
     * Built once in initFragments. Its size drives both the pager and the tab count.
     */
    private List<Fragment> mFragments;

    /**
     * Top title bar text, rewritten from titleArray whenever a page is selected.
     */
    private TextView titleTv;

    /**
     * Tab labels, also used as the top title. Index i labels mFragments.get(i).
     */
    private final String[] titleArray = new String[]{"首页", "典籍", "美文", "我的"};
    /**
     * Icons for a selected tab, in titleArray order. onSelected picks from this array by tab
     * index.
     */
    private final int[] tabImgSelectedArray = new int[]{R.mipmap.jb_main_tab_home_selected, R.mipmap.jb_main_tab_book_selected,
            R.mipmap.jb_main_tab_page_selected, R.mipmap.jb_main_tab_mine_selected};
    /**
     * Unselected counterparts of tabImgSelectedArray, in the same order.
     */
    private final int[] tabImgUnSelectedArray = new int[]{R.mipmap.jb_main_tab_home_unselected, R.mipmap.jb_main_tab_book_unselected
            , R.mipmap.jb_main_tab_page_unselected, R.mipmap.jb_main_tab_mine_unselected};

    @Override
    protected void initWidget() {
        mViewPager = findViewById(R.id.view_pager);
        mMagicIndicator = findViewById(R.id.magic_indicator);
        titleTv = findViewById(R.id.main_title);

        // initFragments must run before initMagicIndicator, because the navigator adapter's
        // getCount calls mFragments.size(). With a null list that call throws.
        initFragments();

        initMagicIndicator();
    }

    private void initFragments() {
        // The list is created only on the first call, so a repeat call reuses the same four
        // fragment instances instead of making new ones.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            mFragments.add(new HomeFragment());
            mFragments.add(new BookFragment());
            mFragments.add(new PageFragment());
            mFragments.add(new MineFragment());
        }

        mViewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager())
                .setList(mFragments));
        // The limit counts pages kept on each side of the current page, so a limit of 4 with four
        // pages keeps every page alive. Switching tabs therefore does not recreate fragment views
        // or rerun their asset loading.
        mViewPager.setOffscreenPageLimit(4);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position indexes titleArray directly. Adding a fifth fragment without a fifth
                // title would throw ArrayIndexOutOfBoundsException here.
                titleTv.setText(titleArray[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the fragment list, but labels and icons come from fixed
                // four-element arrays, so index must stay below 4.
                return mFragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                // The view is inflated without a parent because setContentView below attaches it
                // to the title view.
                View view = LayoutInflater.from(context).inflate(R.layout.jb_main_bottom_tab_layout, null);
                ImageView indicatorIv = view.findViewById(R.id.main_tab_iv);
                TextView indicatorTv = view.findViewById(R.id.main_tab_tv);

                indicatorTv.setText(titleArray[index]);

                commonPagerTitleView.setContentView(view);
                // The navigator calls onSelected and onDeselected as the current page changes.
                // These swap the text colour and icon between the selected and unselected sets.
                // The enter and leave callbacks are left empty, so there is no gradual transition.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int tabIndex, int totalCount) {
                        // tabIndex is this tab's own index, so it selects the matching icon.
                        indicatorTv.setTextColor(Color.parseColor("#30362f"));
                        indicatorIv.setImageResource(tabImgSelectedArray[tabIndex]);
                    }

                    @Override
                    public void onDeselected(int tabIndex, int totalCount) {
                        indicatorTv.setTextColor(Color.parseColor("#B0A593"));
                        indicatorIv.setImageResource(tabImgUnSelectedArray[tabIndex]);
                    }

                    @Override
                    public void onLeave(int tabIndex, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int tabIndex, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // Tapping a tab jumps straight to its page without a scroll animation. The
                // resulting page change reaches the tabs through the ViewPagerHelper binding
                // below.
                commonPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index, false));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no sliding indicator is drawn. Selection shows only through
                // each tab's colour and icon.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection events to the indicator, so tab state follows
        // both swipes and taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
