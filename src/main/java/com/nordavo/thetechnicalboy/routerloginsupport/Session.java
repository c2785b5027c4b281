/*
 * Holds values that last as long as the process: the category that BlogFragment lists and the
 * signed-in user's raw answer, which LoginFragment writes and Home reads for the drawer header.
 * Every screen reaches it by casting the application context, so the manifest must name this class
 * as the application. Nothing here is written to disk, so a new process starts signed out.
 */
package com.nordavo.thetechnicalboy.routerloginsupport;

import android.app.Application;

/**
 * Application object that keeps the state shared by the screens while the app runs.
 */
public class Session extends Application {
    /**
     * Category id and name that BlogFragment lists.
     */
    String blog_id, blog_fm_name;
    /**
     * The site's raw answer to sign-up, log-in or a profile update; "" when signed out.
     */
    String userdata = "";
    String recentque, reviewdata;

    public String getBlog_id() {
        return blog_id;
    }

    public void setBlog_id(String blog_id) {
        this.blog_id = blog_id;
    }

    public String getBlog_fm_name() {
        return blog_fm_name;
    }

    public void setBlog_fm_name(String blog_fm_name) {
        this.blog_fm_name = blog_fm_name;
    }

    public String getUserdata() {
        return userdata;
    }

    /**
     * Takes the site's whole answer text, not a parsed user, because Home.user_data parses it from
     * the top each time it runs.
     */
    public void setUserdata(String userdata) {
        this.userdata = userdata;
    }

    public void setRecentque(String recentque) {
        this.recentque = recentque;
    }

    public void setReviewdata(String reviewdata) {
        this.reviewdata = reviewdata;
    }
}
