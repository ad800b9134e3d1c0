/*
 * Creates the server object first and stops it in finally, so it shuts down even if the activity
 * fails to start. In between, the test sets up MainActivity and prints the visible view tree from
 * the content view, one line per view.
 */
package com.live.namaste.ig_reels;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.namaste.ig_reels.activity.MainActivity;

import instagram.InstagramServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (mvn test -Dtest=StartApp): launches the app in Robolectric with the
 * Instagram stand-in up and prints what the screen shows. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        InstagramServer server = new InstagramServer();
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            System.out.println("Screen: " + activity.getTitle());
            print(activity.findViewById(android.R.id.content), "");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with all of its children.
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = "";
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Prints the text when there is some, and otherwise the hint. A null hint prints as
            // "null".
            text = textView.length() > 0 ? " \"" + textView.getText() + "\"" : " (hint \"" + textView.getHint() + "\")";
        }
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level adds two spaces of indent, so a view's depth in the tree can be read
                // from its indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
