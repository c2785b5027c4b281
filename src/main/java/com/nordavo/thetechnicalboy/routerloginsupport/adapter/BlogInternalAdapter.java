/*
 * Binds a list of Model posts to blog cards in a RecyclerView. Each card shows the post title, a
 * header from the Session, the HTML content and an image loaded by Picasso. Tapping "read more"
 * opens Singlepage with the post's fields, and the menu icon calls Home.bottommenu. The context
 * must be a Home activity, because both click handlers cast it.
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
import com.nordavo.thetechnicalboy.routerloginsupport.Session;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Singlepage;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.Model;

import java.util.List;

public class BlogInternalAdapter extends RecyclerView.Adapter<BlogInternalAdapter.SingleItemRowHolder> {
    /**
     * Raw list; each element is cast to Model when bound.
     */
    private List itemsList;
    private Context mContext;
    Session session;

    public BlogInternalAdapter(Context context, List itemsList, Session session) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.session = session;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated without a parent, so layout_ attributes on the layout's root are not applied by
        // the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.blogslayout, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(final BlogInternalAdapter.SingleItemRowHolder holder, int i) {
        final Model singleItem = (Model) itemsList.get(i);
        holder.txt_title.setText(singleItem.getTitle());
        // Every card shows the same header, read from the session each time a row is bound.
        holder.txt_header.setText(session.getBlog_fm_name());
        // The content holds HTML markup, which Html.fromHtml renders to styled text.
        holder.txt_ln_content.setText(Html.fromHtml(singleItem.getContent()));
        Picasso.with(mContext).load(singleItem.getImage()).fit().into(holder.iv_image);
        holder.txt_ln_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Singlepage receives the post through these extra keys, with "txt_head" fixed to
                // "Blog".
                mContext.startActivity(new Intent(mContext, Singlepage.class).putExtra("id", singleItem.getId()).putExtra("title", singleItem.getTitle()).putExtra("content", singleItem.getContent()).putExtra("image", singleItem.getImage()).putExtra("txt_head","Blog"));
                ((Home) mContext).overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });

        holder.iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Home) mContext).bottommenu(singleItem.getId(), singleItem.getTitle(), singleItem.getContent(), singleItem.getImage());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        protected TextView txt_header;
        protected TextView txt_title, txt_ln_content;
        protected ImageView iv_image,iv_menu;
        protected RelativeLayout first_layout;
        protected LinearLayout secound_layout,ll_two;
        protected TextView txt_ln_readmore;

        public SingleItemRowHolder(View view) {
            super(view);
            this.txt_ln_content = (TextView) view.findViewById(R.id.txt_ln_content);
            this.txt_header = (TextView) view.findViewById(R.id.txt_header);
            this.iv_image = (ImageView) view.findViewById(R.id.blogsimage);
            this.txt_title = (TextView) view.findViewById(R.id.txt_title);
            this.txt_ln_readmore=(TextView)view.findViewById(R.id.txt_ln_readmore);
            this.iv_menu = (ImageView) view.findViewById(R.id.iv_menu);
        }
    }
}
