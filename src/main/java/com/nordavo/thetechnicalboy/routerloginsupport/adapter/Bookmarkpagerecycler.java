/*
 * Lists bookmarked posts as rows with a title and image. Tapping the image opens the post in
 * Singlepage. The context must be a Home activity, since the click handler casts it to apply the
 * transition.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Singlepage;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.MyBookMarkModel;

import java.util.List;

public class Bookmarkpagerecycler extends RecyclerView.Adapter<Bookmarkpagerecycler.SingleItemRowHolder> {

    /**
     * Raw list; each element is cast to MyBookMarkModel when bound.
     */
    private List itemsList;
    private Context mContext;

    public Bookmarkpagerecycler(Context context, List itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;

    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated without a parent, so the root's layout_ attributes are not applied.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.bookmarklist, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {
        final MyBookMarkModel singleItem = (MyBookMarkModel) itemsList.get(i);
        holder.txt_bookmark_title.setText(singleItem.getTitle());
        Picasso.with(mContext).load(singleItem.getImage()).fit().into(holder.iv_bookmark);
        // Only the image responds to taps; the title does not.
        holder.iv_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bookmarks open with the header "Blog", the same as posts opened from the blog
                // list.
                mContext.startActivity(new Intent(mContext, Singlepage.class).putExtra("id", singleItem.getId()).putExtra("title", singleItem.getTitle()).putExtra("content", singleItem.getContent()).putExtra("image", singleItem.getImage()).putExtra("txt_head","Blog"));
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
        protected ImageView iv_bookmark;
        protected TextView txt_bookmark_title;


        public SingleItemRowHolder(View view) {
            super(view);

            this.iv_bookmark = (ImageView) view.findViewById(R.id.iv_bookmark);
            this.txt_bookmark_title=(TextView) view.findViewById(R.id.txt_bookmark_title);


        }

    }


}
