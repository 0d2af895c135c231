/*
 * Binds a list of items to a RecyclerView whose item layout's root is an ImageView, with Glide
 * loading each item, a File or a path, into it. The list is public and is changed directly by
 * subclasses and callers, so the adapter keeps no other state about it.
 */
package com.dalnevik.pipeditor.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/** Shows each item, a file or a path, as an image. Callers notify it after changing items. */
public class ImageAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> items = new ArrayList<>();
    private final Context context;
    private final int itemLayoutId;

    public ImageAdapter(Context context, int itemLayoutId) {
        this.context = context;
        this.itemLayoutId = itemLayoutId;
    }

    public void addAll(List<T> list) {
        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; no
        // child views are looked up, since binding uses itemView itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // itemView is cast directly, so the inflated layout's root must be an ImageView or binding
        // throws ClassCastException.
        Glide.with(context).load(items.get(position)).into((ImageView) holder.itemView);
    }
}
