package com.nordavo.thetechnicalboy.routerloginsupport;

import android.support.v4.app.Fragment;

import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launchShowsHomeFragmentWithTitle() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        assertTrue(fragment instanceof HomeFragment);
        assertEquals("Router Login Support", home.getSupportActionBar().getTitle());
    }
}
