/*
 * Starts FunnyActivity under Robolectric with native graphics on a 360 x 640 dp xxhdpi screen and
 * runs the main looper for three seconds. It then reports toasts, whether the activity is
 * finishing and each window in the view tree, and saves a PNG of the decor. print walks the tree
 * depth-first. For each Window, title finds the first TitleBar below it and firstText takes the
 * first TextView text inside that bar.
 */
package com.galreria.funny;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galreria.framework.Window;
import com.galreria.framework.ui.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does (the manifest's BaseApplication, then FunnyActivity), runs the
 * main looper for a few seconds and prints what the screen holds. Run with
 * {@code mvn -q test -Dtest=AppLauncher}; it is left out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // setup() runs create, start and resume; the three seconds of looper time then let posted
        // and delayed work up to that point run.
        FunnyActivity activity = Robolectric.buildActivity(FunnyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        System.out.println("== launch outcome");
        System.out.println("toasts shown: " + ShadowToast.shownToastCount()
                + ", latest: " + ShadowToast.getTextOfLatestToast());
        System.out.println("activity finishing: " + activity.isFinishing());
        View decor = activity.getWindow().getDecorView();
        print(decor);

        // Draws the whole decor into a bitmap of its size. PNG is lossless, so the quality value
        // 100 has no effect.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory of the test run.
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    // Windows in stacks and overlays, each with its class and title.
    private static void print(View view) {
        if (view instanceof Window) {
            // Overlay only when the parent's class is exactly FrameLayout. A subclass of it, or
            // any other parent, counts as stack.
            String where = view.getParent() != null && view.getParent().getClass() == android.widget.FrameLayout.class
                    ? "overlay" : "stack";
            // The title is null when no TitleBar lies below, and is then printed as "null". Any
            // visibility other than VISIBLE is marked hidden.
            System.out.println(where + " window: " + view.getClass().getName() + " title: " + title(view)
                    + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        }
        // Recurses into every child, windows included, so nested windows are printed too.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static String title(View view) {
        // The first TitleBar in depth-first order gives the title; a window without one yields
        // null.
        if (view instanceof TitleBar) {
            return firstText(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String t = title(group.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            // Depth-first, the first TextView wins; the subtree gives null when it holds none.
            return String.valueOf(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String t = firstText(group.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
