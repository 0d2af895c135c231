/*
 * Sets up every screen in one order in onCreate: the shared fields first, then the subclass
 * layout, then ButterKnife binding, which must follow setContentView because it looks views up in
 * the inflated content. The finishing and destroyed flags are volatile, so work on the executor
 * thread sees them once the screen is leaving.
 */
package com.dalnevik.pipeditor.live.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.util.Collection;
import java.util.concurrent.Future;

/**
 * Lays out getLayoutId(), binds it through the screen's _ViewBinding class, and keeps what the
 * screens share.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context context;
    public Bundle extras;
    public Handler handler = new Handler(Looper.getMainLooper());
    public DisplayMetrics displayMetrics;
    public volatile boolean finishing;
    public volatile boolean destroyed;

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        // Never null after this, so subclasses can read extras without checking.
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        displayMetrics = getResources().getDisplayMetrics();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    public void cancelAll(Collection<Future> futures) {
        for (Future future : futures) {
            // Passing false does not interrupt a task already running; only tasks not yet started
            // are kept from running.
            future.cancel(false);
        }
    }

    @Override
    public void finish() {
        finishing = true;
        super.finish();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
