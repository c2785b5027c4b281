/*
 * Feeds a RecyclerView with news entries. The first entry is drawn as a large card with title,
 * HTML content and image, and every later entry as a compact row with only title and image. Each
 * bound row wires three taps. The menu icon hands the entry's id, title, content and image to the
 * hosting Home activity's bottommenu. Two read-more views each open Singlepage with those same
 * four values plus a fixed "Latest News" heading. The context passed in must be the Home activity,
 * because the click handlers cast it to Home.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Singlepage;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.Model;

import java.util.List;

public class LatestNewsAdapter extends RecyclerView.Adapter<LatestNewsAdapter.SingleItemRowHolder> {

    /**
     * Untyped list: every element must be a Model, or binding throws ClassCastException.
     */
    private List itemsList;
    /**
     * Loads images through Picasso and starts activities; the click handlers also cast it to Home.
     */
    private Context mContext;

    BottomSheetBehavior behavior;

    public LatestNewsAdapter(Context context, List itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.latestnews, null);
        return new SingleItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int position) {

        final Model singleItem = (Model) itemsList.get(position);

        // Only index 0 gets the large card. With three entries, index 0 fills first_layout, and
        // indices 1 and 2 fill secound_layout. Both branches set both visibilities because a
        // recycled holder may arrive with the other layout still showing.
        if (position == 0) {
            holder.txt_ln_title.setText(singleItem.getTitle());
            // Content is parsed as HTML so markup appears as styled text rather than raw tags;
            // only the large card shows content.
            holder.txt_ln_content.setText(Html.fromHtml(singleItem.getContent()));
            holder.first_layout.setVisibility(View.VISIBLE);
            holder.secound_layout.setVisibility(View.GONE);
            // fit() scales the downloaded image to the ImageView's measured size.
            Picasso.with(mContext).load(singleItem.getImage()).fit().into(holder.iv_image);
        } else {
            holder.txt_title_low.setText(singleItem.getTitle());
            holder.first_layout.setVisibility(View.GONE);
            holder.secound_layout.setVisibility(View.VISIBLE);
            Picasso.with(mContext).load(singleItem.getImage()).fit().into(holder.iv_image_down);
        }

        // Listeners are replaced on every bind so they capture this position's entry rather than
        // one left from an earlier use of the holder.
        holder.btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Home) mContext).bottommenu(singleItem.getId(), singleItem.getTitle(), singleItem.getContent(), singleItem.getImage());
            }
        });

        holder.latnews_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sends the entry's fields as extras keyed id, title, content, image and txt_head;
                // the txt_ln_readmore handler builds an identical intent.
                mContext.startActivity(new Intent(mContext, Singlepage.class).putExtra("id", singleItem.getId()).putExtra("title", singleItem.getTitle()).putExtra("content", singleItem.getContent()).putExtra("image", singleItem.getImage()).putExtra("txt_head", "Latest News"));
                ((Home) mContext).overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        holder.txt_ln_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, Singlepage.class).putExtra("id", singleItem.getId()).putExtra("title", singleItem.getTitle()).putExtra("content", singleItem.getContent()).putExtra("image", singleItem.getImage()).putExtra("txt_head", "Latest News"));
                ((Home) mContext).overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });
    }

    /**
     * Caches child views of the latestnews layout once per inflated row, so binding does not
     * repeat findViewById lookups.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView txt_ln_title, txt_title_low, txt_ln_content, txt_ln_readmore;
        LinearLayout ll_two, latnews_readmore, ll_readmore, secound_layout;
        RelativeLayout first_layout;
        ImageView iv_image, iv_image_down, btn_menu;

        public SingleItemRowHolder(View view) {
            super(view);

            first_layout = (RelativeLayout) view.findViewById(R.id.first_layout);
            secound_layout = (LinearLayout)
                    view.findViewById(R.id.secound_layout);
            iv_image = (ImageView) view.findViewById(R.id.iv_image);
            iv_image_down = (ImageView) view.findViewById(R.id.iv_tv_image);
            btn_menu = (ImageView) view.findViewById(R.id.btn_menu);
            Button button = (Button) view.findViewById(R.id.button);
            txt_ln_title = (TextView) view.findViewById(R.id.txt_ln_title);
            txt_ln_content = (TextView) view.findViewById(R.id.txt_ln_content);
            txt_title_low = (TextView) view.findViewById(R.id.txt_title_low);
            ll_readmore = (LinearLayout) view.findViewById(R.id.ll_readmore);
            latnews_readmore = (LinearLayout) view.findViewById(R.id.latnews_readmore);
            txt_ln_readmore = (TextView) view.findViewById(R.id.txt_ln_readmore);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return (null != itemsList ? itemsList.size() : 0);
    }
}
