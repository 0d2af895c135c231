/*
 * Keeps the app's files in its private files directory. It names new outputs, reads lists of
 * paths, writes bitmaps as GIF frames through gifencoder, and loads and stores the saved works in
 * works.txt. Every read goes through lines, which trims each line and drops blank ones.
 */
package com.dalnevik.pipeditor.live.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app's file helpers. The data file and the saved works list hold one path a line. */
public class FileUtils {
    /** A new file, not yet created, under the app's storage. */
    public static File newFile(Context context, String extension) {
        // The name comes from the current millisecond, so two calls within the same millisecond
        // give the same file.
        return new File(context.getFilesDir(), "GIF_" + System.currentTimeMillis() + extension);
    }

    public static List<File> readFiles(Context context, String path) throws IOException {
        List<File> files = new ArrayList<>();
        for (String line : lines(new File(path))) {
            files.add(new File(line));
        }
        return files;
    }

    /** Writes the bitmaps as the frames of a GIF that loops forever. */
    public static void writeGif(File file, int delayMs, List<Bitmap> bitmaps) throws IOException {
        // The canvas takes the largest width and the largest height over all frames, which may
        // come from different bitmaps; an empty list gives a 0 by 0 canvas.
        int width = 0;
        int height = 0;
        for (Bitmap bitmap : bitmaps) {
            width = Math.max(width, bitmap.getWidth());
            height = Math.max(height, bitmap.getHeight());
        }
        try (OutputStream out = new BufferedOutputStream(Files.newOutputStream(file.toPath()))) {
            GifEncoder encoder = new GifEncoder(out, width, height, 0);
            // GIF stores frame delays in hundredths of a second, so any precision finer than 10 ms
            // is lost.
            ImageOptions options = new ImageOptions().setDelay(delayMs, TimeUnit.MILLISECONDS);
            for (Bitmap bitmap : bitmaps) {
                int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                // getPixels fills one ARGB int per pixel, row by row, using the bitmap's own width
                // as the stride.
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                encoder.addImage(pixels, bitmap.getWidth(), options);
            }
            encoder.finishEncoding();
        }
    }

    /** The saved works, newest first. */
    public static List<String> loadWorks(Context context) {
        try {
            // A missing or unreadable works.txt, as on first run, yields an empty list.
            return lines(works(context));
        } catch (IOException ignore) {
            return new ArrayList<>();
        }
    }

    public static void saveWorks(Context context, List<String> works) {
        try {
            // This replaces the whole file with one line per entry; a write failure is only
            // printed, and the caller is not told.
            Files.write(works(context).toPath(), works);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File works(Context context) {
        return new File(context.getFilesDir(), "works.txt");
    }

    private static List<String> lines(File file) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(file.toPath())) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }
}
