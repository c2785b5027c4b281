/*
 * Hosts every page of the app in one container and gives the pages the helpers they call back
 * into: the title, opening a fragment, opening a question, the item menu and the drawer header.
 * Pages reach it by casting getActivity() to Home, so they work only inside this activity.
 * Navigation always goes through openfragment, which replaces the container and pushes a
 * back-stack entry, so Back returns to the previous page. The drawer header changes only when a
 * caller runs user_data or clear_user_data; onCreate leaves it as the layout has it.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.actvities;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.Session;
import com.nordavo.thetechnicalboy.routerloginsupport.adapter.SharedPreferencesHandler;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.BookmarkFragment;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.HomeFragment;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.ProfileFragment;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.Questionsingle;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.Saved_videos;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.SignupFragment;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.TermsandconditionFragment;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.MyBookMarkModel;

import org.json.JSONObject;

/**
 * Launcher screen: a toolbar, a drawer whose header shows the signed-in user, and home_container,
 * which holds HomeFragment at start and every page opened from there.
 */
public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    DrawerLayout drawer_layout;
    TextView txt_nav_name, txt_nav_email;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The cast works only because Session is the application class; the reference is kept for
        // user_data.
        session = (Session) getApplicationContext();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon on the toolbar, and syncState matches that icon to the
        // drawer's current open or closed state; both string ids are the accessibility
        // descriptions for opening and closing.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer_layout, toolbar, R.string.app_name, R.string.app_name);
        drawer_layout.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView nav_view = (NavigationView) findViewById(R.id.nav_view);
        nav_view.setNavigationItemSelectedListener(this);
        // The header is a separate view inflated by NavigationView, so its children are found
        // through getHeaderView(0), not through the activity's findViewById.
        txt_nav_name = (TextView) nav_view.getHeaderView(0).findViewById(R.id.txt_nav_name);
        txt_nav_email = (TextView) nav_view.getHeaderView(0).findViewById(R.id.txt_nav_email);

        // After a rotation or a restore, the FragmentManager re-adds the saved fragments itself,
        // so adding HomeFragment again would stack a second copy under them.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, new HomeFragment()).commit();
        }
    }

    /**
     * getSupportActionBar() is non-null here only because onCreate set the toolbar as the action
     * bar; pages call this from onResume, so the title also follows Back navigation.
     */
    public void changetitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Shows the signed-in user's name and e-mail, read from the site's answer kept on Session.
     */
    public void user_data() {
        try {
            // Expects text shaped like {"response":[{"data":[{...}]}]}; a missing level throws
            // JSONException, and the signed-out value "" fails at once, so both cases end in the
            // guest header.
            JSONObject odata = new JSONObject(session.getUserdata()).getJSONArray("response").getJSONObject(0)
                    .getJSONArray("data").getJSONObject(0);
            txt_nav_name.setText(odata.optString("display_name"));
            txt_nav_email.setText(odata.optString("user_email"));
        } catch (Exception e) {
            clear_user_data();
        }
    }

    public void clear_user_data() {
        txt_nav_name.setText("Guest");
        txt_nav_email.setText("");
    }

    /**
     * Replaces home_container with the animations and back stack of HomeFragment.changefm.
     */
    public void openfragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The first two animations run for the page coming in and the page going out; the last two
        // run when Back reverses this transaction.
        ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.left_to_right, R.anim.right_to_left);
        ft.replace(R.id.home_container, fragment);
        // A null name means the entry can only be popped in order, as Back or a plain
        // popBackStack() do.
        ft.addToBackStack(null);
        // commit schedules the change for the main thread's next pass, and it throws if called
        // after the activity has saved its state.
        ft.commit();
    }

    /**
     * Opens the question of this id and title in Questionsingle.
     */
    public void changefm(String id, String title) {
        // The values travel as arguments, which the FragmentManager restores when it recreates the
        // fragment; fields set on the instance would be lost.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        Questionsingle questionsingle = new Questionsingle();
        questionsingle.setArguments(bundle);
        openfragment(questionsingle);
    }

    /**
     * The item menu: a bottom sheet whose "Bookmark" keeps the item.
     */
    public void bottommenu(final String id, final String title, final String content, final String image) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.bottomsheet_menu);
        dialog.findViewById(R.id.txt_bottom_bookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures the four values, so the bookmark holds what the row showed
                // when the menu opened; an id that is already kept is skipped by the handler, yet
                // the toast still appears.
                new SharedPreferencesHandler(Home.this).addBookmark(new MyBookMarkModel(id, title, content, image));
                Toast.makeText(Home.this, "Bookmarked", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Every drawer item opens a new instance on top of the back stack, even for the page
        // already shown; an id not listed here only closes the drawer.
        switch (item.getItemId()) {
            case R.id.nav_home:
                openfragment(new HomeFragment());
                break;
            case R.id.nav_profile:
                openfragment(new ProfileFragment());
                break;
            case R.id.nav_signup:
                openfragment(new SignupFragment());
                break;
            case R.id.nav_bookmarks:
                openfragment(new BookmarkFragment());
                break;
            case R.id.nav_saved_videos:
                openfragment(new Saved_videos());
                break;
            case R.id.nav_terms:
                openfragment(new TermsandconditionFragment());
                break;
        }
        drawer_layout.closeDrawers();
        // Returning true marks the item as handled, so NavigationView shows it as selected.
        return true;
    }
}
