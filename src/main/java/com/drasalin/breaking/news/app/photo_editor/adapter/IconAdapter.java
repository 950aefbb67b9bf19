/*
 * Builds square sticker tiles from asset paths. setLandScape must be called before tiles are
 * created, because setUp reads it in onCreateViewHolder and existing tiles keep their size.
 */
package com.drasalin.breaking.news.app.photo_editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.drasalin.breaking.news.app.photo_editor.utils.FileUtils;

import java.util.List;

/** One square image per asset path, tagged with it; a side is a sixth of the screen's width or, in landscape, height. */
public class IconAdapter extends ImageAdapter<String> {
    private boolean landScape;

    public IconAdapter(Context context, List<String> items) {
        super(context, items);
    }

    public IconAdapter setLandScape(boolean landScape) {
        this.landScape = landScape;
        return this;
    }

    @Override
    void setUp(ImageView imageView) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Integer division: a 1080-pixel-wide portrait screen gives 180-pixel sides; in landscape
        // the height is divided instead.
        int side = (landScape ? metrics.heightPixels : metrics.widthPixels) / 6;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(side, side));
    }

    @Override
    void bind(ImageView imageView, int position) {
        imageView.setImageBitmap(FileUtils.getAssetBitmap(context, items.get(position)));
        // The click listener reads the path from this tag; an unreadable asset still gets a tile,
        // without a bitmap.
        imageView.setTag(items.get(position));
    }
}
