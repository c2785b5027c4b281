/*
 * Overrides two methods of Blog for the top-five list. The adapter is a Top5Adapter over the
 * inherited postlist, with this fragment passed along. The posts come from the request for
 * category "578".
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.support.v7.widget.RecyclerView;

import com.nordavo.thetechnicalboy.routerloginsupport.adapter.Top5Adapter;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.RetrofitClient;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.Utils;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The posts of the top five category, "578", through Top5Adapter.
 */
public class Top5Fragment extends Blog {

    @Override
    RecyclerView.Adapter createadapter() {
        return new Top5Adapter(getActivity(), postlist, this);
    }

    @Override
    Call<ResponseBody> postscall() {
        // Utils.base_url is read anew on every call rather than kept by this fragment.
        return RetrofitClient.getClient(Utils.base_url).get_categories_post("578");
    }
}
