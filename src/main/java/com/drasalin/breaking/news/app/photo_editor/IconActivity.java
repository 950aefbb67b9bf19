/*
 * Full-screen sticker picker that lists the asset files in one category folder in a six-column
 * grid. It opens on the GOM category. Category buttons refill the same list instance in place and
 * notify the adapter. Tapping a sticker returns its asset path as the activity result, tries to
 * show the base class's interstitial, and closes. An orientation flag from the intent is passed to
 * the adapter, and the mode extra is read with MODE_MALE as the default.
 */
package com.drasalin.breaking.news.app.photo_editor;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.drasalin.breaking.news.app.photo_editor.adapter.IconAdapter;
import com.drasalin.breaking.news.app.photo_editor.adapter.SpacesItemDecoration;
import com.drasalin.breaking.news.app.photo_editor.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class IconActivity extends InterstitialAdActivity implements View.OnClickListener {

    /**
     * This same list object is given to the adapter, so refreshList must change it in place rather
     * than assign a new list.
     */
    List<String> rowListItem = new ArrayList<>();

    public static final String EXTRA_IMAGE_ID = "image_id";
    public static final String EXTRA_IMAGE_PATH = "image_path";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_ORIENTATION = "orientation";
    public static final int MODE_MALE = 0;
    public static final int MODE_FEMALE = 1;
    private int mode;
    IconAdapter rcAdapter;

    /**
     * Read from EXTRA_ORIENTATION, defaulting to false, and passed to the adapter through
     * setLandScape.
     */
    boolean landscape = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        landscape = getIntent().getBooleanExtra(EXTRA_ORIENTATION, false);
        setContentView(R.layout.activity_icon);
        // Defaults to MODE_MALE when the caller passes no mode.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_MALE);
        final AdView adView = findViewById(R.id.adView);
        final RelativeLayout rlAddContainer = findViewById(R.id.rlAddContainer);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("ECDFDBCFBAA8EC46748A938B7ABE76D5")
                .build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });

        // All six buttons share stickersClick, which tells them apart by view id.
        findViewById(R.id.ib_back).setOnClickListener(stickersClick);
        findViewById(R.id.ib_emoji).setOnClickListener(stickersClick);
        findViewById(R.id.ib_heart).setOnClickListener(stickersClick);
        findViewById(R.id.ib_flowers).setOnClickListener(stickersClick);
        findViewById(R.id.ib_bday).setOnClickListener(stickersClick);
        findViewById(R.id.ib_tea).setOnClickListener(stickersClick);
        // The first category is loaded before displayList so the adapter is created holding this
        // list.
        rowListItem = createIconList(StickerType.GOM);
        displayList();

    }

    /**
     * Back closes without setting a result. Every other button reloads the grid with the asset
     * folder named by its StickerType constant.
     */
    View.OnClickListener stickersClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.ib_back:
                    finish();
                    break;
                case R.id.ib_emoji:
                    refreshList(StickerType.EMOJI);
                    break;
                case R.id.ib_heart:
                    refreshList(StickerType.Love);
                    break;
                case R.id.ib_flowers:
                    refreshList(StickerType.FLOWERS);
                    break;
                case R.id.ib_bday:
                    refreshList(StickerType.Birthday);
                    break;
                case R.id.ib_tea:
                    refreshList(StickerType.Tea);
                    break;
            }
        }
    };

    /**
     * Clears and refills the list the adapter already holds, then notifies it. This needs
     * displayList to have run first, or rcAdapter is null.
     */
    private void refreshList(String type){
        rowListItem.clear();
        rowListItem.addAll(createIconList(type));
        rcAdapter.notifyDataSetChanged();
    }

    /**
     * Only request code 1 is handled, and only the first grant result is checked; an empty result
     * array counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    displayList();
                } else {
                    Toast.makeText(IconActivity.this,"Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    public void displayList(){
        // Six columns, scrolling vertically, not reversed.
        int spanCount = 6;
        GridLayoutManager lLayout = new GridLayoutManager(IconActivity.this, spanCount, GridLayoutManager.VERTICAL, false);
        RecyclerView rView = findViewById(R.id.rvIconCollection);
        rView.setLayoutManager(lLayout);
        int spacing = getResources().getDimensionPixelSize(R.dimen.item_ofset_bg);
        rView.addItemDecoration(new SpacesItemDecoration(spacing));

        // setLandScape returns the adapter, so the chained call's result can be assigned to
        // rcAdapter.
        rcAdapter = new IconAdapter(IconActivity.this, rowListItem).setLandScape(landscape);
        rcAdapter.setOnClickListener(IconActivity.this);
        rView.setAdapter(rcAdapter);


    }

    /**
     * Lists the items in the asset folder named by path, using the StickerType strings as folder
     * names.
     */
    private List<String> createIconList(String path){
        return FileUtils.getAssetItems(this, path);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is routed to onBackPressed, but the event still goes to super, and
        // super's return value is returned.
        if(item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Each item view carries its asset path as a String tag; any other tag type throws
        // ClassCastException.
        String path = (String)v.getTag();

        Intent result = new Intent();

        result.putExtra(EXTRA_IMAGE_PATH, path);

        // The result is set before finish so the caller receives it. The interstitial is requested
        // just before the screen closes.
        setResult(RESULT_OK, result);
        showInterstitialAd();
        finish();
    }
}
