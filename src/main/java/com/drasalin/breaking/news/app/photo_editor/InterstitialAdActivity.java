/*
 * Base activity that gives each subclass a ready interstitial ad. onCreate creates it, sets its
 * unit id from resources and starts a load. Each time it is closed, a new load starts.
 * showInterstitialAd displays it only when a load has finished. Subclasses must call
 * super.onCreate before showInterstitialAd, or the field is still null.
 */
package com.drasalin.breaking.news.app.photo_editor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdActivity extends AppCompatActivity {
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads the next ad as soon as one is dismissed, so later calls to
                // showInterstitialAd have something to show.
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

    }

    /**
     * Does nothing if no ad has finished loading yet.
     */
    protected void showInterstitialAd(){
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
