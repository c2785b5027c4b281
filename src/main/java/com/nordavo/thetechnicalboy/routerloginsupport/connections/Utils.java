/*
 * Holds the site's address and two helpers that every network caller uses: a connectivity check
 * made before each request, and the toast shown when there is no connection.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.connections;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Utils {
    /**
     * The site's address, with a trailing slash. A setting: the start and the tests point it at
     * the site's replacement.
     */
    public static String base_url = "http://localhost:8080/";

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission, and it returns null when
        // no network is active, which counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void nointernet(Context context) {
        Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
    }
}
