/*
 * Reuses Blog's list and parsing, swapping in a category request and BlogInternalAdapter. The
 * category is read from Session once, when the fragment is created, and is kept in fields, so the
 * page keeps listing its own category after Session changes.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordavo.thetechnicalboy.routerloginsupport.Session;
import com.nordavo.thetechnicalboy.routerloginsupport.adapter.BlogInternalAdapter;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.RetrofitClient;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.Utils;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The posts of the category kept on Session when the page opens (a brand, or "34" for Blogs)
 * through BlogInternalAdapter, whose rows carry the category's name as header.
 */
public class BlogFragment extends Blog {
    String blog_id, blog_fm_name;

    Session session() {
        return (Session) getActivity().getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per instance, not when the view comes back from the back stack, so
        // these fields hold the category the page opened with.
        blog_id = session().getBlog_id();
        blog_fm_name = session().getBlog_fm_name();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // HomeFragment resets the Session's category, so the page puts its own back when it shows again.
        session().setBlog_id(blog_id);
        session().setBlog_fm_name(blog_fm_name);
        // super.onViewCreated builds the adapter with Session and starts the request, so Session
        // must hold this page's category before it runs.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    RecyclerView.Adapter createadapter() {
        return new BlogInternalAdapter(getActivity(), postlist, session());
    }

    @Override
    Call<ResponseBody> postscall() {
        // With a null blog_id Retrofit leaves out the categories parameter, and the request then
        // lists posts of every category.
        return RetrofitClient.getClient(Utils.base_url).get_categories_post(blog_id);
    }
}
