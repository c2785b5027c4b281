/*
 * Builds the home screen: a vertical RecyclerView run by MultiViewTypeAdapter over a fixed row
 * sequence, whose sections are filled as network results arrive. Post data comes through a chain
 * of Retrofit requests. The type 1 request reveals the list and starts the type 3 request,
 * get_question and get_review, and type 3 in turn starts type 4. Each parsed batch goes into the
 * adapter through one of its add methods, followed by notifyDataSetChanged. In parallel, an
 * off-screen YouTubeThumbnailView walks a playlist one item at a time, fetching each title before
 * moving on, and hands thumbnails and titles to the adapter at the end. changefm is the navigation
 * entry point, pushing a section screen into home_container or starting the video activity.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.Session;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.adapter.MultiViewTypeAdapter;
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
 * Acts as the listener for the thumbnail view, the thumbnail loader and a YouTube player; only the
 * thumbnail callbacks carry logic.
 */
public class HomeFragment extends Fragment implements YouTubeThumbnailView.OnInitializedListener, YouTubeThumbnailLoader.OnThumbnailLoadedListener, YouTubePlayer.OnInitializedListener {

    RecyclerView mRecyclerView;
    MultiViewTypeAdapter adapter;
    ProgressBar home_pbar;
    Session session;
    /**
     * Filled in step with thumbnailViews, so index i in both lists belongs to the same playlist
     * item.
     */
    List<String> videoTitles;
    YouTubeThumbnailView thumbnailView;
    /**
     * Null until onInitializationSuccess stores the loader; onThumbnailLoaded relies on it being
     * set.
     */
    YouTubeThumbnailLoader thumbnailLoader;
    List<Drawable> thumbnailViews;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onResume() {
        // Runs each time the home screen comes back to the front, so the title set by changefm for
        // a pushed screen is reset after Back.
        super.onResume();
        ((Home) getActivity()).changetitle("Router Login Support");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast only holds when the app's Application class is Session; any other class throws
        // ClassCastException here.
        session = (Session) getActivity().getApplicationContext();

        // Home shows its user data when the session holds some and clears it when the stored value
        // is empty.
        if (!session.getUserdata().isEmpty()) {
            ((Home) getActivity()).user_data();
        } else {
            ((Home) getActivity()).clear_user_data();
        }

        // Both lists must exist before initialize, because the thumbnail callbacks add to them.
        thumbnailViews = new ArrayList<>();
        videoTitles = new ArrayList<>();
        // This view is never added to the layout; it only serves as the source for the thumbnail
        // loader.
        thumbnailView = new YouTubeThumbnailView(getActivity());
        thumbnailView.initialize("YOUR_YOUTUBE_API_KEY", this);

        home_pbar = view.findViewById(R.id.home_pbar);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // changefm with value 4 reads this name back as the screen title.
        session.setBlog_id("34");
        session.setBlog_fm_name("Blogs");

        // The bar stays up and the list stays hidden until the type 1 request gets a successful
        // response. If that request fails, is skipped offline or returns an error status, the bar
        // never goes away.
        home_pbar.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);

        // One entry per section view type of the home list
        ArrayList<Model> arrayList = new ArrayList<>();
        // The order here is display order, and type 2 occurs three times, so these eleven entries
        // give eleven rows.
        arrayList.add(new Model(0));
        arrayList.add(new Model(1));
        arrayList.add(new Model(2));
        arrayList.add(new Model(3));
        arrayList.add(new Model(2));
        arrayList.add(new Model(7));
        arrayList.add(new Model(8));
        arrayList.add(new Model(2));
        arrayList.add(new Model(4));
        arrayList.add(new Model(5));
        arrayList.add(new Model(6));

