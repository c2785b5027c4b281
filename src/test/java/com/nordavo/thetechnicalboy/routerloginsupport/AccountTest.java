/*
 * Runs the account screens of Home under Robolectric against the site replacement that Site.start
 * points Utils.base_url at. Each test gets a fresh Home from openHome. The helpers drive it the
 * way a user would: a drawer item opens a page, fields are filled by view id and a button is
 * tapped. Replies from the site arrive off the main thread, so every check that depends on one
 * goes through Site.waitFor, which runs the main looper until its condition holds. Sign-ups use a
 * unique e-mail so that tests sharing the site do not clash.
 */
package com.nordavo.thetechnicalboy.routerloginsupport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.NavigationView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.Utils;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.HomeFragment;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.LoginFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    Home home;

    /**
     * Site.start has to run before the activity is built, so that the requests Home makes once set
     * up already go to the site replacement.
     */
    @Before
    public void openHome() {
        Site.start();
        home = Robolectric.buildActivity(Home.class).setup().get();
    }

    /**
     * Runs a drawer item's action as if it were chosen, then idles the main looper once. A
     * condition of true returns after the first pass, so the page switch has taken effect before
     * the test reads views.
     */
    private void open(int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Site.waitFor(() -> true);
    }

    private EditText field(int id) {
        return (EditText) home.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        home.findViewById(id).performClick();
    }

    /**
     * Rewrites all five fields on every call, so each step starts from a fully known form, then
     * taps create. The fields are looked up on Home at call time, so the page showing must own
     * these ids.
     */
    private void fillSignup(String first, String last, String email, String password, String confirm) {
        field(R.id.et_firstname).setText(first);
        field(R.id.et_lastname).setText(last);
        field(R.id.et_email).setText(email);
        field(R.id.et_password).setText(password);
        field(R.id.et_confirmpassword).setText(confirm);
        click(R.id.btn_createaccount);
    }

    /**
     * Ticks the terms box; without it a sign-up stops at the terms check, as the validation test
     * shows.
     */
    private void agree() {
        ((CheckBox) home.findViewById(R.id.cb_agree)).setChecked(true);
    }

    /**
     * A successful sign-up or log-in is seen as the container switching back to HomeFragment.
     */
    private void waitForHome() {
        Site.waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof HomeFragment);
    }

    private String signUp(String first) {
        // digits, a hyphen, capitals and a domain of several parts
        String email = first + System.nanoTime() + "@Mail-1.example.co.uk";
        open(R.id.nav_signup);
        agree();
        fillSignup(first, "Lee", email, "pass1234", "pass1234");
        waitForHome();
        return email;
    }

    /**
     * Each fill fixes one more field, so each assertion shows that validation stops at the first
     * bad field. The order is first name, last name, e-mail, password match, then terms. At no
     * step has any dialog been shown.
     */
    @Test
    public void signUpChecksFieldsInOrderBeforeSending() {
        open(R.id.nav_signup);
        fillSignup("", "", "", "", "");
        assertEquals("FIELD CANNOT BE EMPTY", field(R.id.et_firstname).getError().toString());
        fillSignup("Sam", "", "", "", "");
        assertEquals("FIELD CANNOT BE EMPTY", field(R.id.et_lastname).getError().toString());
        fillSignup("Sam", "Lee", "sam@example", "", "");
        assertEquals("VALID EMAIL ADDRESS", field(R.id.et_email).getError().toString());
        fillSignup("Sam", "Lee", "sam@example.com", "pass1234", "pass4321");
        assertEquals("PASSWORD MISMATCH", field(R.id.et_confirmpassword).getError().toString());
        fillSignup("Sam", "Lee", "sam@example.com", "pass1234", "pass1234");
        assertEquals("PLEASE AGREE TO THE TERMS", ((CheckBox) home.findViewById(R.id.cb_agree)).getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // The log-in link on the sign-up page swaps LoginFragment into the container and sets its
        // title.
        click(R.id.txt_login);
        Site.waitFor(() -> true);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof LoginFragment);
        assertEquals("Log in", home.getSupportActionBar().getTitle());
    }

    @Test
    public void signUpShowsTheUserAndRefusesATakenEmail() {
        // Once HomeFragment is back, the drawer header shows the first name and the e-mail of the
        // new account.
        String email = signUp("Sam");
        assertEquals("Sam", text(R.id.txt_nav_name));
        assertEquals(email, text(R.id.txt_nav_email));

        // A second sign-up with the same e-mail must end in a failure toast, which comes with the
        // site's reply, so the test polls for it.
        open(R.id.nav_signup);
        agree();
        fillSignup("Sam", "Lee", email, "other123", "other123");
        Site.waitFor(() -> "Signup unsuccessfully".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The log-in page checks the e-mail before the password, and a wrong password leaves the
     * drawer at Guest. The demo account with password secret123 must already exist on the site
     * replacement, since no test creates it.
     */
    @Test
    public void logInChecksFieldsAndPassword() {
        open(R.id.nav_signup);
        click(R.id.txt_login);
        Site.waitFor(() -> true);
        click(R.id.btn_login);
        assertEquals("FIELD CANNOT BE EMPTY", field(R.id.et_email).getError().toString());
        field(R.id.et_email).setText("demo@example.com");
        click(R.id.btn_login);
        assertEquals("FIELD CANNOT BE EMPTY", field(R.id.et_password).getError().toString());
        field(R.id.et_password).setText("wrong");
        click(R.id.btn_login);
        Site.waitFor(() -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Guest", text(R.id.txt_nav_name));

        field(R.id.et_password).setText("secret123");
        click(R.id.btn_login);
        waitForHome();
        assertEquals("Demo User", text(R.id.txt_nav_name));
        assertEquals("demo@example.com", text(R.id.txt_nav_email));
    }

    @Test
    public void profileUpdateKeepsTheSiteAnswer() {
        String email = signUp("Pat");
        open(R.id.nav_profile);
        assertEquals("Pat", text(R.id.et_firstname));
        assertEquals(email, text(R.id.et_email));
        // The username comes from the site's reply to the sign-up, not from any field of the form.
        assertEquals("patandroid", text(R.id.txt_username));

        field(R.id.et_firstname).setText("Patricia");
        field(R.id.et_nickname).setText("patty");
        click(R.id.btn_sumbit);
        // The drawer name changing marks the end of the update request.
        Site.waitFor(() -> "Patricia".equals(text(R.id.txt_nav_name)));
        assertEquals("Profile Update Sucessfully", ShadowToast.getTextOfLatestToast());

        open(R.id.nav_profile);
        assertEquals("Patricia", text(R.id.et_firstname));
        // The nickname now shows as the username, so the page shows what the site answered rather
        // than only what was typed.
        assertEquals("patty", text(R.id.txt_username));
        assertEquals(email, text(R.id.et_email));

        // the site finds the account by its e-mail, so a new one is refused
        field(R.id.et_email).setText("pat.new@example.com");
        click(R.id.btn_sumbit);
        Site.waitFor(() -> "Profile Update Failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Patricia", text(R.id.txt_nav_name));
        assertEquals(email, text(R.id.txt_nav_email));
    }

    /**
     * Sign-up and the profile update must close their progress dialog and show a failure toast,
     * both for a site that answers 404 and for a port where nothing listens. With no network at
     * all, the sign-up must not show a dialog.
     */
    @Test
    public void signUpAndProfileEndTheirWaitWhenTheSiteFails() throws Exception {
        // Signs up first so the profile page has a logged-in account to submit later.
        signUp("Kim");
        for (String url : new String[]{Site.missing(), Site.closed()}) {
            // Changed after Home was built, so this test needs the pages to read Utils.base_url at
            // request time.
            Utils.base_url = url;
            open(R.id.nav_signup);
            agree();
            fillSignup("Kim", "Lee", "kim@example.com", "pass1234", "pass1234");
            // The dialog closing marks the end of the request whatever its outcome, so the toast
            // can be read right after.
            Site.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Signup unsuccessfully", ShadowToast.getTextOfLatestToast());
        }
        open(R.id.nav_profile);
        click(R.id.btn_sumbit);
        Site.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Profile Update Failed", ShadowToast.getTextOfLatestToast());
        // With no active network info, the app sees no connection.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(R.id.nav_signup);
        agree();
        fillSignup("Kim", "Lee", "kim@example.com", "pass1234", "pass1234");
        // getLatestDialog is still the closed one from the profile submit. A dialog shown by this
        // sign-up would be the latest and showing, so the assertion fails if one appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
