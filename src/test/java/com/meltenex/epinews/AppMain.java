/*
 * Runs the app from the command line as one Robolectric session, which JUnitCore executes. main
 * selects only Session.run. Every step of run depends on TestHost.waitUntil, which drives the main
 * looper while the app's background work finishes. The process exit code reports whether the
 * session succeeded.
 */
package com.meltenex.epinews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltenex.epinews.application.main.MainActivity;
import com.meltenex.epinews.support.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: does the host's part and no more. Starts the stand-in servers, launches
 * SplashActivity as Android would, accepts the consent notice, follows the app to its home screen,
 * prints the texts on screen and saves a screenshot to target/home.png.
 * Robolectric has no entry point outside JUnit, so main() runs one Robolectric session through JUnitCore.
 */
public class AppMain {

    /**
     * NATIVE graphics mode makes Robolectric render real pixels, so the screenshot is not blank.
     * The qualifiers fix the screen at 400×800 dp.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h800dp")
    public static class Session {
        @Test
        public void run() throws IOException {
            // Must run before any activity is built, so that the servers and Picasso's provider
            // exist when the splash screen starts loading.
            TestHost.start();
            // setup() takes the activity through create, start and resume, as a launch would.
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

            // The consent notice: the user agrees.
            TestHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
            System.out.println("Consent notice shown");
            notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // Robolectric only records started activities, so the test waits for the splash
            // screen's intent and then launches MainActivity from it by hand.
            TestHost.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            // getNextStartedActivity removes the intent it returns, unlike the peek used in the
            // wait above.
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            View root = home.getWindow().getDecorView();
            // The home screen counts as ready once the first RecyclerView under fragment_container
            // has an adapter with at least one row.
            TestHost.waitUntil(() -> {
                RecyclerView list = firstList(home.findViewById(R.id.fragment_container));
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            });
            // Picasso fetches the pictures on its own threads: give them a moment to arrive.
            long settled = System.currentTimeMillis() + 3000;
            // Because waitUntil idles the looper in 50 ms slices, this keeps the main thread
            // running for about three seconds, so Picasso's results can be delivered.
            TestHost.waitUntil(() -> System.currentTimeMillis() > settled);
            // Measures and lays the views out again at the window's size, so that images arriving
            // late are placed before drawing.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());

            List<String> texts = new ArrayList<>();
            collectTexts(root, texts);
            System.out.println("Home screen (" + home.getClass().getSimpleName() + "):");
            texts.forEach(t -> System.out.println("  " + t));

            // The bitmap is the size of the decor view, so the PNG holds the whole window, system
            // bars included.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File file = new File("target/home.png");
            // Creates the target directory when it is missing; otherwise the FileOutputStream
            // would fail.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        }

        /**
         * A depth-first, pre-order search. It returns the first RecyclerView found, or null when
         * the subtree has none.
         */
        private static RecyclerView firstList(View view) {
            if (view instanceof RecyclerView) return (RecyclerView) view;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    RecyclerView found = firstList(group.getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }

        private static void collectTexts(View view, List<String> texts) {
            // A view that is not VISIBLE hides its whole subtree, so the subtree is skipped.
            if (view.getVisibility() != View.VISIBLE) return;
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                // Text is trimmed, and text that is blank after trimming is left out.
                if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(Session.class, "run"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exits with 0 only when the session passed, after the failures' stack traces have been
        // printed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
