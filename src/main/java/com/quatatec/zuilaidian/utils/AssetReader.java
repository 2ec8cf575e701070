package com.quatatec.zuilaidian.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads text files shipped in the app's assets.
 */
public class AssetReader {

    /** The UTF-8 content of asset fileName, or null when it cannot be read. */
    public static String read(String fileName, Context context) {
        try (InputStream input = context.getAssets().open(fileName);
             ByteArrayOutputStream output = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int length;
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            return output.toString("UTF-8");
        } catch (IOException e) {
            Log.e("AssetReader", "cannot read asset " + fileName, e);
            return null;
        }
    }
}
