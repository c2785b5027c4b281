package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.support.v7.widget.RecyclerView;

import com.nordavo.thetechnicalboy.routerloginsupport.Session;
import com.nordavo.thetechnicalboy.routerloginsupport.adapter.BlogInternalAdapter;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.RetrofitClient;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.Utils;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The posts of the category kept on Session (a brand, or "34" for Blogs) through
 * BlogInternalAdapter, whose rows carry the category's name as header.
 */
public class BlogFragment extends Blog {

    Session session() {
        return (Session) getActivity().getApplicationContext();
    }

    @Override
    RecyclerView.Adapter createadapter() {
        return new BlogInternalAdapter(getActivity(), postlist, session());
    }

    @Override
    Call<ResponseBody> postscall() {
        return RetrofitClient.getClient(Utils.base_url).get_categories_post(session().getBlog_id());
    }
}
