/*
 * Holds app-wide constants: the SharedPreferences file name, the key for the privacy-agreement
 * flag, and the three web addresses that MineFragment opens in an external app.
 */
package com.ellenix.android.university;

/**
 * The three URL fields are not final, so they can be reassigned at runtime. MineFragment reads
 * them only when an entry is tapped.
 */
public class Constant {

    /**
     * 本地SharedPreference名称
     */
    public static final String APP_SHARD_NAME = "JBDXT_SP";

    /**
     * 是否同意协议标识
     */
    public static final String AGREE_PRIVACY = "AGREE_PRIVACY";

    /**
     * 服务协议地址
     */
    public static String AGREEMENT_URL = "http://web.example/university/service.html";

    /**
     * 隐私政策协议地址
     */
    public static String PRIVACY_URL = "http://web.example/university/privacy.html";

    /**
     * 意见反馈地址
     */
    public static String FEEDBACK_URL = "http://api.example/msg/index";
}
