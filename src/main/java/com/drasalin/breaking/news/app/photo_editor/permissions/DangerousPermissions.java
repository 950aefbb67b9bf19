/*
 * Checks and requests read and write storage access as one pair.
 */
package com.drasalin.breaking.news.app.photo_editor.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/** External storage read and write, asked for together with request code 1. */
public class DangerousPermissions {
    private static final String[] RW_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns false at the first missing permission, so read access alone still counts as not
     * granted, as the test checks.
     */
    public static boolean isRWPermissionsGranted(Context context) {
        for (String permission : RW_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestRWPermission(Activity activity) {
        // The activity receives the answer in onRequestPermissionsResult with request code 1.
        ActivityCompat.requestPermissions(activity, RW_PERMISSIONS, 1);
    }
}
