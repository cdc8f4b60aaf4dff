/*
 * Makes the first launch wait on the privacy dialog. When the stored agreement flag is unset, the
 * dialog is shown, and only agreeing stores the flag and moves on to the main screen. On later
 * launches the flag reads true and the main screen opens at once.
 */
package com.ellenix.android.university.mvp.view.splash;

import android.content.Intent;

import com.ellenix.android.university.Constant;
import com.ellenix.android.university.R;
import com.ellenix.android.university.base.BaseActivity;
import com.ellenix.android.university.mvp.view.main.MainActivity;
import com.ellenix.android.university.utils.SharedPreferencesUtil;
import com.ellenix.android.university.widget.PrivacyDialog;

/**
 * @description: 启动页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void initWidget() {
        // Defaults to false, so a fresh install or cleared storage takes the dialog branch.
        boolean isAgreePrivacy = SharedPreferencesUtil.getInstance().getBoolean(Constant.AGREE_PRIVACY, false);
        if (!isAgreePrivacy) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this);
            privacyDialog.setOnClickAgreeListener(() -> {
                SharedPreferencesUtil.getInstance().putBoolean(Constant.AGREE_PRIVACY, true);
                jumpToMain();
            });
            if (!privacyDialog.isShowing()) {
                privacyDialog.show();
            }
        } else {
            jumpToMain();
        }
    }

    private void jumpToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

}
