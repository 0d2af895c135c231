/*
 * Binds the files to merge through item_merge_gif_image; getItem reads the shared list, so
 * positions follow its current order.
 */
package com.dalnevik.pipeditor.live.adapter;

import android.content.Context;

import com.dalnevik.pipeditor.live.R;

import java.io.File;

/** The images to merge, in merge order. */
public class MergeGifImageAdapter extends ImageAdapter<File> {
    public MergeGifImageAdapter(Context context) {
        super(context, R.layout.item_merge_gif_image);
    }

    public File getItem(int position) {
        return items.get(position);
    }
}
