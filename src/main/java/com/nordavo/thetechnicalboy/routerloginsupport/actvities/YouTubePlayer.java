/*
 * Shows a YouTube playlist as a tappable list under an embedded player and cues one video from it,
 * chosen by the "playid" extra. onCreate starts two separate initialisations, one for a thumbnail
 * loader and one for the player fragment, and they report back through the callbacks below.
 * Thumbnails are fetched one at a time. Each loaded thumbnail stores its drawable and video id,
 * then asks the server for a title, and only when that title arrives does the loader move on.
 * After the last video, the list adapter is built, the content is shown and the chosen video is
 * cued.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.actvities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.RetrofitClient;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is its own listener for the thumbnail view, the thumbnail loader and the player, so
 * each callback below works on the shared fields.
 */
public class YouTubePlayer extends AppCompatActivity implements YouTubeThumbnailView.OnInitializedListener,
        YouTubeThumbnailLoader.OnThumbnailLoadedListener,com.google.android.youtube.player.YouTubePlayer.OnInitializedListener {
    /**
     * Stays null until the player's onInitializationSuccess runs, which can happen after the
     * playlist has finished loading.
     */
    com.google.android.youtube.player.YouTubePlayer Player;
    RecyclerView.Adapter adapter;
    YouTubeThumbnailView thumbnailView;
    YouTubeThumbnailLoader thumbnailLoader;
    RecyclerView VideoList;
    ImageView home_slider_back;
    YouTubePlayerFragment playerFragment;
    /**
     * thumbnailViews, VideoId and title are parallel lists: index i in each describes the same
     * playlist video.
     */
    List<Drawable> thumbnailViews;
    List<String> VideoId;
    List<String> title;
    TextView txt_title;
    ProgressBar p_bar;
    RelativeLayout main_layout;
    /**
     * Index into the parallel lists, read from the "playid" extra and used only once the whole
     * playlist has loaded.
     */
    int videoposition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtubeplayer);
        txt_title = (TextView) findViewById(R.id.txt_title);
        p_bar = (ProgressBar) findViewById(R.id.p_bar);
        main_layout = (RelativeLayout) findViewById(R.id.main_layout);

       // The starting intent must carry extras; otherwise getExtras() returns null here.
       videoposition = getIntent().getExtras().getInt("playid");
        home_slider_back = (ImageView) findViewById(R.id.home_slider_back);
        home_slider_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The lists are created before either initialize call, so the callbacks always find them
        // ready.
        thumbnailViews = new ArrayList<>();
        VideoId = new ArrayList<>();
        title = new ArrayList<>();
        VideoList = (RecyclerView) findViewById(R.id.VideoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(YouTubePlayer.this, LinearLayoutManager.VERTICAL, false);
        VideoList.setLayoutManager(layoutManager);
        // This view never appears on screen; the loader draws each video's thumbnail into it, and
        // onThumbnailLoaded takes the drawable from it.
        thumbnailView = new YouTubeThumbnailView(this);
        thumbnailView.initialize("YOUR_YOUTUBE_API_KEY", this);
        playerFragment = (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.VideoFragment);
        playerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubeThumbnailView youTubeThumbnailView, YouTubeThumbnailLoader youTubeThumbnailLoader) {
        // Kept for the hasNext()/next() chain in onThumbnailLoaded and for release() in onDestroy.
        thumbnailLoader = youTubeThumbnailLoader;
        thumbnailLoader.setOnThumbnailLoadedListener(this);
        // Loads the playlist's first thumbnail; onThumbnailLoaded then fires once for each video
        // that next() reaches.
        thumbnailLoader.setPlaylist("PLXushBPb-ajNK3E9y11NS7SL_ivSVMeYQ");

    }


    @Override
    public void onInitializationFailure(YouTubeThumbnailView youTubeThumbnailView, YouTubeInitializationResult error) {

    }

    @Override
    public void onInitializationSuccess(com.google.android.youtube.player.YouTubePlayer.Provider provider, final com.google.android.youtube.player.YouTubePlayer player, boolean wasRestored) {
        // Stored so that the end of the playlist load and list taps can cue videos.
        this.Player = player;
        player.setOnFullscreenListener(new com.google.android.youtube.player.YouTubePlayer.OnFullscreenListener() {
            @Override
            public void onFullscreen(boolean b) {
                // The list is hidden while the player is fullscreen and shown again when it leaves
                // fullscreen.
                VideoList.setVisibility(b?View.GONE:View.VISIBLE);

            }
        });


    }

    @Override
    public void onInitializationFailure(com.google.android.youtube.player.YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
    }

    @Override
    public void onThumbnailLoaded(YouTubeThumbnailView youTubeThumbnailView, String videoId) {
        // The drawable and id are added at once, but the title only when its response arrives. For
        // a moment, title is one entry shorter.
        thumbnailViews.add(youTubeThumbnailView.getDrawable());
        VideoId.add(videoId);
        // The title request is asynchronous, so the loader only advances inside its callback.
        Call<ResponseBody> call = RetrofitClient.getClient(Utils.base_url).get_youtube_title(videoId);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The whole response body is used verbatim as the title. A title that the
                    // site does not give is left empty, so the rest of the playlist still loads.
                    String videoTitle = response.isSuccessful() ? response.body().string() : "";
                    title.add(videoTitle);
                    // Advancing only after the title is stored keeps one request in flight at a
                    // time and keeps all three lists the same length.
                    if (thumbnailLoader.hasNext()) {
                        thumbnailLoader.next();
                    } else {
                        // Built only after the last title, so with a three-video playlist all
                        // three lists hold 3 entries when getItemCount is first read.
                        adapter = new VideoListAdapter();
                        VideoList.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Shown first, so that a player that is not ready or a playid past the
                        // list leaves the screen usable.
                        main_layout.setVisibility(View.VISIBLE);
                        p_bar.setVisibility(View.GONE);
                        // With "playid" 1 and that three-video playlist, the second title is shown
                        // and the second video is cued.
                        txt_title.setText(title.get(videoposition));
                        Player.cueVideo(VideoId.get(videoposition));
                    }
                } catch (Exception e) {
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

    public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyView> {

        @Override
        public MyView onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.youtubplay, parent, false); //Inflating the layout
            return new MyView(v); //Creating ViewHolder and passing the object of type view

        }

        @Override
        public void onBindViewHolder(MyView holder, final int position) {
            // The row position indexes all three parallel lists.
            holder.imageView.setImageDrawable(thumbnailViews.get(position));
            holder.tx_title.setText(title.get(position));
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap cues the tapped video, once the player is ready, and updates the
                    // header title to match.
                    if (Player != null) Player.cueVideo(VideoId.get(position));
                    txt_title.setText(title.get(position));
                }
            });

        }

        @Override
        public int getItemCount() {
            return thumbnailViews.size();
        }

        public class MyView extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView tx_title;

            public MyView(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.thumbnailView);
                tx_title = (TextView) itemView.findViewById(R.id.tx_title);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is null if thumbnail initialisation never succeeded, so release only runs
        // when one exists.
        if (thumbnailLoader != null) {
            thumbnailLoader.release();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() so the slide animation applies to the finishing
        // transition.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
