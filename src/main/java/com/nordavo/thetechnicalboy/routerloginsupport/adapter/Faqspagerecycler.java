/*
 * Binds Model items to rows built from the latestnews layout. Each row always shows its
 * first_layout variant and hides secound_layout. The title, the latnews_readmore block and the
 * txt_ln_readmore text each open Singlepage with the header "Latest News", and btn_menu opens
 * Home's bottom menu. The context must be a Home activity.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class Faqspagerecycler extends RecyclerView.Adapter<Faqspagerecycler.SingleItemRowHolder> {

    /**
     * Raw list; each element is cast to Model when bound.
     */
    private List itemsList;
    private Context mContext;

    public Faqspagerecycler(Context context, List itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;

    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated without a parent, so the root's layout_ attributes are not applied.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.latestnews, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {
        final Model singleItem = (Model) itemsList.get(i);
        holder.txt_ln_title.setText(singleItem.getTitle());
        // Content is HTML and is rendered with Html.fromHtml.
        holder.txt_ln_content.setText(Html.fromHtml(singleItem.getContent()));
        // Both visibilities are set on every bind, so a reused holder always ends up in the
        // first-layout state.
        holder.first_layout.setVisibility(View.VISIBLE);
        holder.secound_layout.setVisibility(View.GONE);
        // The image goes to iv_image, inside first_layout, which is the visible variant.
        Picasso.with(mContext).load(singleItem.getImage()).fit().into(holder.iv_image);
        // Passes the item's id, title, content and image to Home.bottommenu.
        holder.btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Home) mContext).bottommenu(singleItem.getId(),singleItem.getTitle(),singleItem.getContent(),singleItem.getImage());
            }
        });

        // These three listeners send identical intents, so a change to the extras has to be made
        // in all three.
        holder.txt_ln_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, Singlepage.class).putExtra("id", singleItem.getId()).putExtra("title", singleItem.getTitle()).putExtra("content", singleItem.getContent()).putExtra("image", singleItem.getImage()).putExtra("txt_head","Latest News"));
                ((Home) mContext).overridePendingTransition(R.anim.enter,R.anim.exit);

            }
        });
        // The whole read-more block is a tap target, as well as its text below.
        holder.latnews_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, Singlepage.class).putExtra("id", singleItem.getId()).putExtra("title", singleItem.getTitle()).putExtra("content", singleItem.getContent()).putExtra("image", singleItem.getImage()).putExtra("txt_head","Latest News"));
                ((Home) mContext).overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
        holder.txt_ln_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, Singlepage.class).putExtra("id", singleItem.getId()).putExtra("title", singleItem.getTitle()).putExtra("content", singleItem.getContent()).putExtra("image", singleItem.getImage()).putExtra("txt_head","Latest News"));
                ((Home) mContext).overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView txt_ln_title, txt_ln_content,txt_ln_readmore,txt_title_low;
        protected ImageView iv_image, iv_image_down,btn_menu;
        protected RelativeLayout first_layout;
        protected LinearLayout secound_layout,ll_two,ll_readmore,latnews_readmore;

        /**
         * Looks up every view the latestnews layout offers, including ones that onBindViewHolder
         * does not touch.
         */
        public SingleItemRowHolder(View view) {
            super(view);

            this.first_layout = (RelativeLayout) view.findViewById(R.id.first_layout);
            this.secound_layout = (LinearLayout) view.findViewById(R.id.secound_layout);
            this.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            this.iv_image_down = (ImageView) view.findViewById(R.id.iv_tv_image);
            this.txt_ln_title = (TextView) view.findViewById(R.id.txt_ln_title);
            this.txt_ln_content = (TextView) view.findViewById(R.id.txt_ln_content);
            this.txt_title_low=(TextView)view.findViewById(R.id.txt_title_low);
            this.ll_readmore=(LinearLayout)view.findViewById(R.id.ll_readmore);
            this.latnews_readmore=(LinearLayout)view.findViewById(R.id.latnews_readmore);
            this.txt_ln_readmore=(TextView)view.findViewById(R.id.txt_ln_readmore);
            this.btn_menu=(ImageView)view.findViewById(R.id.btn_menu);
        }

    }


}
