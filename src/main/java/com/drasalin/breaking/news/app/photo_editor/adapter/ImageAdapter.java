package com.drasalin.breaking.news.app.photo_editor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** One image view per item; clicks go to the listener given by setOnClickListener. */
abstract class ImageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final Context context;
    final List<T> items;
    private View.OnClickListener onClickListener;

    ImageAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /** Sets up a new item view with what every item shares. */
    abstract void setUp(ImageView imageView);

    /** Shows the item at that position and tags the view with what the click listener reads. */
    abstract void bind(ImageView imageView, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        setUp(imageView);
        imageView.setOnClickListener(onClickListener);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((ImageView) holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
