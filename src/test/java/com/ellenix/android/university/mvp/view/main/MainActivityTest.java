/*
 * Robolectric tests of the main screen: tab looks kept in step with the pager and title, a drag
 * that must not change page, the home list, and an empty read for a missing asset. The static
 * start, find and shownResId are also used by the fragment tests, so a change to them reaches
 * those tests too.
 */
package com.ellenix.android.university.mvp.view.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellenix.android.university.R;
import com.ellenix.android.university.model.AssetsJsonFileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts the main screen with the tabs' file loading run at once instead of on a new thread.
     */
    public static MainActivity start() {
        // The handler is global to RxJava, so every newThread schedule in the process then runs at
        // once on the calling thread, here the test thread.
        RxJavaPlugins.setNewThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Then runs what start left queued on the main looper, so work posted back there is done
        // before any assertion.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * The views with this id below root, in layout order.
     */
    public static List<View> find(View root, int id) {
        // Pre-order walk: root itself is checked first, then each child subtree in child order.
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    public static int shownResId(ImageView imageView) {
        // Robolectric records which resource a drawable was loaded from, so icons are compared by
        // resource id.
        return shadowOf(imageView.getDrawable()).getCreatedFromResId();
    }

    private static View tabOf(TextView tabText) {
        View view = tabText;
        // Climbs from the label to its nearest clickable ancestor, the view that takes the tab's
        // clicks.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Checks that exactly the tab at selected looks chosen and that the pager shows that page; tab
     * widths may differ from a quarter of the bar by one pixel because integer division drops the
     * remainder, for example 1081 / 4 gives 270.
     */
    private static void assertTabs(MainActivity activity, int selected) {
        // Both arrays are in tab order (home, book, page, mine), matching the label order checked
        // in the first test.
        int[] selectedIcons = {R.mipmap.jb_main_tab_home_selected, R.mipmap.jb_main_tab_book_selected,
                R.mipmap.jb_main_tab_page_selected, R.mipmap.jb_main_tab_mine_selected};
        int[] unselectedIcons = {R.mipmap.jb_main_tab_home_unselected, R.mipmap.jb_main_tab_book_unselected,
                R.mipmap.jb_main_tab_page_unselected, R.mipmap.jb_main_tab_mine_unselected};
        View bar = activity.findViewById(R.id.magic_indicator);
        List<View> texts = find(bar, R.id.main_tab_tv);
        List<View> icons = find(bar, R.id.main_tab_iv);
        assertEquals(4, texts.size());
        for (int i = 0; i < 4; i++) {
            // The selected tab alone has the first colour and its selected icon; every other tab
            // has the second colour and its unselected icon.
            assertEquals(Color.parseColor(i == selected ? "#30362f" : "#B0A593"),
                    ((TextView) texts.get(i)).getCurrentTextColor());
            assertEquals(i == selected ? selectedIcons[i] : unselectedIcons[i], shownResId((ImageView) icons.get(i)));
            // Adjust mode: the tabs share the bar's width equally.
            assertEquals(bar.getWidth() / 4, tabOf((TextView) texts.get(i)).getWidth(), 1);
        }
        assertEquals(selected, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void tabsSelectTheirPageTitleIconAndColour() {
        MainActivity activity = start();
        TextView title = activity.findViewById(R.id.main_title);
        List<View> texts = find(activity.findViewById(R.id.magic_indicator), R.id.main_tab_tv);

        String[] names = {"首页", "典籍", "美文", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) texts.get(i)).getText().toString());
        }
        assertEquals("首页", title.getText().toString());
        assertTabs(activity, 0);

        // Clicks the tab's clickable view, as a user tap would, and expects both the title and the
        // pager to follow.
        tabOf((TextView) texts.get(2)).performClick();
        assertEquals("美文", title.getText().toString());
        assertTabs(activity, 2);

        tabOf((TextView) texts.get(3)).performClick();
        assertEquals("我的", title.getText().toString());
        assertTabs(activity, 3);
    }

    @Test
    public void dragOnPagerKeepsPage() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.view_pager);

        long time = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int x = 260; x > 0; x -= 40) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x, 200, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 0, 200, 0));
        shadowOf(getMainLooper()).idle();

        assertEquals(0, pager.getCurrentItem());
        assertEquals("首页", ((TextView) activity.findViewById(R.id.main_title)).getText().toString());
    }

    @Test
    public void homeTabShowsRowsOfItsFileWithEmptyFieldsHidden() {
        RecyclerView homeRv = start().findViewById(R.id.home_rv);
        assertEquals(3, homeRv.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition is non-null only for rows already laid out, which setup
        // and the idle in start provide for the first two.
        View first = homeRv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(R.mipmap.home_pic_1, shownResId(first.findViewById(R.id.item_pic)));
        assertEquals("大学之道", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
        assertEquals("《礼记·大学》", ((TextView) first.findViewById(R.id.item_author)).getText().toString());
        assertEquals("大学之道，在明明德，在亲民，在止于至善。",
                ((TextView) first.findViewById(R.id.item_content)).getText().toString());

        View second = homeRv.findViewHolderForAdapterPosition(1).itemView;
        // The second row's author is gone, not just blank, while its title stays: empty fields are
        // hidden one by one.
        assertEquals(View.GONE, second.findViewById(R.id.item_author).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_title).getVisibility());
    }

    @Test
    public void missingAssetReadsAsEmpty() {
        start();
        // A missing asset must read as an empty string rather than as null or an exception.
        assertEquals("", AssetsJsonFileUtils.getJson("no_such_file.json"));
    }
}
