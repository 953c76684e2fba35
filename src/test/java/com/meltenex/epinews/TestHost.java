package com.meltenex.epinews;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.standin.StandIns;
import com.squareup.picasso.PicassoProvider;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * The host's part for tests and the launcher: the stand-in servers and Picasso's provider (Robolectric
 * creates no provider from the manifest), and waiting for work the app runs on background threads.
 */
public final class TestHost {

    private TestHost() { }

    public static void start() {
        try {
            StandIns.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Robolectric.setupContentProvider(PicassoProvider.class, "com.meltenex.epinews.com.squareup.picasso");
        // ButterKnife's debounced clicks re-enable through a main-looper post, which Robolectric drops
        // between tests: a test ending right after such a click would swallow the next test's first.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // Material's SnackbarManager shows a snackbar only once the current one times out, also
            // through a dropped post: a snackbar left by one test would hold back the next test's.
            Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                    .getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            snackbars.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of a list's row, bound as its adapter binds it, whether it is on screen or not. */
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 15 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
