/*
 * Robolectric test of the book tab, a list of sections that each open and close a nested list of
 * entries; an entry tap must start the detail screen carrying that entry's text, and the test then
 * builds that screen from the captured intent.
 */
package com.ellenix.android.university.mvp.view.main.fragment;

import static android.os.Looper.getMainLooper;
import static com.ellenix.android.university.mvp.view.main.MainActivityTest.shownResId;
import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class BookFragmentTest {

    private static View row(RecyclerView recyclerView, int position) {
        // Idles first so layout queued by a click or data change has run; otherwise the holder may
        // be missing or show old state.
        shadowOf(getMainLooper()).idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertSection(View section, boolean open) {
        // Open means a down arrow, the open background and a visible entry list; closed means a
        // right arrow, the closed background and a gone list.
        assertEquals(open ? R.mipmap.black_down_arrow : R.mipmap.black_right_arrow, shownResId(section.findViewById(R.id.book_btn)));
        assertEquals(open ? R.drawable.jb_book_title_item_open_bg : R.drawable.jb_book_title_item_close_bg,
                shadowOf(section.findViewById(R.id.book_title_tv).getBackground()).getCreatedFromResId());
        assertEquals(open ? View.VISIBLE : View.GONE, section.findViewById(R.id.book_sub_rv).getVisibility());
    }

    @Test
    public void sectionTapsOpenAndCloseAndEntryOpensDetail() {
        MainActivity activity = MainActivityTest.start();
        RecyclerView bookRv = activity.findViewById(R.id.book_rv);

        assertEquals(2, bookRv.getAdapter().getItemCount());
        assertEquals("经一章", ((TextView) row(bookRv, 0).findViewById(R.id.book_title_tv)).getText().toString());
        assertSection(row(bookRv, 0), false);
        assertSection(row(bookRv, 1), false);

        row(bookRv, 1).performClick();
        assertSection(row(bookRv, 1), true);
        // Opening one section leaves the other closed.
        assertSection(row(bookRv, 0), false);
        RecyclerView entries = row(bookRv, 1).findViewById(R.id.book_sub_rv);
        assertEquals(3, entries.getAdapter().getItemCount());
        assertEquals("第二节 释新民", ((TextView) row(entries, 1).findViewById(R.id.sub_title_tv)).getText().toString());
        // The divider shows on every entry but the last of the three, which is INVISIBLE and so
        // keeps its space, rather than GONE.
        assertEquals(View.VISIBLE, row(entries, 1).findViewById(R.id.sub_line).getVisibility());
        assertEquals(View.INVISIBLE, row(entries, 2).findViewById(R.id.sub_line).getVisibility());

        row(entries, 1).performClick();
        // Robolectric records the intent instead of starting the activity; this call returns it
        // and removes it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PageDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The list label and the detail title differ: the extra carries only the name.
        DetailBean detail = intent.getParcelableExtra("data");
        assertEquals("释新民", detail.title);
        // An entry with no author carries an empty string, not null.
        assertEquals("", detail.author);
        assertEquals("汤之《盘铭》曰：“苟日新，日日新，又日新。”", detail.content);

        // Built by hand from the captured intent, since nothing was really started.
        PageDetailActivity detailActivity = Robolectric.buildActivity(PageDetailActivity.class, intent).setup().get();
        assertEquals("释新民", ((TextView) detailActivity.findViewById(R.id.detail_title)).getText().toString());
        assertEquals(View.GONE, detailActivity.findViewById(R.id.detail_author).getVisibility());

        // A second tap on the same section closes it again.
        row(bookRv, 1).performClick();
        assertSection(row(bookRv, 1), false);
    }
}
