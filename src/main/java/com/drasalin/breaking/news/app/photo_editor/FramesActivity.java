/*
 * Full-screen picker that shows a fixed set of frame drawables in a three-column grid under a
 * banner ad. The grid is built only once DangerousPermissions reports the permission as granted,
 * either at once in onCreate or later in onRequestPermissionsResult. A tap maps the item view's
 * tag to a drawable id in rowListItem. In background mode that id goes back to the caller as the
 * activity result; otherwise MainActivityC is started with it. Going back also shows the
 * interstitial from the base class if one is loaded.
 */
package com.drasalin.breaking.news.app.photo_editor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.drasalin.breaking.news.app.photo_editor.adapter.FramesAdapter;
import com.drasalin.breaking.news.app.photo_editor.adapter.SpacesItemDecoration;
import com.drasalin.breaking.news.app.photo_editor.permissions.DangerousPermissions;

import java.util.ArrayList;
import java.util.List;

public class FramesActivity extends InterstitialAdActivity implements View.OnClickListener {

    /**
     * Intent key for the mode; callers pass MODE_FRAMES or MODE_BACKGROUND, and a missing extra
     * leaves MODE_FRAMES.
     */
    public static final String EXTRA_MODE = "extra_mode";
    public static final int MODE_FRAMES = 0;
    public static final int MODE_BACKGROUND = 1;
    int mode;
    /**
     * Empty until displayList replaces it with createList's result; onClick reads drawable ids
     * from it by index.
     */
    List<Integer> rowListItem = new ArrayList<>();
    List<Integer> rowFillListItem = new ArrayList<>();
    FramesAdapter rcAdapter;
    RelativeLayout rlRoot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frames);
        rlRoot = findViewById(R.id.rl_root);
        mode = MODE_FRAMES;
        if(getIntent().hasExtra(EXTRA_MODE)){
            mode = getIntent().getIntExtra(EXTRA_MODE, MODE_FRAMES);
        }
        final AdView adView = findViewById(R.id.adView);
        final RelativeLayout rlAddContainer = findViewById(R.id.rlAddContainer);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5")
                .build();
        adView.loadAd(adRequest);

        // The banner is made visible only once an ad has loaded, so a failed load keeps whatever
        // visibility the layout gives it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        // When permission is missing, the grid is not built here; it waits for the grant callback.
        if (DangerousPermissions.isRWPermissionsGranted(this)) {
            displayList();
        } else {
            DangerousPermissions.requestRWPermission(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only request code 1 is handled; results for other codes are ignored. Only the first
            // grant result is checked, and an empty array, as from a cancelled request, counts as
            // denied.
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    displayList();
                } else {
                    Toast.makeText(FramesActivity.this,"Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Builds the grid: refills rowListItem, sets three columns with spacing from item_ofset_bg,
     * and installs a FramesAdapter whose item clicks come back to onClick.
     */
    public void displayList(){
        rowListItem = createList();
        int spanCount = 3;
        GridLayoutManager lLayout = new GridLayoutManager(FramesActivity.this, spanCount);
        RecyclerView rView = findViewById(R.id.rvFrames);
        rView.setLayoutManager(lLayout);
        int spacing = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg);
        rView.addItemDecoration(new SpacesItemDecoration(spacing));

        rcAdapter = new FramesAdapter(FramesActivity.this, rowListItem);
        rcAdapter.setOnClickListener(this);
        rView.setAdapter(rcAdapter);
    }

    /**
     * Returns 21 drawable ids in display order; a position in this list is the index onClick uses.
     */
    private List<Integer> createList(){
        List<Integer> result = new ArrayList<>();
        result.add(R.drawable.frame_1);
        result.add(R.drawable.frame_2);
        result.add(R.drawable.frame_3);
        result.add(R.drawable.frame_4);
        result.add(R.drawable.frame_5);
        result.add(R.drawable.frame_6);
        result.add(R.drawable.frame_7);
        result.add(R.drawable.frame_8);
        result.add(R.drawable.frame_9);
        result.add(R.drawable.frame_10);
        result.add(R.drawable.frame_11);
        result.add(R.drawable.frame_12);
        result.add(R.drawable.frame_13);
        result.add(R.drawable.frame_14);
        result.add(R.drawable.frame_15);
        result.add(R.drawable.frame_16);
        result.add(R.drawable.frame_17);
        result.add(R.drawable.frame_19);
        result.add(R.drawable.frame_20);
        result.add(R.drawable.frame_21);
        result.add(R.drawable.frame_22);
        return result;
    }

    @Override
    public void onClick(View v) {
        // The tag is cast to Integer and used as the list index, so tag 2 gives
        // R.drawable.frame_3; a tag of any other type throws ClassCastException.
        int index = (int) v.getTag();
        int res = rowListItem.get(index);

        Intent result = new Intent();

        result.putExtra("image_id", res);
        // Background mode hands only image_id back to the caller and closes. Frames mode puts the
        // same id under both image_id and image_fill_id and starts MainActivityC, leaving this
        // screen on the back stack.
        if(mode == MODE_BACKGROUND){
            setResult(RESULT_OK, result);
            finish();
        }else{
            result.putExtra("image_fill_id", res);
            result.setClass(this, MainActivityC.class);
            startActivity(result);
        }

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, then the interstitial is shown if one is loaded.
        super.onBackPressed();
        showInterstitialAd();
    }
}
