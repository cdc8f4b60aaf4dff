/*
 * Reads a text file from the app's assets into one string. It uses the application context, so
 * callers need no Context of their own; both list fragments load their JSON through it.
 */
package com.ellenix.android.university.model;

import android.content.res.AssetManager;

import com.ellenix.android.university.AppApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AssetsJsonFileUtils {

    public static String getJson(String fileName) {

        StringBuilder builder = new StringBuilder();

        try {
            AssetManager assetManager = AppApplication.getContext().getAssets();

            try (BufferedReader reader =
                    new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {

                String line;

                while ((line = reader.readLine()) != null) {
                    // readLine strips line breaks, so lines are joined with no separator. This
                    // does no harm to JSON, where newlines only appear as whitespace between
                    // tokens.
                    builder.append(line);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a missing asset, returns an empty string instead of partial
            // text. The fragments treat an empty string as an error.
            return "";
        }

        return builder.toString();
    }
}
