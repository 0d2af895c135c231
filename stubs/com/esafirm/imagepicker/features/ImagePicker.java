package com.esafirm.imagepicker.features;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/** Stand-in for the image picker library's launcher: start() opens ImagePickerActivity for request 553. */
public abstract class ImagePicker {
    public final Config config = new Config();
    private final Activity activity;

    ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class).putExtra("config", config), 553);
    }

    public static class ImagePickerWithActivity extends ImagePicker {
        public ImagePickerWithActivity(Activity activity) {
            super(activity);
        }
    }

    /** How many images may be ticked (-1 for any) and the picker's theme. */
    public static class Config implements Serializable {
        public int limit = -1;
        public int theme;

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setTheme(int theme) {
            this.theme = theme;
        }
    }
}
