/*
 * Binds saved GIF paths through item_my_work_preview; clear empties the list but, like addAll,
 * leaves notifying to the caller.
 */
package com.dalnevik.pipeditor.live.adapter;

import android.content.Context;

import com.dalnevik.pipeditor.live.R;

/** The saved GIFs by path, one pager page each. */
public class MyWorkPreviewAdapter extends ImageAdapter<String> {
    public MyWorkPreviewAdapter(Context context) {
        super(context, R.layout.item_my_work_preview);
    }

    public void clear() {
        items.clear();
    }
}
