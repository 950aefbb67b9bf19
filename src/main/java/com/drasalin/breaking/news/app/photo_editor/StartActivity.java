/*
 * Home screen. It loads a banner ad, underlines the privacy-policy text and sends five click
 * targets through one listener. That listener opens the privacy policy, more apps, the gallery,
 * the frame picker or the frame chooser. Pressing back does not leave at once. It opens a rating
 * dialog whose Exit button performs the normal back action, Not Now just closes the dialog, and
 * Rate opens this app's own package through SocialUtils.
 */
package com.drasalin.breaking.news.app.photo_editor;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.drasalin.breaking.news.app.photo_editor.frame.ChooseFrameActivity;
import com.drasalin.breaking.news.app.photo_editor.utils.SocialUtils;

public class StartActivity extends InterstitialAdActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getSupportActionBar().hide();
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5")
                .build();
        adView.loadAd(adRequest);

        TextView tvPrivacyPolicy = findViewById(R.id.tv_privacy_policy);
        // OR-ing keeps the existing paint flags and adds only the underline.
        tvPrivacyPolicy.setPaintFlags(tvPrivacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacyPolicy.setOnClickListener(clickListener);
        findViewById(R.id.iv_my_creation).setOnClickListener(clickListener);
        findViewById(R.id.iv_more).setOnClickListener(clickListener);
        findViewById(R.id.btn_choose_photo_frames).setOnClickListener(clickListener);
        findViewById(R.id.btn_create_photo_frames).setOnClickListener(clickListener);
    }

    @Override
    public void onBackPressed() {
        // Back builds and shows a dialog instead of leaving; only its Exit button closes the
        // screen.
        final AlertDialog.Builder b = new AlertDialog.Builder(StartActivity.this);
        b.setIcon(R.mipmap.ic_launcher_round);
        b.setTitle("Rate Us With 5 Stars");
        b.setMessage("If you enjoy our app you can support our work by rating on the market.\n" +
                "It won't take more than a minute\n" +
                "Thanks");
        b.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Calls the superclass back handling directly; calling onBackPressed here would
                // open the dialog again instead of exiting.
                StartActivity.super.onBackPressed();
            }
        });
        b.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Closes the dialog and stays on this screen.
                dialogInterface.dismiss();
            }
        });
        b.setNeutralButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Passes this app's own package name, so the app's store page is opened.
                SocialUtils.openApp(StartActivity.this, getPackageName());
            }
        });
        b.create().show();
    }

    /**
     * Dispatches by view id; clicks from any other view do nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_privacy_policy:
                    SocialUtils.privacyPolicy(StartActivity.this);
                    break;
                case R.id.iv_more:
                    SocialUtils.moreAppsPlayStore(StartActivity.this);
                    break;
                case R.id.iv_my_creation:
                    startActivity(new Intent(StartActivity.this, GalleryActivity.class));
                    break;
                case R.id.btn_choose_photo_frames:
                    // No EXTRA_MODE is passed, so FramesActivity runs in MODE_FRAMES and opens
                    // MainActivityC when a frame is picked.
                    startActivity(new Intent(StartActivity.this, FramesActivity.class));
                    break;
                case R.id.btn_create_photo_frames:
                    startActivity(new Intent(StartActivity.this, ChooseFrameActivity.class));
                    break;
            }
        }
    };


}
