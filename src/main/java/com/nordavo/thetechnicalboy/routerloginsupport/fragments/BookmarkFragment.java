/*
 * Lists the bookmarks kept by SharedPreferencesHandler, reusing the post list's layout without any
 * network load. The list is read each time the view is created, so a bookmark added while this
 * page shows appears only after it is opened again.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.adapter.Bookmarkpagerecycler;
import com.nordavo.thetechnicalboy.routerloginsupport.adapter.SharedPreferencesHandler;

/**
 * The bookmarked items, through Bookmarkpagerecycler.
 */
public class BookmarkFragment extends Fragment {

    @Override
    public void onResume() {
        // Setting the title in onResume restores it when Back returns here from a later page.
        super.onResume();
        ((Home) getActivity()).changetitle("Bookmarks");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_latestnews, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // No request is made here, so the shared layout's progress bar is hidden and the list is
        // shown at once.
        view.findViewById(R.id.p_bar).setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // An empty store gives an empty list, not an error.
        mRecyclerView.setAdapter(new Bookmarkpagerecycler(getActivity(), new SharedPreferencesHandler(getActivity()).getBookmarks()));
    }
}
