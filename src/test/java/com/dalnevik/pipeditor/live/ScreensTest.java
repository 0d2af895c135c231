/*
 * Drives the merge and my-works screens under Robolectric, seeding them with the same values the
 * app uses: 553 as the picker request code, "selectedImages" for picked images and "BUNDLE_DATA"
 * for a data file of paths. Background work is watched through the shared single-thread executor.
 * holdExecutor parks that thread so a test can see a screen mid-task. finishBackground waits for
 * all queued work and then runs the main-thread callbacks.
 */
package com.dalnevik.pipeditor.live;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.dalnevik.pipeditor.live.activity.MergeGifActivity2;
import com.dalnevik.pipeditor.live.activity.MyWorkPreviewActivity;
import com.dalnevik.pipeditor.live.dialog.GifPreviewDialog;
import com.dalnevik.pipeditor.live.util.FileUtils;
import com.esafirm.imagepicker.model.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Each test gets a fresh latch, since JUnit builds a new instance per test; countDown releases
     * whatever holdExecutor parked.
     */
    private final CountDownLatch gate = new CountDownLatch(1);

    private static File image(int rgb) throws Exception {
        // Fills a 40 by 30 image one pixel at a time: i runs over all 1200 pixels, with column i %
        // 40 and row i / 40, so i = 41 sets pixel (1, 1).
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 1200; i++) image.setRGB(i % 40, i / 40, rgb);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), rgb + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    private void holdExecutor() {
        // This occupies the single executor thread until gate opens, so any work the screen
        // submits afterwards queues behind it and has not started.
        AppExecutor.executor.submit(() -> {
            gate.await();
            return null;
        });
    }

    /** Waits for the background work, then runs what it posted to the main thread. */
    private static void finishBackground() throws Exception {
        // The no-op runs only after every earlier task on the single thread, so get returns once
        // they have all finished.
        AppExecutor.executor.submit(() -> null).get();
        idleMainLooper();
    }

    private static MergeGifActivity2 merge(File... files) {
        MergeGifActivity2 activity = Robolectric.buildActivity(MergeGifActivity2.class).setup().get();
        // Delivers the picker result straight to onActivityResult, skipping the picker screen;
        // with no files this is an empty selection.
        activity.onActivityResult(553, Activity.RESULT_OK, picked(files));
        idleMainLooper();
        return activity;
    }

    private static Intent picked(File... files) {
        ArrayList<Image> images = new ArrayList<>();
        for (File file : files) images.add(new Image(file.getPath()));
        return new Intent().putParcelableArrayListExtra("selectedImages", images);
    }

    /** Clicks the view, then runs what the click posted (ButterKnife takes no click before that). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idleMainLooper();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int overlay(Activity activity) {
        return activity.findViewById(R.id.progress_indicator_layout).getVisibility();
    }

    @Test
    public void opensEmptyWithTheSliderAt24FramesPerSecond() {
        MergeGifActivity2 activity = merge();
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_message).getVisibility());
        assertEquals(11, activity.frame_rate_seekbar.getProgress());
        assertEquals("24 frames per second", text(activity, R.id.frame_rate_value));
    }

    @Test
    public void loadsTheCallersDataFileAndDeletesItsFilesOnDestroy() throws Exception {
        File a = image(0xFF0000), b = image(0x0000FF), data = new File(a.getParent(), "data.txt");
        // The blank middle line must be skipped when the screen reads the file.
        Files.write(data.toPath(), List.of(a.getPath(), "", b.getPath()));
        // The executor is held before setup, so the load stays queued and the loading overlay can
        // be seen.
        holdExecutor();
        var controller = Robolectric.buildActivity(MergeGifActivity2.class,
                new Intent().putExtra("BUNDLE_DATA", data.getPath())).setup();
        MergeGifActivity2 activity = controller.get();
        assertEquals(View.VISIBLE, overlay(activity));
        assertEquals("Loading…", text(activity, R.id.tip_title));
        gate.countDown();
        finishBackground();
        assertEquals(List.of(a, b), activity.adapter.items);
        assertEquals(View.GONE, overlay(activity));
        // Destroying the screen must delete both images and the data file itself.
        controller.destroy();
        assertFalse(a.exists() || b.exists() || data.exists());
    }

    @Test
    public void addOpensThePickerAndAppendsWhatItReturns() throws Exception {
        File a = image(0xFF0000), b = image(0x0000FF);
        MergeGifActivity2 activity = merge(a);
        click(activity, R.id.btnAdd);
        // Add must start the picker for result with request 553; receiveResult then returns b
        // through the normal result path, after a.
        var picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(553, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked(b));
        assertEquals(List.of(a, b), activity.adapter.items);
    }

    @Test
    public void dragReordersAndUndoPutsASwipedImageBack() throws Exception {
        File a = image(0xFF0000), b = image(0x00FF00), c = image(0x0000FF);
        MergeGifActivity2 activity = merge(a, b, c);
        // Moving position 0 onto 2 swaps the two ends and gives c, b, a; a shift would have given
        // b, c, a.
        activity.touchCallback.onMove(activity.recyclerView, activity.recyclerView.findViewHolderForAdapterPosition(0),
                activity.recyclerView.findViewHolderForAdapterPosition(2));
        assertEquals(List.of(c, b, a), activity.adapter.items);
        // Swiping position 1 removes b; idling the looper lets the undo snackbar appear, and its
        // action puts b back at position 1.
        activity.touchCallback.onSwiped(activity.recyclerView.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        assertEquals(List.of(c, a), activity.adapter.items);
        idleMainLooper();
        click(activity, R.id.snackbar_action);
        assertEquals(List.of(c, b, a), activity.adapter.items);
    }

    @Test
    public void mergeWritesTheGifSavesItAndShowsIt() throws Exception {
        MergeGifActivity2 activity = merge(image(0xFF0000), image(0x0000FF));
        // Merge must show the wait message at once, while the GIF is still being written on the
        // executor.
        click(activity, R.id.btnMerge);
        assertEquals("Please wait, creating GIF…", text(activity, R.id.tip_title));
        finishBackground();
        ImageReader gif = ImageIO.getImageReadersByFormatName("gif").next();
        // Entry 0 is the newest saved work, which is this merge.
        gif.setInput(ImageIO.createImageInputStream(new File(FileUtils.loadWorks(activity).get(0))));
        assertEquals(2, gif.getNumImages(true));
        assertEquals(0xFF0000, gif.read(0).getRGB(5, 5) & 0xFFFFFF);
        assertEquals(0x0000FF, gif.read(1).getRGB(5, 5) & 0xFFFFFF);
        IIOMetadataNode frame = (IIOMetadataNode) gif.getImageMetadata(1).getAsTree("javax_imageio_gif_image_1.0");
        // GIF delays are in hundredths of a second, so 4 is the per-frame delay from the opening
        // rate of 24 frames per second.
        assertEquals("4", ((IIOMetadataNode) frame.getElementsByTagName("GraphicControlExtension").item(0)).getAttribute("delayTime"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GifPreviewDialog);
        assertEquals(View.GONE, overlay(activity));
    }

    @Test
    public void mergeOfOneImageAsksForMore() throws Exception {
        MergeGifActivity2 activity = merge(image(0xFF0000));
        // A single image is too few to merge, and the snackbar's action must reopen the picker
        // with request 553.
        click(activity, R.id.btnMerge);
        assertEquals("Merging needs at least 2 images", text(activity, R.id.snackbar_text));
        click(activity, R.id.snackbar_action);
        assertEquals(553, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void resetCancelsThePendingMerge() throws Exception {
        MergeGifActivity2 activity = merge(image(0xFF0000), image(0x0000FF));
        // The executor is held after loading but before Merge, so the merge task is queued, not
        // running, when Reset cancels it.
        holdExecutor();
        click(activity, R.id.btnMerge);
        click(activity, R.id.btnReset);
        assertEquals(View.GONE, overlay(activity));
        gate.countDown();
        finishBackground();
        // Cancelled before it started, the task never runs, so nothing is saved and no preview
        // dialog appears.
        assertTrue(activity.pendingTasks.values().iterator().next().isCancelled());
        assertTrue(FileUtils.loadWorks(activity).isEmpty());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cancelLeaves() {
        MergeGifActivity2 activity = merge();
        click(activity, R.id.btnCancel);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myWorksStartsOnTheGivenPageAndTitlesEachPage() {
        FileUtils.saveWorks(RuntimeEnvironment.getApplication(), List.of("/w/1.gif", "/w/2.gif", "/w/3.gif"));
        // ACTION_ATTACH_DATA carries the zero-based start page, while the title counts from 1, so
        // page 1 of three reads "2 of 3".
        MyWorkPreviewActivity activity = Robolectric.buildActivity(MyWorkPreviewActivity.class,
                new Intent().putExtra(Intent.ACTION_ATTACH_DATA, 1)).setup().get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("2 of 3", text(activity, R.id.title));
        activity.viewPager.setCurrentItem(2);
        assertEquals("3 of 3", text(activity, R.id.title));
        click(activity, R.id.btnCancel);
        assertTrue(activity.isFinishing());
    }
}
