package com.drasalin.breaking.news.app.photo_editor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {

    /** The assets in a folder as sorted "folder/name" paths; none where it cannot be read. */
    public static List<String> getAssetItems(Context context, String folder) {
        List<String> items = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(folder);
            Arrays.sort(names);
            for (String name : names) {
                items.add(folder + "/" + name);
            }
        } catch (IOException e) {
            return items;
        }
        return items;
    }

    /** The asset at that path as a bitmap, or null where it cannot be read. */
    public static Bitmap getAssetBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Where the editor saves creations and My Creation finds them. */
    public static File getCreationsDir(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    }
}
