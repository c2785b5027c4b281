/*
 * Loads posts from the server and lists the published ones as questions in a RecyclerView, each
 * with its second comment as the answer. onViewCreated builds the adapter around the shared list
 * and then calls get_question. Its callback adds one Model per published post to that list and
 * notifies the adapter. The progress bar gives way to the list once the first item arrives.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.adapter.RecentQueAdapter;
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

public class RecentquestionFragment extends Fragment {
    RecyclerView mRecyclerView;
    RecentQueAdapter adapter;
    ProgressBar recentquestion_pbar;
    /**
     * The adapter is given this list itself, so items added here show up after
     * notifyDataSetChanged without a new adapter.
     */
    List resentquelist = new ArrayList();
    ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_latestnews, container,
                false);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        recentquestion_pbar = (ProgressBar) view.findViewById(R.id.p_bar);
        // The list outlives the view. Clearing it before the adapter is built keeps items from an
        // earlier load, for example after returning from the back stack, from showing twice when
        // get_question runs again.
        resentquelist.clear();
        adapter = new RecentQueAdapter(getActivity(), resentquelist);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
        get_question();
    }

    public void get_question() {
        pd = new ProgressDialog(getContext());
        pd.setMessage("Please Wait..");
        pd.show();
        pd.setCancelable(true);

        // No online check is made before this call, so a lost connection only shows up through
        // onFailure.
        Call<ResponseBody> req = RetrofitClient.getClient(Utils.base_url).get_question();
        req.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                pd.dismiss();
                if (response.isSuccessful()) {
                    try {
                        String results = response.body().string();
                        JSONObject jobj = new JSONObject(results);
                        JSONArray jdata = jobj.getJSONArray("posts");
                        pd.dismiss();
                        for (int j = 0; j < jdata.length(); j++) {

                            JSONObject post = jdata.getJSONObject(j);
                            // Posts whose status is anything other than "publish", including a
                            // missing status, are skipped.
                            String status = post.optString("status");

                            if (status.equals("publish")) {
                                String id = post.optString("id");
                                String title = post.optString("title");
                                String content = " ";

                                // Use the second comment as the answer, if there is one
                                try{
                                    JSONArray comments=post.getJSONArray("comments");
                                    JSONObject ans =comments.getJSONObject(1);
                                    content=ans.optString("content");
                                    resentquelist.add(new Model(7,id, "", title, content));
                                }
                                catch (Exception e){
                                    // Any failure in the answer lookup, such as no "comments"
                                    // array or fewer than two comments, still adds the question,
                                    // with "no" as its answer. For posts [publish with comments c0
                                    // and c1; draft; publish with comment c0], the list gets two
                                    // items: the first answered by c1's content, the second by
                                    // "no".
                                    resentquelist.add(new Model(7,id, "", title, "no"));
                                }



                                // The size counts only the published posts added since the clear,
                                // so the bar is swapped for the list once, on the first one. With
                                // no published posts, the bar stays.
                                if (resentquelist.size() == 1) {
                                    recentquestion_pbar.setVisibility(View.GONE);
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }

                                adapter.notifyDataSetChanged();
                            }

                        }
                    } catch (Exception e) {
                        // A body that is not JSON or lacks "posts" is only logged. Items already
                        // added stay, and the remaining posts are dropped.
                        Log.i("error tt", String.valueOf(e.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                pd.dismiss();
                // Any other failure only closes the dialog, leaving the progress bar showing.
                if ("connect timed out".equals(t.getMessage())) {
                    Utils.nointernet(getActivity());
                }
            }
        });

    }

}
