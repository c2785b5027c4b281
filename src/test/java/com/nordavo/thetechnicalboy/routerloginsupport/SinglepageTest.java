/*
 * Opens Singlepage the way the home list does and checks what it shows. readMore loads the home
 * list from the site replacement and taps the first shown view of the given id. It then builds
 * Singlepage from the intent Home started, since Robolectric records started activities rather
 * than running them. One test checks a blog item's texts and its comments, which arrive after the
 * page; the other checks the header and the more menu's toast.
 */
package com.nordavo.thetechnicalboy.routerloginsupport;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Singlepage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2800dp")
public class SinglepageTest {

    /**
     * Taps the view of this id in the loaded home list and opens the Singlepage it starts.
     */
    private Singlepage readMore(int id) {
        Site.start();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View decor = home.getWindow().getDecorView();
        // Waits for a top-five text so the list has loaded before the tap.
        Site.waitFor(() -> Site.texts(decor).contains("Top 5 gaming routers"));
        Site.view(decor, id, 0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Singlepage.class, intent).setup().get();
    }

    @Test
    public void readMoreOpensItemWithComments() {
        Singlepage page = readMore(R.id.fl_readmore);
        View decor = page.getWindow().getDecorView();
        // Comments arrive after the page is built, so the test waits for the later commenter's
        // name.
        Site.waitFor(() -> Site.texts(decor).contains("Anna"));
        String texts = Site.texts(decor);
        // The page's texts begin with the header, then the title.
        assertTrue(texts.startsWith("Blog\nWhat to do when you forget the router password\n"));
        assertTrue(texts.contains("If you cannot log in any more, a factory reset brings back the default password."));
        assertTrue(texts.contains("Peter\nThe reset worked, thank you!"));
        assertTrue(texts.contains("Anna\nRemember to write down the new password somewhere safe."));
    }

    @Test
    public void morePopupSaysWhichItemWasChosen() {
        Singlepage page = readMore(R.id.latnews_readmore);
        // The latest-news read-more sets the header to Latest News.
        assertEquals("Latest News", ((TextView) page.findViewById(R.id.txt_head)).getText().toString());
        page.findViewById(R.id.txt_intlat_more).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener with its first item, as a tap on that item would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        // The toast names the chosen item's title.
        assertEquals("You Clicked : Share", ShadowToast.getTextOfLatestToast());
    }
}
