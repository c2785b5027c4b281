/*
 * Drives the pages that Home opens from the menu strip, the view-more links, a brand tile and the
 * drawer. Each test starts from a home list already filled by the site replacement. open taps a
 * view and waits until the container shows an expected text, and back returns and waits for the
 * home list again, so a test can visit several pages in a row. Page sizes are checked through the
 * RecyclerView adapter's count, and pages that start another activity through the intent
 * Robolectric recorded.
 */
package com.nordavo.thetechnicalboy.routerloginsupport;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.YouTubePlayer;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.Utils;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.RecentquestionFragment;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wider than the other tests' screens; the strip item at index 5 must be shown for Site.view to
 * find it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2800dp")
public class NavigationTest {
    Home home;
    View decor;

    @Before
    public void openHome() {
        Site.start();
        home = Robolectric.buildActivity(Home.class).setup().get();
        decor = home.getWindow().getDecorView();
        // Waits for a text of the last home section, so each test starts with the whole home list
        // loaded.
        Site.waitFor(() -> Site.texts(decor).contains("Changing your Wi-Fi password"));
    }

    /**
     * Returns the container's texts right after the wait, so the caller checks the page that was
     * waited for.
     */
    private String open(View tapped, String shows) {
        tapped.performClick();
        Site.waitFor(() -> Site.texts(home.findViewById(R.id.home_container)).contains(shows));
        return Site.texts(home.findViewById(R.id.home_container));
    }

    /**
     * Presses back on the activity and waits for the home list, so the next tap finds the home
     * views again.
     */
    private void back() {
        home.onBackPressed();
        Site.waitFor(() -> Site.texts(decor).contains("Changing your Wi-Fi password"));
    }

    @Test
    public void menuStripOpensEachPage() {
        // The arrays line up by strip index: titles holds the title each page sets, shows a text
        // to wait for, and counts the adapter's item count.
        String[] titles = {"What's New", "Latest News", "Questions", "Top 5", "Blogs"};
        String[] shows = {"Wicommfi Wi-Fi security settings", "What to do when you forget the router password",
                "I forgot my router admin password", "Top 5 gaming routers", "What to do when you forget the router password"};
        int[] counts = {26, 6, 3, 4, 6};
        for (int i = 0; i < 5; i++) {
            String texts = open(Site.view(decor, R.id.itemImage, i), shows[i]);
            assertEquals(titles[i], home.getSupportActionBar().getTitle());
            assertEquals(counts[i], ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
            // Index 2, questions: shows the question the home list left out, and leaves out one
            // that is not on this page.
            if (i == 2) {
                assertTrue(texts.contains("Is it safe to update the router firmware over Wi-Fi?"));
                assertTrue(texts.contains("Which IP address opens my router"));
                assertFalse(texts.contains("How do I block a device"));
            } else if (i == 4) {
                // Index 4, blogs: a heading row and none of the latest-news posts.
                assertTrue(texts.contains("Blogs\n"));
                assertFalse(texts.contains("Mesh systems"));
            }
            back();
        }
        // Index 5 starts an activity instead of showing a page, so the intent is checked rather
        // than the container.
        Site.view(decor, R.id.itemImage, 5).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(YouTubePlayer.class.getName(), started.getComponent().getClassName());
        // The default here is -1, so 0 shows the extra was set.
        assertEquals(0, started.getIntExtra("playid", -1));
    }

    @Test
    public void viewMoreOpensReviewsAndVideos() {
        // view more of latest news, questions, reviews, top 5, then videos
        String texts = open(Site.view(decor, R.id.txt_ln_viewmore, 2), "Chen L.");
        assertEquals("Reviews", home.getSupportActionBar().getTitle());
        assertTrue(texts.contains("Good\nCould have more videos\nChen L."));
        back();
        open(Site.view(decor, R.id.txt_ln_viewmore, 0), "What to do when you forget the router password");
        assertEquals("Latest News", home.getSupportActionBar().getTitle());
        back();
        // Index 4, videos, also starts an activity with playid 0, as strip index 5 does.
        Site.view(decor, R.id.txt_ln_viewmore, 4).performClick();
        assertEquals(0, shadowOf(home).getNextStartedActivity().getIntExtra("playid", -1));
    }

    /**
     * A brand tile opens a list of that brand's posts only. Going home through the drawer and back
     * must bring the same list back, with two items and no Blogs heading.
     */
    @Test
    public void brandTileListsOnlyThatBrand() {
        String texts = open(decor.findViewById(R.id.im_linksys), "Setting up a guest network on Linksys");
        assertEquals("Linksys", home.getSupportActionBar().getTitle());
        assertTrue(texts.contains("Linksys\nLinksys router login guide"));
        assertFalse(texts.contains("Netgear"));

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        Site.waitFor(() -> Site.texts(decor).contains("Changing your Wi-Fi password"));
        home.onBackPressed();
        Site.waitFor(() -> Site.texts(home.findViewById(R.id.home_container)).contains("Setting up a guest network on Linksys"));
        texts = Site.texts(home.findViewById(R.id.home_container));
        // Still two items after returning, so the list is not filled a second time.
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertFalse(texts.contains("Blogs"));
    }

    @Test
    public void questionsPageShownAgainListsEachQuestionOnce() {
        // The container view stays while pages are replaced inside it, so it is captured once for
        // the supplier.
        View page = home.findViewById(R.id.home_container);
        // True only while the questions page shows its full list, so it turns false when another
        // page replaces it.
        BooleanSupplier listed = () -> home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof RecentquestionFragment
                && Site.texts(page).contains("Is it safe to update the router firmware over Wi-Fi?");
        Site.view(decor, R.id.itemImage, 2).performClick();
        Site.waitFor(listed);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_terms, 0);
        // Waits for the terms page to take the container, so back starts from there.
        Site.waitFor(() -> !listed.getAsBoolean());
        home.onBackPressed();
        Site.waitFor(listed);
        // The same three items as on the first visit, so showing the page again does not add the
        // posts twice.
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void latestNewsEndsItsWaitWhenTheSiteFails() throws Exception {
        // Both a 404 address and a port with no listener must close the progress dialog and show
        // the failure toast.
        for (String url : new String[]{Site.missing(), Site.closed()}) {
            Utils.base_url = url;
            Site.view(decor, R.id.itemImage, 1).performClick();
            Site.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Could not load the posts", ShadowToast.getTextOfLatestToast());
            // Points back at the working site before back, so requests made on return reach the
            // site replacement.
            Site.start();
            back();
        }
    }

    @Test
    public void drawerShowsGuestAndOpensEachPage() {
        // No one has logged in, so the drawer header shows Guest.
        assertEquals("Guest", ((android.widget.TextView) decor.findViewById(R.id.txt_nav_name)).getText().toString());
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_profile, R.id.nav_signup, R.id.nav_bookmarks, R.id.nav_saved_videos, R.id.nav_terms, R.id.nav_home};
        String[] titles = {"Profile", "Sign up", "Bookmarks", "Saved Videos", "Terms and Conditions", "Router Login Support"};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            Site.waitFor(() -> true);
            // Each drawer item sets its page's title; the home item sets the home page's.
            assertEquals(titles[i], home.getSupportActionBar().getTitle());
            if (items[i] == R.id.nav_saved_videos) {
                assertTrue(Site.texts(home.findViewById(R.id.home_container)).contains("Videos you save will be listed here."));
            }
        }
    }
}
