/*
 * Butter Knife binder for MergeGifActivity2 that fills the activity's seek bar, rate label, grid
 * and tip title from the inflated view and routes clicks on six views to the activity's onClick.
 * Each lookup fails if the view is missing or has the wrong type. unbind clears the four view
 * fields again.
 */
package com.dalnevik.pipeditor.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.pipeditor.live.R;

public class MergeGifActivity2_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the same activity's fields.
     */
    private MergeGifActivity2 target;

    @UiThread
    public MergeGifActivity2_ViewBinding(MergeGifActivity2 target, View view) {
        this.target = target;
        // Throws if the id is absent from the layout or the view is not of the given class.
        target.frame_rate_seekbar = Utils.findRequiredViewAsType(view, R.id.frame_rate_seekbar, "field 'frame_rate_seekbar'", AppCompatSeekBar.class);
        target.frame_rate_value = Utils.findRequiredViewAsType(view, R.id.frame_rate_value, "field 'frame_rate_value'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tip_title = Utils.findRequiredViewAsType(view, R.id.tip_title, "field 'tip_title'", TextView.class);

        // The debouncing listener drops a click that follows too soon after another, so one tap
        // cannot start the same branch twice.
        Utils.findRequiredView(view, R.id.btnCancel, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.empty_message, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.btnAdd, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.btnReset, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.btnMerge, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // onClick has no case for this id, so a click on the overlay does nothing there; setting a
        // listener also makes the overlay clickable, so it takes the touch.
        Utils.findRequiredView(view, R.id.progress_indicator_layout, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        target.frame_rate_seekbar = null;
        target.frame_rate_value = null;
        target.recyclerView = null;
        target.tip_title = null;
    }
}
