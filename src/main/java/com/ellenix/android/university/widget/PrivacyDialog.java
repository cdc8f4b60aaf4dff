/*
 * A dialog that cannot be cancelled and asks the user to accept the user agreement and the privacy
 * policy. Agreeing runs the optional listener and then dismisses the dialog; disagreeing ends the
 * process. The two bracketed titles in the message are clickable spans that open
 * Constant.AGREEMENT_URL and Constant.PRIVACY_URL in an external viewer through ACTION_VIEW.
 */
package com.ellenix.android.university.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.support.v7.app.AppCompatDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ellenix.android.university.Constant;
import com.ellenix.android.university.R;

/**
 * @description: 隐私政策弹窗
 */
public class PrivacyDialog extends AppCompatDialog {

    private TextView content, unAgreeBtn, agreeBtn;
    private OnClickAgreeListener onClickAgreeListener;

    public interface OnClickAgreeListener {
        void onClickAgreeBtn();
    }

    public void setOnClickAgreeListener(OnClickAgreeListener l) {
        onClickAgreeListener = l;
    }

    public PrivacyDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jb_dialog_privacy);

        content = findViewById(R.id.privacy_content);
        unAgreeBtn = findViewById(R.id.privacy_unagree);
        agreeBtn = findViewById(R.id.privacy_agree);

        // Without LinkMovementMethod the TextView does not forward taps to a ClickableSpan, so the
        // two titles would not respond.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannableString = new SpannableString("为保证正常使用，需要获取部分权限并同意相关《用户协议》和《隐私政策》。请您仔细阅读并充分理解相关条款，方便您了解自己的权利。");
        // The offsets are character indices into the literal above. 21 to 27 covers 《用户协议》
        // (indices 21 through 26, end exclusive), and 28 to 34 covers 《隐私政策》. Any edit to the text
        // means recomputing them.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#86441C")), 21, 27, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(agreementClickableSpan, 21, 27, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#86441C")), 28, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(privacyClickableSpan, 28, 34, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        content.setText(spannableString);

        agreeBtn.setOnClickListener(v -> {
            if (onClickAgreeListener != null) {
                // The listener runs before dismiss, so SplashActivity stores the flag and starts
                // the main screen while the dialog is still showing.
                onClickAgreeListener.onClickAgreeBtn();
            }
            dismiss();
        });

        unAgreeBtn.setOnClickListener(v -> {
            //完全退出应用
            Process.killProcess(Process.myPid());
        });

        setCanceledOnTouchOutside(false);
        // With cancelling and outside-touch dismissal both off, Back and taps outside leave the
        // dialog open. The two buttons are the only way out.
        setCancelable(false);
    }

    /**
     * Field initializers run at construction, before onCreate, so both spans exist when onCreate
     * attaches them.
     */
    ClickableSpan privacyClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            //隐私政策
            jumpToSystemWeb(getContext(), Constant.PRIVACY_URL);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the paint's link styling; only the underline is turned off afterwards.
            super.updateDrawState(ds);
            //去掉下划线
            ds.setUnderlineText(false);
        }
    };

    ClickableSpan agreementClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            jumpToSystemWeb(getContext(), Constant.AGREEMENT_URL);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            //去掉下划线
            ds.setUnderlineText(false);
        }
    };

    private void jumpToSystemWeb(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

}
