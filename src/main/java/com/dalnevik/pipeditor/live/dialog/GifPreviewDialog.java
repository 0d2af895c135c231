/*
 * Builds a dialog whose only content is an ImageView made in code; Glide decodes the file as an
 * animated GIF into it, and WRAP_CONTENT sizes the window to the image.
 */
package com.dalnevik.pipeditor.live.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.Glide;

import java.io.File;

/** Shows a GIF file, animated, at its own size. */
public class GifPreviewDialog extends AppCompatDialog {
    public GifPreviewDialog(Context context, File file) {
        super(context);
        ImageView imageView = new ImageView(context);
        Glide.with(context).asGif().load(file).into(imageView);
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
