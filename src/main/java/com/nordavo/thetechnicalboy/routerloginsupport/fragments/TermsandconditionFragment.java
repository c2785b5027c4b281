/*
 * Shows the terms and conditions layout as it stands and sets the Home activity's title to "Terms
 * and Conditions" on each resume, so the title is restored when the screen returns from the back
 * stack. The host must be Home.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;

public class TermsandconditionFragment extends Fragment {
    @Override
    public void onResume() {
        super.onResume();

        Home mainActivity = (Home) getActivity();
        mainActivity.changetitle("Terms and Conditions");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_termsandcondition, container,
                false);
    }

}
