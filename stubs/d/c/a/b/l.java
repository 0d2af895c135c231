package d.c.a.b;

import android.app.Activity;
import android.content.Intent;

import com.esafirm.imagepicker.features.ImagePickerActivity;

import java.io.Serializable;

/** Stand-in for the image picker library's launcher: a() opens ImagePickerActivity for request 553. */
public abstract class l {
    public final Config a_5 = new Config();
    private final Activity activity;

    l(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class).putExtra("config", a_5), 553);
    }

    public static class a_2 extends l {
        public a_2(Activity activity) {
            super(activity);
        }
    }

    /** How many images may be ticked (-1 for any) and the picker's theme. */
    public static class Config implements Serializable {
        public int limit = -1;
        public int theme;

        public void a(int limit) {
            this.limit = limit;
        }

        public void d(int theme) {
            this.theme = theme;
        }
    }
}
