/*
 * Builds the Home activity under Robolectric with native graphics. It waits until the home list
 * shows both section titles, prints every visible text of the window, and draws the window's decor
 * view into a PNG. Site.start is called before the activity is built.
 */
package com.nordavo.thetechnicalboy.routerloginsupport;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (mvn test -Dtest=Start): runs Home against the site's replacement on this machine,
 * prints the home list's texts and writes its picture to target/home.png. The screen is tall,
 * so that the whole list shows at once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2800dp-hdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Site.start();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        final View decor = home.getWindow().getDecorView();
        Site.waitFor(() -> Site.texts(decor).contains("Resetting a router") && Site.texts(decor).contains("Reviews"));
        Thread.sleep(1000);
        Site.waitFor(() -> true);
        System.out.println("----- Home, as shown -----\n" + Site.texts(decor));

        // The bitmap takes the decor view's laid-out size. At hdpi (1.5 pixels per dp), the 360dp
        // by 2800dp screen gives about 540 by 4200 pixels. PNG is lossless, so the quality of 100
        // is ignored.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }
}
