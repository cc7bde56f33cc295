/*
 * Resolves the app's launcher activity from its own package's MAIN/LAUNCHER intent, runs it
 * through Robolectric's setup lifecycle, and walks the window's decor view depth-first. For each
 * visible TextView it prints the text, or the hint when the text is empty, so the output lists
 * what a user would read on the first screen.
 */
package com.zalmerel.mintcoins;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example of the host's part: starts the app's launcher activity under Robolectric and prints what
 * its first screen shows. Run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first resolved entry; if the package declares no launcher activity the list is
        // empty and get(0) throws IndexOutOfBoundsException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<?> screen = Class.forName(launcher.activityInfo.name);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Launcher:    " + screen.getName());
        // The same MAIN intent is handed to the activity so it starts as a launcher start would;
        // setup() runs create, start and resume before the views are read.
        View root = Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class), main).setup().get()
                .getWindow().getDecorView();
        print(root);
    }

    private static void print(View view) {
        // An INVISIBLE or GONE view is skipped together with its whole subtree, so text inside a
        // hidden container is never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint with a "(hint)" prefix; one with neither
            // prints "(hint) null" through string concatenation.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(hint) " + text.getHint();
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
