/*
 * Shows the saved works list in a ViewPager2, one page per entry. The title tracks the selected
 * page as a one-based position out of the total. The first page shown comes from an int extra
 * stored under the Intent.ACTION_ATTACH_DATA key, default 0.
 */
package com.dalnevik.pipeditor.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.dalnevik.pipeditor.live.R;
import com.dalnevik.pipeditor.live.adapter.MyWorkPreviewAdapter;
import com.dalnevik.pipeditor.live.base.BaseActivity;
import com.dalnevik.pipeditor.live.util.FileUtils;

public class MyWorkPreviewActivity extends BaseActivity {
    public MyWorkPreviewAdapter adapter;
    public TextView title;
    public ViewPager2 viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_work_preview;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The adapter field is assigned inline so the page callback can read its item count.
        viewPager.setAdapter(adapter = new MyWorkPreviewAdapter(context));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the first of 5 pages reads as 1 of 5.
                title.setText(getString(R.string.image_file_title_position_of_size, position + 1, adapter.getItemCount()));
            }
        });
        // Clearing before addAll rebuilds the list from the saved works and does not append to it.
        adapter.clear();
        adapter.addAll(FileUtils.loadWorks(context));
        adapter.notifyDataSetChanged();
        // Passing false jumps straight to the requested page with no scroll animation.
        viewPager.setCurrentItem(extras.getInt(Intent.ACTION_ATTACH_DATA, 0), false);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            onBackPressed();
        }

    }
}
