/*
 * Checks what Home shows at launch. Without the site, it shows the home page and its title. Once
 * the site replacement has answered, it shows the whole home list. With no network, it shows an
 * offline notice and leaves the spinner up. The tall screen lets every section be laid out, since
 * Site.texts reads only shown views.
 */
package com.nordavo.thetechnicalboy.routerloginsupport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2800dp")
public class HomeTest {

    /**
     * Runs without Site.start, so it checks only what exists right after setup, whatever the
     * network does.
     */
    @Test
    public void launchShowsHomeFragmentWithTitle() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        assertTrue(fragment instanceof HomeFragment);
        assertEquals("Router Login Support", home.getSupportActionBar().getTitle());
    }

    @Test
    public void homeListFillsEverySectionFromTheSite() {
        Site.start();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View decor = home.getWindow().getDecorView();
        // Waits for texts from two different sections so that the checks below do not run on a
        // half-filled list.
        Site.waitFor(() -> Site.texts(decor).contains("Changing your Wi-Fi password") && Site.texts(decor).contains("Sarah K."));
        String texts = Site.texts(decor);

        // the newest post of category 34 has no featured image, so four of its five are shown
        assertEquals(4, ((ViewPager) decor.findViewById(R.id.viewPageAndroid)).getAdapter().getCount());
        assertTrue(texts.contains("What to do when you forget the router password"));
        // latest news: the three newest of category 682
        assertTrue(texts.contains("Mesh systems keep getting cheaper\n"));
        assertTrue(texts.contains("Wi-Fi 7 routers reach the shops"));
        // The next older post of that category is left out, which bounds the section at three.
        assertFalse(texts.contains("WPA3 support arrives"));
        // the first two questions; an answered one shows its answer (QuestionTest answers the other)
        assertTrue(texts.contains("Which IP address opens my router's settings?\n"));
        assertTrue(texts.contains("I forgot my router admin password\nWithout the password you need a factory reset"));
        assertFalse(texts.contains("Is it safe to update the router firmware"));
        // A review row's texts in layout order, with the reviewer's name third.
        assertTrue(texts.contains("Fast setup\nStrong signal\nSarah K.\nThe guides helped me"));
        assertTrue(texts.contains("Top 5 gaming routers"));
        // Only the first top-five post is shown on the home page.
        assertFalse(texts.contains("Top 5 routers for large homes"));
        // Three posts in this exact order, with no other shown text between them.
        assertTrue(texts.contains("How to log in to your router\nResetting a router to factory settings\nChanging your Wi-Fi password"));
        assertTrue(texts.contains("Ad\n"));
        assertTrue(decor.findViewById(R.id.im_wicommfi).isShown());
    }

    @Test
    public void offlineShowsNoticeAndKeepsSpinner() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before Home is built, so the check at start-up already sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Site.waitFor(() -> true);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // The spinner stays up and the list stays hidden, since no data arrives.
        assertTrue(home.findViewById(R.id.home_pbar).isShown());
        assertFalse(home.findViewById(R.id.recyclerView).isShown());
    }
}
