/*
 * Checks the video player in two ways. First it opens the player from a video row on Home and
 * checks the title, the cued video and the list, then switches videos with a thumbnail tap and
 * leaves with the back button. Then it points Utils.base_url at Site.missing() and at
 * Site.closed() and checks that the three-row list and the first cued video still appear.
 */
package com.nordavo.thetechnicalboy.routerloginsupport;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.YouTubePlayer;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2800dp")
public class VideoTest {

    @Test
    public void videoRowOpensThePlayerAtThatVideo() {
        Site.start();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        View homeDecor = home.getWindow().getDecorView();
        Site.waitFor(() -> Site.texts(homeDecor).contains("Changing your Wi-Fi password"));
        // The second play button (index 1) leads to the second video of the list asserted below,
        // "Resetting a router to factory settings", which is cued as rls-reset-02.
        Site.view(homeDecor, R.id.play_bt, 1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();

        YouTubePlayer player = Robolectric.buildActivity(YouTubePlayer.class, intent).setup().get();
        View decor = player.getWindow().getDecorView();
        TextView txt_title = (TextView) player.findViewById(R.id.txt_title);
        Site.waitFor(() -> player.findViewById(R.id.main_layout).isShown());
        assertEquals("Resetting a router to factory settings", txt_title.getText().toString());
        assertTrue(Site.texts(decor).contains("Cued: rls-reset-02"));
        assertTrue(Site.texts(decor).contains("How to log in to your router\nResetting a router to factory settings\nChanging your Wi-Fi password"));

        // Index 2 picks the third thumbnail, so the title and the cued id switch to the Wi-Fi
        // video inside the same activity, with no new one started.
        Site.view(decor, R.id.thumbnailView, 2).performClick();
        assertEquals("Changing your Wi-Fi password", txt_title.getText().toString());
        assertTrue(Site.texts(decor).contains("Cued: rls-wifi-03"));

        player.findViewById(R.id.home_slider_back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void videosAreListedWhenTheirTitlesFail() throws Exception {
        for (String url : new String[]{Site.missing(), Site.closed()}) {
            // The extra playid 0 selects the first video, so rls-setup-01 must be cued even when
            // no title can be fetched.
            Utils.base_url = url;
            YouTubePlayer player = Robolectric.buildActivity(YouTubePlayer.class, new Intent().putExtra("playid", 0)).setup().get();
            Site.waitFor(() -> player.findViewById(R.id.main_layout).isShown());
            assertEquals(3, ((RecyclerView) player.findViewById(R.id.VideoList)).getAdapter().getItemCount());
            assertTrue(Site.texts(player.getWindow().getDecorView()).contains("Cued: rls-setup-01"));
        }
    }
}
