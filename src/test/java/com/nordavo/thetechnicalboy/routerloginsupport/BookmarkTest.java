/*
 * Checks that bookmarks outlive the Home activity that made them. Three bookmarks are set from the
 * home list through the dialog each item's menu opens. A second Home is then built, and its
 * Bookmarks page must list the items and open one with its title and id.
 */
package com.nordavo.thetechnicalboy.routerloginsupport;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;

import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A screen tall enough that the rows used here are laid out and shown, since Site.view finds only
 * shown views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2800dp")
public class BookmarkTest {

    /**
     * Opens an item's menu and taps bookmark in the dialog. It reads the confirming toast at once,
     * so bookmarking must complete within the tap.
     */
    private void bookmark(View menu) {
        menu.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_bottom_bookmark).performClick();
        assertEquals("Bookmarked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarkedItemsAreListedAfterARestart() {
        Site.start();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View decor = home.getWindow().getDecorView();
        Site.waitFor(() -> Site.texts(decor).contains("Top 5 gaming routers"));
        bookmark(Site.view(decor, R.id.iv_menu, 0));
        bookmark(Site.view(decor, R.id.btn_menu, 0));
        // Repeats the previous tap on the same button, so the two titles expected below require an
        // item bookmarked twice to be listed once.
        bookmark(Site.view(decor, R.id.btn_menu, 0));

        // A new activity in the same process, so the bookmarks must be kept beyond the first Home.
        Home again = Robolectric.buildActivity(Home.class).setup().get();
        ((NavigationView) again.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_bookmarks, 0);
        Site.waitFor(() -> true);
        assertEquals("Bookmarks", again.getSupportActionBar().getTitle());
        assertEquals("What to do when you forget the router password\nMesh systems keep getting cheaper\n",
                Site.texts(again.findViewById(R.id.home_container)));

        // Index 1 is the second listed item; its intent carries the title and id stored with the
        // bookmark.
        Site.view(again.getWindow().getDecorView(), R.id.iv_bookmark, 1).performClick();
        Intent intent = shadowOf(again).getNextStartedActivity();
        assertEquals("Mesh systems keep getting cheaper", intent.getStringExtra("title"));
        assertEquals("114", intent.getStringExtra("id"));
    }
}
