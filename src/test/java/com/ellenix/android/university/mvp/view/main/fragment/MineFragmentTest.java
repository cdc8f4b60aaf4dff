/*
 * Robolectric tests of the mine tab: each link row's title and icon and the view intent its tap
 * fires, and the two account rows that show only for brand VIVO and toast 500 ms after a tap.
 */
package com.ellenix.android.university.mvp.view.main.fragment;

import static android.os.Looper.getMainLooper;
import static com.ellenix.android.university.mvp.view.main.MainActivityTest.shownResId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellenix.android.university.Constant;
import com.ellenix.android.university.R;
import com.ellenix.android.university.mvp.view.main.MainActivity;
import com.ellenix.android.university.mvp.view.main.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void rowsShowTitleAndIconAndOpenTheirPages() {
        MainActivity activity = MainActivityTest.start();

        int[] rows = {R.id.mine_privacy, R.id.mine_agreement, R.id.mine_haoping, R.id.mine_feedback};
        int[] icons = {R.mipmap.mine_icon_privacy, R.mipmap.mine_icon_agreement, R.mipmap.mine_icon_haoping,
                R.mipmap.mine_icon_feedback};
        String[] titles = {"隐私政策", "用户协议", "给个好评", "意见反馈"};
        // Both the rating row and the feedback row open FEEDBACK_URL.
        String[] urls = {Constant.PRIVACY_URL, Constant.AGREEMENT_URL, Constant.FEEDBACK_URL, Constant.FEEDBACK_URL};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(titles[i], ((TextView) activity.findViewById(rows[i]).findViewById(R.id.item_title))
                    .getText().toString());
            assertEquals(icons[i], shownResId(activity.findViewById(rows[i]).findViewById(R.id.left_icon_iv)));
            activity.findViewById(rows[i]).performClick();
            // Each call pops the one intent the tap recorded, so the next loop pass sees only its
            // own.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
    }

    @Test
    public void vivoShowsAccountRowsThatToastAfterHalfASecond() {
        // Set before start, so the brand is already in place when the screen is built.
        ShadowBuild.setBrand("VIVO");
        MainActivity activity = MainActivityTest.start();

        int[] rows = {R.id.mine_exit, R.id.mine_cancel};
        String[] toasts = {"已退出登录", "此账号已注销"};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(View.VISIBLE, activity.findViewById(rows[i]).getVisibility());
            // Clears the previous row's toast so the null check below sees only this tap.
            ShadowToast.reset();
            activity.findViewById(rows[i]).performClick();
            // Advancing the clock 499 ms must show no toast and one more millisecond must show it,
            // so the delay is exactly 499 + 1 = 500 ms.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(499));
            assertNull(ShadowToast.getLatestToast());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void otherBrandsHideAccountRows() {
        // With brand google both account rows must be gone, not just invisible.
        ShadowBuild.setBrand("google");
        MainActivity activity = MainActivityTest.start();

        assertEquals(View.GONE, activity.findViewById(R.id.mine_exit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mine_cancel).getVisibility());
    }
}
