/*
 * Shows a list of comments in a RecyclerView: each row inflates the latestnewscomment layout, and
 * binding casts the list entry at that position to Model, putting its title in the name view and
 * its content, parsed as HTML, in the content view. Rows get no click handlers, so the adapter
 * only displays data.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.Model;

import java.util.List;

public class Singlepagerecycler extends RecyclerView.Adapter<Singlepagerecycler.SingleItemRowHolder> {
    private List itemsList;
    private Context mContext;

    public Singlepagerecycler(Context context, List itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.latestnewscomment, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int i) {

        // The list is raw, so every element must be a Model or this cast throws ClassCastException
        // when the row is bound.
        final Model singleItem = (Model) itemsList.get(i);
        // A comment's title is its author.
        holder.txt_intlat_name.setText(singleItem.getTitle());
        // Html.fromHtml turns markup in the content into styled text, so tags show as formatting
        // rather than as literal characters.
        holder.txt_intlat_content.setText(Html.fromHtml(singleItem.getContent()));

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never reads from it.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView txt_intlat_date,txt_intlat_name,txt_intlat_content,txt_intlat_readmore;
        ImageView intlat_star,iv_image_down;

        public SingleItemRowHolder(View view) {
            super(view);
            intlat_star =(ImageView) view.findViewById(R.id.intlat_star);
            txt_intlat_date =(TextView)view.findViewById(R.id.txt_intlat_date);
            txt_intlat_name =(TextView)view.findViewById(R.id.txt_intlat_name);
            txt_intlat_content =(TextView)view.findViewById(R.id.txt_intlat_content);
            txt_intlat_readmore =(TextView)view.findViewById(R.id.txt_intlat_readmore);

        }
    }
}
