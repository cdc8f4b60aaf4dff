/*
 * Builds the settings page. The privacy, agreement, mine_haoping and mine_feedback entries each
 * open an address from Constant through an ACTION_VIEW intent handled by another app. The log-out
 * and account-cancel entries appear only when the device brand contains "vivo". Tapping either one
 * only shows a toast after a delay and does nothing else.
 */
package com.ellenix.android.university.mvp.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ellenix.android.university.AppApplication;
import com.ellenix.android.university.Constant;
import com.ellenix.android.university.R;
import com.ellenix.android.university.base.BaseFragment;
import com.ellenix.android.university.widget.MineSettingItemView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class MineFragment extends BaseFragment {

    private MineSettingItemView cancelView;
    private MineSettingItemView exitView;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        cancelView = root.findViewById(R.id.mine_cancel);
        exitView = root.findViewById(R.id.mine_exit);

        root.findViewById(R.id.mine_privacy).setOnClickListener(view -> {
            // getContext is null once the fragment is detached. The tap is then ignored instead of
            // passing null to jumpToSystemWeb.
            if (getContext() != null) {
                jumpToSystemWeb(getContext(), Constant.PRIVACY_URL);
            }
        });

        root.findViewById(R.id.mine_agreement).setOnClickListener(view -> {
            if (getContext() != null) {
                jumpToSystemWeb(getContext(), Constant.AGREEMENT_URL);
            }
        });

        // mine_haoping and mine_feedback both open FEEDBACK_URL.
        root.findViewById(R.id.mine_haoping).setOnClickListener(view -> {
            if (getContext() != null) {
                jumpToSystemWeb(getContext(), Constant.FEEDBACK_URL);
            }
        });

        root.findViewById(R.id.mine_feedback).setOnClickListener(view -> {
            if (getContext() != null) {
                jumpToSystemWeb(getContext(), Constant.FEEDBACK_URL);
            }
        });

        String brandStr = Build.BRAND;

        // Lowercasing makes the brand match case-insensitive, so "VIVO" and "vivo" both count. On
        // every other brand, both entries are hidden.
        if (brandStr.toLowerCase().contains("vivo")) {
            exitView.setVisibility(View.VISIBLE);
            exitView.setOnClickListener(view -> {
                // The toast is posted 500 ms later on the main thread through an Rx worker. It
                // uses the application context, so it does not need this fragment to still be
                // attached.
                AndroidSchedulers.mainThread().createWorker()
                        .schedule(() -> Toast.makeText(AppApplication.getContext(), "已退出登录", Toast.LENGTH_SHORT).show(), 500, TimeUnit.MILLISECONDS);
            });
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setOnClickListener(view -> {

                AndroidSchedulers.mainThread().createWorker()
                        .schedule(() -> Toast.makeText(AppApplication.getContext(), "此账号已注销", Toast.LENGTH_SHORT).show(), 500, TimeUnit.MILLISECONDS);
            });
        } else {
            exitView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }
    }

    private void jumpToSystemWeb(Context context, String url) {

        // If no installed app handles the URL, startActivity throws ActivityNotFoundException,
        // which this method does not catch.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.jb_fragment_mine;
    }
}
