package c.b;

import android.view.View;

import butterknife.internal.Utils;

/** Stand-in for the view binder's view lookup: hands on to ButterKnife's Utils. */
public class c_2 {
    public static View a(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T a(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
