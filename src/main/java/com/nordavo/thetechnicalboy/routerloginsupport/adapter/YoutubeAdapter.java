/*
 * Lists videos as rows of a thumbnail drawable and a title, with a play button per row that opens
 * YouTubePlayer. The row count is the size of thumbnailViews, and each row reads both lists at its
 * own position. The player gets only the row index, under the extra playid, so it must map that
 * index to a video in the same order as these lists.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.YouTubePlayer;

import java.util.List;

/**
 * thumbnailViews and videoTitles are parallel lists matched by index. The context must be Home for the
 * transition cast.
 */
public class YoutubeAdapter  extends RecyclerView.Adapter<YoutubeAdapter.SingleItemRowHolder>
{

    private Context mContext;
    List<Drawable> thumbnailViews;
    List<String> videoTitles;

    public YoutubeAdapter(Context context,List<Drawable> thumbnailViews,List<String> videoTitles) {

        this.mContext = context;
        this.thumbnailViews = thumbnailViews;
        this.videoTitles= videoTitles;
    }
    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_raw, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int position) {

            // The drawable goes in as the view's background rather than its image source, so it is
            // stretched to fill the view's bounds.
            holder.iv_image.setBackground(thumbnailViews.get(position));




        // The row count comes from thumbnailViews, so videoTitles must be at least as long or this get
        // throws.
        holder.tx_title.setText(videoTitles.get(position));
        // Logs each bound title under the tag videoids.
        Log.i("videoids", videoTitles.get(position));

        holder.play_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the bind-time index captured by the final parameter. For example,
                // tapping the third row sends playid 2.
                mContext.startActivity(new Intent(mContext, YouTubePlayer.class)
                .putExtra("playid", position));
                ((Home)mContext).overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });

    }



    @Override
    public int getItemCount() {
        // A null thumbnail list gives zero rows, and videoTitles plays no part in the count.
        return (null != thumbnailViews ? thumbnailViews.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        ImageView play_bt,iv_image;
        TextView tx_title;

        public SingleItemRowHolder(View view) {
            super(view);

            play_bt =(ImageView) view.findViewById(R.id.play_bt);
            iv_image =(ImageView) view.findViewById(R.id.thumbnailView);
            tx_title = (TextView) view.findViewById(R.id.tx_title);
        }


    }
}
