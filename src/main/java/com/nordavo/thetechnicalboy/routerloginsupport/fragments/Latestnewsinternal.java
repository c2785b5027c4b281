/*
 * Sets up the detail screen for a news item. It inflates fragment_latestnewsinternal, looks up its
 * image and text views, and attaches click listeners to three of them. Only the "more" view does
 * visible work: tapping it opens a popup menu from R.menu.popup, and picking an entry shows a
 * toast naming that entry's title.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavo.thetechnicalboy.routerloginsupport.R;

public class Latestnewsinternal extends Fragment {


    ImageView iv_inlat_image, iv_intlat_ads, iv_intlat_ads1;
    TextView txt_head, txt_intlat_bookmark, txt_intlat_more, txt_intlat_header, txt_intlat_firstbutton, txt_intlat_secondbutton, txt_intlat_thirdbutton, txt_intlat_subheading, txt_intlat_viewall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_latestnewsinternal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getView() returns the view made in onCreateView, the same one passed in as view, so
        // these lookups work here.
        iv_inlat_image = (ImageView) getView().findViewById(R.id.iv_inlat_image);
        txt_head = (TextView) getView().findViewById(R.id.txt_head);
        iv_intlat_ads = (ImageView) getView().findViewById(R.id.iv_intlat_ads);
        iv_intlat_ads1 = (ImageView) getView().findViewById(R.id.iv_intlat_ads1);

        txt_intlat_bookmark = (TextView) getView().findViewById(R.id.txt_intlat_bookmark);
        txt_intlat_more = (TextView) getView().findViewById(R.id.txt_intlat_more);

        txt_intlat_header = (TextView) getView().findViewById(R.id.txt_intlat_header);
        txt_intlat_firstbutton = (TextView) getView().findViewById(R.id.txt_intlat_firstbutton);
        txt_intlat_secondbutton = (TextView) getView().findViewById(R.id.txt_intlat_secondbutton);
        txt_intlat_thirdbutton = (TextView) getView().findViewById(R.id.txt_intlat_thirdbutton);
        txt_intlat_subheading = (TextView) getView().findViewById(R.id.txt_intlat_subheading);
        txt_intlat_viewall = (TextView) getView().findViewById(R.id.txt_intlat_viewall);


        txt_intlat_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        txt_intlat_secondbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The listener reads the txt_intlat_more field rather than a local, so the field has to be
        // set before any click can occur.
        txt_intlat_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Anchoring to txt_intlat_more makes the menu open next to the tapped view.
                PopupMenu popup = new PopupMenu(getActivity(), txt_intlat_more);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.popup, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    // Returning true marks the click as handled, so no other handler gets it.
                    public boolean onMenuItemClick(MenuItem item) {
                        Toast.makeText(getActivity(), "You Clicked : " + item.getTitle(), Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });

                popup.show();//showing popup menu
            }
        });

    }


}
