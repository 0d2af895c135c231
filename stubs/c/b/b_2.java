package c.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/** Stand-in for the view binder's click listener: hands each click on to a(View), debounced by ButterKnife. */
public abstract class b_2 extends DebouncingOnClickListener {
    public abstract void a(View view);

    @Override
    public void doClick(View view) {
        a(view);
    }
}
