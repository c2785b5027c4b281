/*
 * Test helpers shared by the Robolectric tests. start, missing and closed give addresses for
 * Utils.base_url: the working site replacement, a path on it, and a port with no listener. waitFor
 * runs the main looper until a condition holds, which is how tests see replies that arrive off the
 * main thread. texts and view read a screen's shown views in layout order.
 */
package com.nordavo.thetechnicalboy.routerloginsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordavo.thetechnicalboy.routerloginsupport.connections.Utils;
import com.nordavo.thetechnicalboy.routerloginsupport.server.SiteServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app at the site's replacement, runs the main thread while the site's answers
 * arrive, and reads the texts that a screen shows.
 */
public class Site {

    public static void start() {
        // Overwrites any address set earlier, such as one from missing or closed.
        Utils.base_url = SiteServer.start();
    }

    /**
     * An address on the site's replacement that answers every request with 404.
     */
    public static String missing() {
        // Appends gone/ to the address the server gives, so that address is expected to end in a
        // slash.
        return SiteServer.start() + "gone/";
    }

    /**
     * An address where nothing listens, so that every request fails.
     */
    public static String closed() throws IOException {
        // Port 0 lets the system choose a free port. The socket is closed on return, leaving the
        // port with no listener.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        // Fails after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idles first, so replies posted to the main thread run before the condition is
            // checked; a condition of true thus returns after one pass.
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // Sleeps between passes so background threads can deliver their replies.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * The texts of the shown TextViews under view, one a line, in layout order.
     */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        // Empty texts and views not shown, including those under a hidden parent, add nothing, so
        // no blank lines appear.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        // A view's own text comes before its children's, so a group holding TextViews A then B
        // gives A, newline, B, newline.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /**
     * The n-th shown view with this id under root, in layout order.
     */
    public static View view(View root, int id, int n) {
        // Throws IndexOutOfBoundsException when fewer than n + 1 shown views have this id.
        return shown(root, id, new ArrayList<View>()).get(n);
    }

    private static List<View> shown(View view, int id, List<View> found) {
        // Parent before children, so the indexes follow layout order.
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found;
    }
}
