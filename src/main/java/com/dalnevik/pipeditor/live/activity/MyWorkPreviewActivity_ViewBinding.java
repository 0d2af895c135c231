/*
 * Butter Knife binder for MyWorkPreviewActivity that sets the pager and title fields from the
 * inflated view and sends Cancel clicks to the activity's onClick. unbind clears both fields.
 */
package com.dalnevik.pipeditor.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnevik.pipeditor.live.R;

public class MyWorkPreviewActivity_ViewBinding implements Unbinder {
    private MyWorkPreviewActivity target;

    @UiThread
    public MyWorkPreviewActivity_ViewBinding(MyWorkPreviewActivity target, View view) {
        this.target = target;

        // Throws if the view is missing or has the wrong type, so onCreate can use these fields
        // without null checks.
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        // Debounced, so a quick double tap triggers onBackPressed only once.
        Utils.findRequiredView(view, R.id.btnCancel, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        target.viewPager = null;
        target.title = null;
    }
}
