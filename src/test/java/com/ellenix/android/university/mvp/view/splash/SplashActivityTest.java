/*
 * Robolectric tests of the launch path: the manifest's launcher and application class, the consent
 * dialog on a first launch, and what agreeing, declining and its two links do. Every test launches
 * through AppLauncher.start, and consent lives in shared preferences, which is why the preferences
 * singleton is cleared before each test.
 */
package com.ellenix.android.university.mvp.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ellenix.android.university.AppApplication;
import com.ellenix.android.university.AppLauncher;
import com.ellenix.android.university.Constant;
import com.ellenix.android.university.R;
import com.ellenix.android.university.mvp.view.main.MainActivity;
import com.ellenix.android.university.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void forgetPreferencesOfEarlierTests() throws Exception {
        // The singleton outlives the application that each test gets new.
        Field instance = SharedPreferencesUtil.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // A null target is how reflection sets a static field.
        instance.set(null, null);
    }

    @Test
    public void launcherStartsWithAppApplication() throws Exception {
        Activity activity = AppLauncher.start();

        assertTrue(activity instanceof SplashActivity);
        assertTrue(activity.getApplication() instanceof AppApplication);
        // getContext must return the very application instance, not just an equal context.
        assertSame(activity.getApplication(), AppApplication.getContext());
    }

    @Test
    public void freshLaunchShowsDialogThatOnlyButtonsClose() throws Exception {
        Activity activity = AppLauncher.start();
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        // Back must not dismiss it, nor may a touch outside; while it is up, the splash neither
        // finishes nor starts another screen.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void agreeStoresConsentOpensMainAndLaterLaunchSkipsDialog() throws Exception {
        Activity activity = AppLauncher.start();
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.privacy_agree).performClick();

        assertFalse(dialog.isShowing());
        // Read straight from the preferences with mode 0, which is MODE_PRIVATE, to check that
        // consent was stored under the app's key.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(Constant.APP_SHARD_NAME, 0)
                .getBoolean(Constant.AGREE_PRIVACY, false));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // Reset so the later check sees only a dialog from the second launch; preferences are not
        // cleared within one test, so that launch finds the stored consent.
        ShadowDialog.reset();
        Activity later = AppLauncher.start();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    @Test
    public void linksOpenAgreementAndPrivacyPages() throws Exception {
        Activity activity = AppLauncher.start();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.privacy_content);
        Spanned text = (Spanned) content.getText();
        String[] labels = {"《用户协议》", "《隐私政策》"};
        String[] urls = {Constant.AGREEMENT_URL, Constant.PRIVACY_URL};
        for (int i = 0; i < 2; i++) {
            // One past the label's first character lands inside its span; a missing label gives -1
            // + 1 = 0, the start of the text.
            int inLabel = text.toString().indexOf(labels[i]) + 1;
            // The first span covering that offset is clicked as a tap would; with none, the [0]
            // index throws.
            text.getSpans(inLabel, inLabel, ClickableSpan.class)[0].onClick(content);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(urls[i], started.getDataString());
        }
    }

    @Test
    public void disagreeKillsTheProcess() throws Exception {
        AppLauncher.start();

        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_unagree).performClick();

        // Robolectric records the kill instead of ending the test process, so the test can check
        // it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
