/*
 * Shows a fixed saved-videos layout and sets the Home activity's title to "Saved Videos" each time
 * it resumes. It loads no data itself, and the cast in onResume requires Home as the host.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;

public class Saved_videos extends Fragment {


    @Override
    public void onResume() {
        super.onResume();
        Home mainActivity = (Home) getActivity();
        mainActivity.changetitle("Saved Videos");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_saved_videos, container,
                false);
    }
}
