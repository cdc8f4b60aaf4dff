/*
 * Robolectric tests of the article tab and the detail screen: an article tap starts the detail
 * screen with that article's text, its back button finishes it, and an empty title is hidden
 * there.
 */
package com.ellenix.android.university.mvp.view.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellenix.android.university.R;
import com.ellenix.android.university.model.bean.DetailBean;
import com.ellenix.android.university.mvp.view.main.MainActivity;
import com.ellenix.android.university.mvp.view.main.MainActivityTest;
import com.ellenix.android.university.mvp.view.main.PageDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageFragmentTest {

    private static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    @Test
    public void articlesOpenTheDetailScreenThatBackCloses() {
        MainActivity activity = MainActivityTest.start();
        RecyclerView pageRv = activity.findViewById(R.id.page_rv);
        assertEquals(3, pageRv.getAdapter().getItemCount());
        View row = pageRv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("劝学", text(row.findViewById(R.id.page_item_title)));

        row.performClick();
        // Pops the intent Robolectric recorded for the tap; the detail screen is not started by
        // itself.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageDetailActivity.class.getName(), intent.getComponent().getClassName());
        PageDetailActivity detail = Robolectric.buildActivity(PageDetailActivity.class, intent).setup().get();
        assertEquals("劝学", text(detail.findViewById(R.id.detail_title)));
        assertEquals("荀子", text(detail.findViewById(R.id.detail_author)));
        // A non-empty author stays visible, the counterpart of the hidden empty title in the next
        // test.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detail_author).getVisibility());
        assertEquals("君子曰：学不可以已。青，取之于蓝，而青于蓝；冰，水为之，而寒于水。",
                text(detail.findViewById(R.id.detail_content)));

        detail.findViewById(R.id.back_btn).performClick();
        // isFinishing is true once finish has been called, before the activity is destroyed.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void emptyTitleIsHidden() {
        // The bean is built by hand so that only the title is empty; the extra must use the same
        // data key the screens read.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageDetailActivity.class)
                .putExtra("data", new DetailBean("", "荀子", "学不可以已。"));
        PageDetailActivity detail = Robolectric.buildActivity(PageDetailActivity.class, intent).setup().get();

        assertEquals(View.GONE, detail.findViewById(R.id.detail_title).getVisibility());
        assertEquals("荀子", text(detail.findViewById(R.id.detail_author)));
    }
}
