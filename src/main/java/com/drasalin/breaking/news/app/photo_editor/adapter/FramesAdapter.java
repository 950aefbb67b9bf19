package com.drasalin.breaking.news.app.photo_editor.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/** One image per drawable id; each item view's tag is its Integer position. */
public class FramesAdapter extends ImageAdapter<Integer> {

    public FramesAdapter(Context context, List<Integer> items) {
        super(context, items);
    }

    @Override
    void setUp(ImageView imageView) {
        imageView.setAdjustViewBounds(true);
    }

    @Override
    void bind(ImageView imageView, int position) {
        imageView.setImageResource(items.get(position));
        imageView.setTag(position);
    }
}
