/*
 * Lists posts fetched from the site and serves as the base that BlogFragment overrides.
 * onViewCreated builds the list over postlist, then get_posts enqueues the request from postscall
 * and fills postlist from the answer. createadapter and postscall are the two hooks a subclass
 * changes, while the parsing and the view switching stay here. The progress bar shows until an
 * answer is fully parsed, and then the list takes its place.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.adapter.Faqspagerecycler;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.RetrofitClient;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.Utils;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.Model;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every post of the site through Faqspagerecycler. Top5Fragment and BlogFragment list one
 * category the same way, each with its own request and adapter.
 */
public class Blog extends Fragment {
    RecyclerView mRecyclerView;
    /**
     * Typed as the base adapter so that a subclass's createadapter can return any adapter over
     * postlist.
     */
    RecyclerView.Adapter adapter;
    ProgressBar p_bar;
    /**
     * Shared with the adapter by reference, so rows added here appear after notifyDataSetChanged.
     */
    List postlist = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_latestnews, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        p_bar = (ProgressBar) view.findViewById(R.id.p_bar);
        // The fragment instance and its list outlive its view on the back stack; clearing before
        // the new fetch keeps Back from showing every post twice.
        postlist.clear();
        adapter = createadapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        get_posts();
    }

    /**
     * Called from onViewCreated before the request starts, so the adapter exists before any answer
     * arrives.
     */
    RecyclerView.Adapter createadapter() {
        return new Faqspagerecycler(getActivity(), postlist);
    }

    Call<ResponseBody> postscall() {
        return RetrofitClient.getClient(Utils.base_url).get_posts();
    }

    public void get_posts() {
        if (!Utils.isOnline(getActivity())) {
            Utils.nointernet(getActivity());
        } else {
            postscall().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONArray jsonArray = new JSONArray(response.body().string());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // getJSONObject throws if a post has no _embedded object, and that
                                // ends the whole parse.
                                JSONArray media = jsonObject.getJSONObject("_embedded").optJSONArray("wp:featuredmedia");
                                if (media == null) continue; // a post without a featured image is not listed
                                // Only the first media entry is used, and its source_url becomes
                                // the row's image.
                                JSONObject source_url = media.getJSONObject(0);
                                // Title and content are taken from their rendered fields, which
                                // hold HTML.
                                postlist.add(new Model(1, jsonObject.optString("id"), source_url.optString("source_url"),
                                        jsonObject.getJSONObject("title").optString("rendered"), jsonObject.getJSONObject("content").optString("rendered")));
                            }
                            // The switch happens only after a full parse; if the answer fails to
                            // parse, the bar keeps spinning and the list stays hidden.
                            p_bar.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Only a connect timeout is reported; other failures and non-2xx answers leave
                    // the progress bar showing.
                    if ("connect timed out".equals(t.getMessage())) {
                        Utils.nointernet(getActivity());
                    }
                }
            });
        }
    }
}
