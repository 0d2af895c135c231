/*
 * Collects a list of image files, lets the user reorder and remove them in a three-column grid,
 * and encodes them into a GIF at the frame rate chosen on a seek bar. Files come either from a
 * path in the launch extras, read on the shared executor, or from the image picker result. Both
 * append to the adapter's items and then refresh the empty state. Merging decodes every item
 * through Glide on the executor, writes the GIF, then on the handler saves the path to the works
 * list and opens a preview dialog. Background futures sit in pendingTasks so Reset and onDestroy
 * can cancel them.
 */
package com.dalnevik.pipeditor.live.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.snackbar.Snackbar;
import com.dalnevik.pipeditor.live.AppExecutor;
import com.dalnevik.pipeditor.live.R;
import com.dalnevik.pipeditor.live.adapter.MergeGifImageAdapter;
import com.dalnevik.pipeditor.live.base.BaseActivity;
import com.dalnevik.pipeditor.live.dialog.GifPreviewDialog;
import com.dalnevik.pipeditor.live.listener.SimpleSeekBarChangeListener;
import com.dalnevik.pipeditor.live.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

public class MergeGifActivity2 extends BaseActivity  {
    public MergeGifImageAdapter adapter;
    public AppCompatSeekBar frame_rate_seekbar;
    public TextView frame_rate_value;
    public RecyclerView recyclerView;
    public TextView tip_title;
    /**
     * Path read from the BUNDLE_DATA extra; when set, its contents are loaded on start and the
     * file itself is deleted in onDestroy.
     */
    public String dataFilePath;
    /**
     * Files returned by FileUtils.readFiles for dataFilePath; every non-null entry is deleted in
     * onDestroy.
     */
    public List<File> loadedFiles;
    /**
     * Keyed by the package name for the initial load and by the output file's absolute path for
     * each merge, so the merge loop can look up its own future to see whether it was cancelled.
     */
    public ConcurrentHashMap<String, Future> pendingTasks = new ConcurrentHashMap<>();
    // Drag in any direction to reorder, swipe left or right to remove
    public ItemTouchHelper.SimpleCallback touchCallback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Swapping the backing list here as well as moving the view keeps item order, which
            // the merge reads by index, in step with the grid.
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            Collections.swap(adapter.items, from, to);
            adapter.notifyItemMoved(from, to);
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            // Position and file are captured before removal so the undo action can put the same
            // file back at the same index.
            final int pos = viewHolder.getAdapterPosition();
            final File file = adapter.getItem(pos);
            adapter.items.remove(pos);
            adapter.notifyItemRemoved(pos);
            updateEmptyState();
            Snackbar.make(recyclerView, R.string.file_removed, Snackbar.LENGTH_LONG).setAction(R.string.action_undo, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adapter.items.add(pos, file);
                    adapter.notifyItemInserted(pos);
                    updateEmptyState();
                }
            }).show();
        }
    };

    /**
     * Shows the grid when the adapter has items and the empty message otherwise; any exception
     * raised while doing so is ignored.
     */
    public final void updateEmptyState()
    {
        try {
            recyclerView.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.empty_message).setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        }catch (Exception ignore){}
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_merge_gif_2;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        dataFilePath = extras.getString("BUNDLE_DATA", null);
        // The loader only runs when a data path was passed in.
        if (!TextUtils.isEmpty(dataFilePath)) {
            findViewById(R.id.progress_indicator_layout).setVisibility(View.VISIBLE);
            tip_title.setText(R.string.loading);
            Future future = AppExecutor.executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Reading happens on the executor; the adapter change is posted through
                        // the handler instead of being made from this thread.
                        loadedFiles = FileUtils.readFiles(context,dataFilePath);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The count is taken before addAll so the inserted range starts at
                                // the old end; for example 2 existing items plus 5 loaded gives an
                                // insert at positions 2 to 6.
                                int itemCount = adapter.getItemCount();
                                adapter.addAll(loadedFiles);
                                adapter.notifyItemRangeInserted(itemCount, loadedFiles.size());
                                updateEmptyState();
                            }
                        });
                    } catch (Exception ignore) {
                    }
                    // Posted whether or not loading threw, so the progress indicator is hidden
                    // either way; going through the Reset branch also cancels every tracked
                    // future.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onClick(findViewById(R.id.btnReset));
                        }
                    });

                }
            });
            pendingTasks.put(getPackageName(), future);
        }
        frame_rate_seekbar.setOnSeekBarChangeListener(new SimpleSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps to (progress + 1) * 2 frames per second, so the rate is at least 2
                // and the delay divisor is never zero.
                frame_rate_value.setText(getString(R.string.frame_per_sec_template, (progress + 1) * 2));
            }
        });
        // The listener is attached first so this change reaches it and the label shows the
        // starting rate.
        frame_rate_seekbar.setProgress(11);
        adapter = new MergeGifImageAdapter(context);
        recyclerView.setAdapter(adapter);
        // Three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Enables the drag-to-reorder and swipe-to-remove behaviour defined in touchCallback.
        new ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView);
    }

    /**
     * Shared by the bound views and by internal calls: the loader's final Reset and the "add
     * images" action on the merge snackbar.
     */
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.btnAdd:
            case R.id.empty_message:
                // The chosen images are read back in onActivityResult from the "selectedImages"
                // extra.
                ImagePicker picker = new ImagePicker.ImagePickerWithActivity(this);
                picker.config.setLimit(-1);
                picker.config.setTheme(R.style.ImagePickerTheme);
                picker.start();

                break;

            case R.id.btnCancel : {
                onBackPressed();
                break;
            }

            case R.id.btnReset : {
                // Cancels every tracked future, including any merge in progress; the merge loop
                // sees this on its next frame because it checks its own future before each decode.
                cancelAll(pendingTasks.values());
                findViewById(R.id.progress_indicator_layout).setVisibility(View.GONE);
                break;
            }

            case R.id.btnMerge:
                // A GIF needs at least two frames; with fewer, the snackbar offers to run the Add
                // branch and no work is started.
                if (adapter.getItemCount() < 2) {
                    Snackbar.make(recyclerView, R.string.requires_2_images, Snackbar.LENGTH_LONG).setAction(R.string.button_add_images_label, new View.OnClickListener() {
                        @Override
                        public void onClick(View view2) {
                            MergeGifActivity2.this.onClick(MergeGifActivity2.this.findViewById(R.id.btnAdd));
                        }
                    }).show();
                    return;
                }
                tip_title.setText(R.string.please_wait_creating_gif);
                findViewById(R.id.progress_indicator_layout).setVisibility(View.VISIBLE);
                // The output file is created here so its path can serve as the key for this
                // merge's future.
                final File file = FileUtils.newFile(context, ".gif");
                Future future = AppExecutor.executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            List<Bitmap> data = new ArrayList<>();
                            int count = adapter.getItemCount();
                            int index = 0;
                            while (index < count) {
                                // The future is null if this runnable starts before the put below,
                                // and that case is treated as not cancelled.
                                Future task = pendingTasks.get(file.getAbsolutePath());
                                if (task == null || !task.isCancelled()) {
                                    RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap();
                                    requestBuilder.load(adapter.getItem(index));
                                    // get() blocks this worker thread until Glide delivers the
                                    // bitmap, requested at half the screen size; a 1080 by 2340
                                    // screen asks for 540 by 1170.
                                    data.add(requestBuilder.submit(displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2).get());
                                    index++;
                                } else {
                                    return;
                                }
                            }
                            // Frame delay in milliseconds from the selected frame rate
                            FileUtils.writeGif(file, (int) (1000.0f / ((frame_rate_seekbar.getProgress() + 1) * 2)), data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Deleting the output makes the later exists() check report the merge
                            // as failed.
                            file.delete();
                        }
                        // The result step is only posted while the activity is neither finishing
                        // nor destroyed.
                        if (!finishing) {
                            if (!destroyed) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        findViewById(R.id.progress_indicator_layout).setVisibility(View.GONE);
                                        if (file.exists()) {
                                            Future task = pendingTasks.get(file.getAbsolutePath());
                                            // A merge cancelled through Reset is neither recorded
                                            // nor previewed, even if a file was written.
                                            if (task != null && task.isCancelled()) {
                                                return;
                                            }
                                            String absolutePath = file.getAbsolutePath();
                                            if (context != null && !TextUtils.isEmpty(absolutePath)) {
                                                List<String> works = FileUtils.loadWorks(context);
                                                // Inserting at index 0 keeps the newest work first
                                                // in the saved list.
                                                works.add(0, absolutePath);
                                                FileUtils.saveWorks(context, works);
                                            }
                                            new GifPreviewDialog(context, file).show();
                                        } else {
                                            Snackbar.make(recyclerView, R.string.merge_failed, Snackbar.LENGTH_LONG).show();
                                        }

                                    }
                                });

                            }
                        }

                    }
                });
                // Registered under the output path, which is the key the loop and the result step
                // look up.
                pendingTasks.put(file.getAbsolutePath(), future);

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops tracked background work before deleting the loaded files and the data file.
        cancelAll(pendingTasks.values());

        try {
            if (loadedFiles != null && !loadedFiles.isEmpty()) {
                for (File file : loadedFiles) {
                    if (file != null) {
                        file.delete();
                    }
                }
            }
        } catch (Exception ignore) {

        }
        try {
            if (!TextUtils.isEmpty(dataFilePath)) {
                new File(dataFilePath).delete();
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 553 and non-null data is handled; anything else just
        // goes to the superclass.
        if (resultCode == RESULT_OK && requestCode == 553 && data != null) {
            final List<Image> images = data.getParcelableArrayListExtra("selectedImages");
            if (images != null && !images.isEmpty()) {
                // As in the loader, the insert range starts at the old count; 3 existing items
                // plus 2 picked inserts at positions 3 and 4.
                int itemCount = adapter.getItemCount();
                for (Image image : images) {
                    adapter.items.add(new File(image.getPath()));
                }
                adapter.notifyItemRangeInserted(itemCount, images.size());
                updateEmptyState();

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