        // The request is started before adapter is assigned. Retrofit on Android delivers
        // callbacks on the main thread, so no callback can run before this method returns and the
        // adapter is set.
        get_categories_post_bylimit(1, "34", "5");
        adapter = new MultiViewTypeAdapter(arrayList, getActivity(), this, session);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);


    }

    /**
     * type selects which adapter list a batch fills and which requests follow: 1 fills the blogs
     * list, 3 the latest-news list and 4 the top-5 list. From the call in onViewCreated, the chain
     * runs type 1 (category "34", 5 posts), then type 3 ("682", 3), then type 4 ("578", 3).
     * category and perpage are passed unchanged to the endpoint.
     */
    public void get_categories_post_bylimit(final int type, String category, String perpage) {
        if (!Utils.isOnline(getActivity())) {
            // Offline, no request is made, so none of the later requests in the chain start
            // either.
            Utils.nointernet(getActivity());
        } else {
            Call<ResponseBody> call = RetrofitClient.getClient(Utils.base_url).get_categories_post_bylimit(category, perpage);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            // The body is read as a string in one go and parsed as a top-level
                            // JSON array of posts.
                            String responses = response.body().string();
                            // A post whose _embedded holds no wp:featuredmedia entry is not added.
                            // Types 1 and 3 make the requests that follow before they parse, so a
                            // batch that fails to parse skips none of them.
                            if (type == 4) {
                                JSONArray jsonArray = new JSONArray(responses);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // title, content and _embedded are fetched as text and parsed
                                    // again. A missing key gives an empty string, which new
                                    // JSONObject rejects, and the catch below then drops the rest
                                    // of the batch.
                                    JSONObject title = new JSONObject(jsonObject.optString("title"));
                                    JSONObject content = new JSONObject(jsonObject.optString("content"));
                                    JSONObject _embedded = new JSONObject(jsonObject.optString("_embedded"));
                                    JSONArray wp_featuredmedia = _embedded.optJSONArray("wp:featuredmedia");
                                    if (wp_featuredmedia == null) continue;
                                    // Only the first media entry supplies the image URL.
                                    JSONObject source_url = wp_featuredmedia.getJSONObject(0);
                                    // All three lists get models of view type 1 in the order (id,
                                    // image URL, rendered title, rendered content).
                                    adapter.addtop5(new Model(1, jsonObject.optString("id"), source_url.optString("source_url"), title.optString("rendered"), content.optString("rendered")));
                                }

                                // A single notify after the loop covers the whole batch.
                                adapter.notifyDataSetChanged();
                            } else if (type == 3) {

                                get_categories_post_bylimit(4, "578", "3");
                                JSONArray jsonArray = new JSONArray(responses);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    JSONObject title = new JSONObject(jsonObject.optString("title"));
                                    JSONObject content = new JSONObject(jsonObject.optString("content"));
                                    JSONObject _embedded = new JSONObject(jsonObject.optString("_embedded"));
                                    JSONArray wp_featuredmedia = _embedded.optJSONArray("wp:featuredmedia");
                                    if (wp_featuredmedia == null) continue;
                                    JSONObject source_url = wp_featuredmedia.getJSONObject(0);
                                    adapter.addlatestnews(new Model(1, jsonObject.optString("id"), source_url.optString("source_url"), title.optString("rendered"), content.optString("rendered")));
                                }

                                adapter.notifyDataSetChanged();
                            } else if (type == 1) {
                                // The list is revealed as soon as the response succeeds, before
                                // parsing, so it shows even when this batch turns out empty or
                                // unparsable.
                                home_pbar.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // These three requests run at the same time and may finish in any
                                // order; each one notifies the adapter on its own.
                                get_categories_post_bylimit(3, "682", "3");
                                get_question();
                                get_review();
                                JSONArray jsonArray = new JSONArray(responses);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    JSONObject title = new JSONObject(jsonObject.optString("title"));
                                    JSONObject content = new JSONObject(jsonObject.optString("content"));
                                    JSONObject _embedded = new JSONObject(jsonObject.optString("_embedded"));
                                    JSONArray wp_featuredmedia = _embedded.optJSONArray("wp:featuredmedia");
                                    if (wp_featuredmedia == null) continue;
                                    JSONObject source_url = wp_featuredmedia.getJSONObject(0);
                                    adapter.addblogslist(new Model(1, jsonObject.optString("id"), source_url.optString("source_url"), title.optString("rendered"), content.optString("rendered")));
                                }
                                adapter.notifyDataSetChanged();
                            }


                        } catch (Exception ex) {
                        }

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Only a connect timeout brings up the no-internet message; every other
                    // failure passes silently.
                    if ("connect timed out".equals(t.getMessage())) {
                        Utils.nointernet(getActivity());
                    }
                }
            });
        }
    }

    /**
     * The raw response is stored in the session before parsing, so it is kept even when parsing
     * fails. Only posts at indices 0 and 1 are read. With fewer than two posts, getJSONObject
     * throws after index 0 is added, and no notify follows.
     */
    public void get_question() {

        Call<ResponseBody> call = RetrofitClient.getClient(Utils.base_url).get_question();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {

                        String responseString = response.body().string();
                        session.setRecentque(responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        // Unlike the category endpoint, this response is an object whose posts sit
                        // under "posts".
                        JSONArray jsonArray = jsonObject.getJSONArray("posts");
                        for (int i = 0; i < 2; i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String id = object.optString("id");
                            String content = object.optString("title");
                            String title = object.optString("content");
                            try {
                                // Throws when the question has fewer than two comments
                                JSONArray jsonArray1 = object.getJSONArray("comments");
                                // The comment at index 1 is the one shown with the question, not
                                // the one at index 0.
                                JSONObject ans = jsonArray1.getJSONObject(1);
                                adapter.addresentquelist(new Model(7, id, "", content, ans.optString("content")));
                            } catch (Exception ex) {
                                // The fallback keeps one entry per question, so both questions
                                // still get a row, with "no" as the answer text.
                                adapter.addresentquelist(new Model(7, id, "", content, "no"));
                            }

                        }
                        adapter.notifyDataSetChanged();

                    } catch (Exception ex) {
                        // String.valueOf keeps the log call from failing when the exception has no
                        // message.
                        Log.i("error tt", String.valueOf(ex.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if ("connect timed out".equals(t.getMessage())) {

                }
            }
        });
    }

    /**
     * Stores the raw response in the session before parsing, then reads the posts at indices 0
     * through 2, so three reviews are expected. With only two posts, both are added, getJSONObject
     * throws at index 2 and the catch logs it with no notify. A failure inside custom_fields stops
     * the loop the same way.
     */
    public void get_review() {

        Call<ResponseBody> call = RetrofitClient.getClient(Utils.base_url).get_review();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {

                        String responseString = response.body().string();
                        session.setReviewdata(responseString);
                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONArray jsonArray = jsonObject.getJSONArray("posts");
                        // The bound is inclusive, so i takes the values 0, 1 and 2.
                        for (int i = 0; i <= 2; i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String id = object.optString("id");
                            String title = object.optString("title");
                            String content = object.optString("content");
                            // custom_fields values arrive as JSON array text. Only the first
                            // element of wpcr3_f1 (the reviewer) and of wpcr3_review_rating is used.
                            // optInt gives 0 when the rating is missing or not numeric.
                            JSONObject custom_field = new JSONObject(object.optString("custom_fields"));
                            JSONArray names = new JSONArray(custom_field.optString("wpcr3_f1"));
                            String techname = names.optString(0);
                            JSONArray rating = new JSONArray(custom_field.optString("wpcr3_review_rating"));
                            int ratings = rating.optInt(0);
                            // The rating goes in as the last argument of a view type 8 model.
                            adapter.addreviewlist(new Model(8, id, techname, title, content, ratings));
                        }
                        adapter.notifyDataSetChanged();

                    } catch (Exception ex) {
                        Log.i("error tt", String.valueOf(ex.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if ("connect timed out".equals(t.getMessage())) {

                }
            }
        });
    }

    /**
     * Maps a section index to its screen. 0 is Blog, 1 LatestnewsFragment, 2
     * RecentquestionFragment, 3 Top5Fragment, 4 BlogFragment titled from the session, 5 the video
     * activity and 6 Review. Any other value does nothing. Each fragment replaces what
     * home_container shows and is put on the back stack, so Back returns here and onResume
     * restores the home title.
     */
    public void changefm(int value) {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        if (value == 0) {

            ((Home) getActivity()).changetitle("What's New");
            Fragment fragment = new Blog();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The first two animations play on the push and the last two when Back pops the
            // transaction.
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.left_to_right, R.anim.right_to_left);
            ft.replace(R.id.home_container, fragment);
            ft.addToBackStack(null);
            ft.commit();

        } else if (value == 1) {

            ((Home) getActivity()).changetitle("Latest News");
            Fragment fragment = new LatestnewsFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.left_to_right, R.anim.right_to_left);
            ft.replace(R.id.home_container, fragment);
            ft.addToBackStack(null);
            ft.commit();

        } else if (value == 2) {

            ((Home) getActivity()).changetitle("Questions");
            Fragment fragment = new RecentquestionFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.left_to_right, R.anim.right_to_left);
            ft.replace(R.id.home_container, fragment);
            ft.addToBackStack(null);
            ft.commit();

        } else if (value == 3) {

            ((Home) getActivity()).changetitle("Top 5");
            Fragment fragment = new Top5Fragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.left_to_right, R.anim.right_to_left);
            ft.replace(R.id.home_container, fragment);
            ft.addToBackStack(null);
            ft.commit();

        } else if (value == 4) {

            ((Home) getActivity()).changetitle(session.getBlog_fm_name());
            Fragment fragment = new BlogFragment();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.left_to_right, R.anim.right_to_left);
            ft.replace(R.id.home_container, fragment);
            ft.addToBackStack(null);
            ft.commit();

        } else if (value == 5) {

            ((Home) getActivity()).changetitle("Videos");
            // The app's activity is named in full because the imported YouTube API interface has
            // the same simple name. playid 0 is passed as the starting item.
            startActivity(new Intent(getContext(), com.nordavo.thetechnicalboy.routerloginsupport.actvities.YouTubePlayer.class).putExtra("playid", 0));
            ((Home) getActivity()).overridePendingTransition(R.anim.enter, R.anim.exit);


        } else if (value == 6) {
            ((Home) getActivity()).changetitle("Reviews");
            Fragment fragment = new Review();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.left_to_right, R.anim.right_to_left);
            ft.replace(R.id.home_container, fragment);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    public void singlepageactivity(String name, String id, String image, String content) {
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
        // The loader is kept so onThumbnailLoaded can call hasNext and next on it.
        thumbnailLoader = youTubeThumbnailLoader;
        // The listener is registered before setPlaylist starts the first load, so the first loaded
        // item also reaches onThumbnailLoaded.
        youTubeThumbnailLoader.setOnThumbnailLoadedListener(this);
        thumbnailLoader.setPlaylist("PLXushBPb-ajNK3E9y11NS7SL_ivSVMeYQ");


    }

    @Override
    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult youTubeInitializationResult) {

    }

    /**
     * Items load one at a time. next() is called only after the title request for this item
     * ends, so both lists grow in step. A title that fails is left empty.
     */
    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String videoId) {

        // The drawable is read now, before next() loads the following item into the same view.
        final Drawable drawable = youTubeThumbnailView.getDrawable();
        thumbnailViews.add(drawable);

        // The title is fetched by video id through the site's own endpoint, not the YouTube API.
        Call<ResponseBody> call = RetrofitClient.getClient(Utils.base_url).get_youtube_title(videoId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A title that the site does not give is left empty, so the rest of the
                    // playlist still loads.
                    String videoTitle = response.isSuccessful() ? response.body().string() : "";
                    videoTitles.add(videoTitle);

                    // For a three-item playlist this runs next() twice. On the third title hasNext
                    // is false, and three drawables with three titles go to the adapter in one
                    // call.
                    if (thumbnailLoader.hasNext()) {
                        thumbnailLoader.next();

                    } else {
                        adapter.addyoutubedata(thumbnailViews, videoTitles);
                        adapter.notifyDataSetChanged();
                    }

                } catch (Exception ex) {

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed title request is taken as one that the site refused.
                onResponse(call, Response.<ResponseBody>error(502, ResponseBody.create(null, "")));
            }
        });

    }

    @Override
    public void onThumbnailError(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader.ErrorReason errorReason) {

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

    }
}
