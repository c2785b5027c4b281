/*
 * Lists every post of category "34" on its own screen. Each time the view is created, the shared
 * post list is emptied and given to a LatestNewsAdapter on a vertical RecyclerView, and then one
 * request fetches the posts behind a modal progress dialog. Parsed posts are appended one at a
 * time, and the adapter is notified after each one. The progress bar gives way to the list once
 * the first post is in, and load failures show a short toast.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.adapter.LatestNewsAdapter;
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

public class LatestnewsFragment extends Fragment {

    RecyclerView mRecyclerView;
    LatestNewsAdapter adapter;
    /**
     * Posts are appended to this list in the response callback, and the adapter is then notified
     * of them.
     */
    List latestnewslist = new ArrayList();
    ProgressDialog pd;
    ProgressBar latestnews_pbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_latestnews, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        latestnews_pbar = view.findViewById(R.id.p_bar);
        // Fields outlive the view when the fragment comes back from the back stack, so without
        // this clear every visit would list the posts again.
        latestnewslist.clear();
        adapter = new LatestNewsAdapter(getActivity(), latestnewslist);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);


        get_categories_post_bylimit();

    }

    public void get_categories_post_bylimit() {

        // Shown before the online check, and dismissed at once when offline.
        pd = new ProgressDialog(getContext());
        pd.setMessage("Please Wait..");
        pd.show();
        // Being cancelable, the dialog can be closed with Back while the request is still running.
        pd.setCancelable(true);
        if (!Utils.isOnline(getActivity())) {
            pd.dismiss();
            Utils.nointernet(getActivity());
        } else {
            // Unlike the home screen's limited request, this one passes no page size.
            Call<ResponseBody> call = RetrofitClient.getClient(Utils.base_url).get_categories_post("34");
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Dismissed on any response, including error statuses, before the body is
                    // examined.
                    pd.dismiss();
                    if (response.isSuccessful()) {
                        try {
                            String responses = response.body().string();


                            JSONArray jsonArray = new JSONArray(responses);
                            pd.dismiss();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // A post lacking title, content or _embedded makes new JSONObject
                                // throw, so the toast below shows and posts already listed stay.
                                JSONObject title = new JSONObject(jsonObject.optString("title"));
                                JSONObject content = new JSONObject(jsonObject.optString("content"));
                                JSONObject _embedded = new JSONObject(jsonObject.optString("_embedded"));
                                JSONArray wp_featuredmedia = _embedded.optJSONArray("wp:featuredmedia");
                                // A post without a featured image is not listed.
                                if (wp_featuredmedia == null) continue;
                                JSONObject source_url = wp_featuredmedia.getJSONObject(0);
                                // View type 3 models carry (id, image URL, rendered title,
                                // rendered content).
                                latestnewslist.add(new Model(3, jsonObject.optString("id"), source_url.optString("source_url"), title.optString("rendered"), content.optString("rendered")));

                                // The list appears once the first post is listed. An empty array
                                // leaves the progress bar showing.
                                if (latestnewslist.size() == 1) {
                                    latestnews_pbar.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                                // Notifying inside the loop makes each post appear as soon as it
                                // is parsed.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception ex) {
                            Toast.makeText(getActivity(), "Could not load the posts", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getActivity(), "Could not load the posts", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    pd.dismiss();
                    // A connect timeout gets the shared no-internet message; any other failure
                    // gets the toast.
                    if ("connect timed out".equals(t.getMessage())) {
                        Utils.nointernet(getActivity());
                    } else {
                        Toast.makeText(getActivity(), "Could not load the posts", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
