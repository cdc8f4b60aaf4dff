/*
 * Wraps one app-wide SharedPreferences file behind a lazily created singleton. The typed getters
 * fall back to defaults the caller supplies, and each setter writes and commits a single key. One
 * Editor is created in the constructor and reused by every put and delete.
 */
package com.ellenix.android.university.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellenix.android.university.AppApplication;
import com.ellenix.android.university.Constant;

public class SharedPreferencesUtil {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SharedPreferencesUtil sInstance;
    private SharedPreferences sharedReadable;
    private SharedPreferences.Editor sharedWritable;

    private SharedPreferencesUtil() {
        sharedReadable = AppApplication.getContext().getSharedPreferences(Constant.APP_SHARD_NAME, Context.MODE_MULTI_PROCESS);
        sharedWritable = sharedReadable.edit();
    }

    public static SharedPreferencesUtil getInstance() {
        if (sInstance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (sInstance == null) {
                    sInstance = new SharedPreferencesUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 存储单个数据
     */
    public void putString(String key, String str) {
        sharedWritable.putString(key, str);
        // commit writes synchronously on the calling thread and returns only after the value is
        // stored, so a following get sees it. The same holds for every put and for delete here.
        sharedWritable.commit();
    }

    public void putInt(String key, int value) {
        sharedWritable.putInt(key, value);
        sharedWritable.commit();
    }

    public void putLong(String key, long value) {
        sharedWritable.putLong(key, value);
        sharedWritable.commit();
    }

    public void putFloat(String key, float value) {
        sharedWritable.putFloat(key, value);
        sharedWritable.commit();
    }

    public void putBoolean(String key, boolean value) {
        sharedWritable.putBoolean(key, value);
        sharedWritable.commit();
    }

    /**
     * 获取单个数据
     */
    public String getString(String key) {
        // Missing keys read as "" rather than null, so callers cannot tell an absent key from a
        // stored empty string.
        return sharedReadable.getString(key, "");
    }

    public int getInt(String key, int defaultValue) {
        return sharedReadable.getInt(key, defaultValue);
    }

    public Long getLong(String key, long defaultValue) {
        return sharedReadable.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return sharedReadable.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedReadable.getBoolean(key, defaultValue);
    }

    /**
     * 删除数据
     *
     * @param key 键
     */
    public void delete(String key) {
        sharedWritable.remove(key);
        sharedWritable.commit();
    }
}
