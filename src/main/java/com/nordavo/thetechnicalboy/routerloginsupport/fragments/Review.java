/*
 * Loads review posts from the server and lists them in a RecyclerView, reading each reviewer's
 * name and rating out of the post's custom fields. onViewCreated wires the adapter to the shared
 * list and calls get_review. Its callback appends one Model per post and refreshes the adapter.
 * The title "Reviews" is set on the Home activity on each resume.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.adapter.ReviewAdapter;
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

public class Review extends Fragment {
    RecyclerView recyclerView;
    ReviewAdapter adapter;
    List reviewlist = new ArrayList();
    ProgressBar pbar;
    ProgressDialog pd;


    @Override
    public void onResume() {
        super.onResume();
        Home mainActivity = (Home) getActivity();
        mainActivity.changetitle("Reviews");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_review, container,
                false);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        pbar = (ProgressBar) view.findViewById(R.id.pbar);
        // The list outlives the view, so it is cleared first to keep a reloaded view from holding
        // the previous load's reviews twice.
        reviewlist.clear();
        adapter = new ReviewAdapter(getContext(), reviewlist);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the list does not take part in a parent's nested
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);
        get_review();
    }
    public void get_review() {
        pd = new ProgressDialog(getContext());
        pd.setMessage("Please Wait..");
        pd.show();
        pd.setCancelable(true);

        Call<ResponseBody> req = RetrofitClient.getClient(Utils.base_url).get_review();
        req.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                pd.dismiss();
                // A non-2xx reply adds nothing and leaves the progress bar in place.
                if (response.isSuccessful()) {
                    try {
                        String results = response.body().string();
                        JSONObject jobj = new JSONObject(results);
                        JSONArray jdata = jobj.getJSONArray("posts");
                        pd.dismiss();
                        for (int j = 0; j < jdata.length(); j++) {

                            JSONObject post = jdata.getJSONObject(j);


                            String id = post.optString("id");
                            String title = post.optString("title");
                            String Contents = post.optString("content");
                            // custom_fields holds the reviewer name and rating as JSON arrays
                            JSONObject custom_field = new JSONObject(post.optString("custom_fields"));
                            JSONArray names = new JSONArray(custom_field.optString("wpcr3_f1"));
                            String wpcr3_f1 = names.optString(0);
                            JSONArray rating = new JSONArray(custom_field.optString("wpcr3_review_rating"));
                            // Only the first entry of each array is used. With custom_fields
                            // {"wpcr3_f1":["A"],"wpcr3_review_rating":["4"]}, the name is "A" and
                            // the rating 4, because optInt turns a numeric string into an int. An
                            // empty array gives "" and 0.
                            int wpcr3_review_rating = rating.optInt(0);
                            reviewlist.add(new Model(8,id, wpcr3_f1, title, Contents,wpcr3_review_rating));

                        // The bar is swapped for the list right after the first post is added. If
                        // the first post throws, this never runs and the bar stays.
                        if (j == 0) {
                            pbar.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();


                        }
                    } catch (Exception e) {
                        // Only the message is logged; the reviews added so far remain in the list.
                        Log.i("error tt", String.valueOf(e.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pd.dismiss();
                // Any other failure only closes the dialog.
                if ("connect timed out".equals(t.getMessage())) {
                    Utils.nointernet(getActivity());
                }
            }
        });

    }

}
