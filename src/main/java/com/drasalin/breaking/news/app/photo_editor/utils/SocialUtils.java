/*
 * Builds ACTION_VIEW intents: store links go through openStore, while the privacy policy link goes
 * straight to startActivity.
 */
package com.drasalin.breaking.news.app.photo_editor.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drasalin.breaking.news.app.photo_editor.R;

/** Opens web pages, and store pages in the store app or, where none answers, on the web. */
public class SocialUtils {

    public static void privacyPolicy(Activity activity) {
        // No fallback here: if no app can view the URL, startActivity's ActivityNotFoundException
        // reaches the caller.
        activity.startActivity(view(activity.getString(R.string.privacy_policy_url)));
    }

    public static void moreAppsPlayStore(Activity activity) {
        // Uri.encode percent-encodes the name, so a name with spaces still forms a valid query in
        // both URIs.
        String developer = Uri.encode(activity.getString(R.string.store_developer_name));
        openStore(activity, "market://search?q=pub:" + developer,
                "https://play.google.com/store/apps/developer?id=" + developer);
    }

    public static void openApp(Context context, String packageName) {
        openStore(context, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * Tries the market: URI first; only when no app handles it does the https page open.
     */
    private static void openStore(Context context, String storeUri, String webUri) {
        try {
            context.startActivity(view(storeUri));
        } catch (ActivityNotFoundException e) {
            context.startActivity(view(webUri));
        }
    }

    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }
}
