package d.b.a;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** Stand-in for the image loader's entry point: hands on to Glide. */
public class c_2 {
    private final RequestManager manager;

    private c_2(RequestManager manager) {
        this.manager = manager;
    }

    public static c_2 d(Context context) {
        return new c_2(Glide.with(context));
    }

    /** A request for a Bitmap. */
    public j<Bitmap> b() {
        return new j<>(manager.asBitmap());
    }
}
