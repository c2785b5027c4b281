/*
 * Displays Model items as cards, each showing a title and an image loaded by Picasso, and offers
 * two actions per card. The menu button hands the item's id, title, content and image to the
 * hosting Home activity's bottommenu. Tapping the read-more area opens Singlepage with the same
 * four values as intent extras and then replaces the default activity transition with the enter
 * and exit animations. Both actions cast the adapter's Context to Home, so the adapter must be
 * built with a Home instance or a click throws ClassCastException.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Singlepage;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.Top5Fragment;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.Model;

import java.util.List;

public class Top5Adapter extends RecyclerView.Adapter<Top5Adapter.SingleItemRowHolder> {
    private List itemsList;
    private Context mContext;
    Top5Fragment top5Fragment;
    public Top5Adapter(Context context, List itemsList, Top5Fragment top5Fragment) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.top5Fragment =top5Fragment;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.top5, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int i) {

        // Entries of the raw list must be Model instances. singleItem is final so the click
        // listeners below can capture it, and each bind installs fresh listeners, so a recycled
        // row acts on its current item rather than the one it showed before.
        final Model singleItem = (Model) itemsList.get(i);
        holder.txt_tv_title.setText(singleItem.getTitle());

        holder.btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((Home)mContext).bottommenu(singleItem.getId(),singleItem.getTitle(),singleItem.getContent(),singleItem.getImage());

            }
        });
        // fit() defers the load until the ImageView has been measured, then resizes the image to
        // the view's bounds.
        Picasso.with(mContext).load(singleItem.getImage())
                .fit()
                .into(holder.iv_image);

        holder.ll_top_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra keys id, title, content and image must match the keys Singlepage
                // reads. overridePendingTransition is called right after startActivity, which is
                // when Android applies the custom animations.
                mContext.startActivity(new Intent(mContext, Singlepage.class)
                .putExtra("id", singleItem.getId())
                        .putExtra("title",singleItem.getTitle())
                        .putExtra("content", singleItem.getContent())
                        .putExtra("image", singleItem.getImage()));
                ((Home)mContext).overridePendingTransition(R.anim.enter,R.anim.exit);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView txt_tv_title,txt_top5_stars,txt_top5_comment;
        Button btn_menu;
        LinearLayout ll_top_readmore;
        ImageView iv_image,iv_top5_bookmark,iv_top5_share, iv_top5_comment,iv_top5_star;

        public SingleItemRowHolder(View view) {
            super(view);

            iv_image =(ImageView) view.findViewById(R.id.iv_tv_image);
            txt_tv_title =(TextView)view.findViewById(R.id.txt_tv_title);
            btn_menu =(Button)view.findViewById(R.id.btn_menu);
            iv_top5_bookmark =(ImageView)view.findViewById(R.id.iv_top5_bookmark);
            iv_top5_share =(ImageView)view.findViewById(R.id.iv_top5_share);
            iv_top5_comment =(ImageView)view.findViewById(R.id.iv_top5_comment);
            iv_top5_star =(ImageView)view.findViewById(R.id.iv_top5_star);
            txt_top5_stars =(TextView)view.findViewById(R.id.txt_top5_stars);
            txt_top5_comment =(TextView)view.findViewById(R.id.txt_top5_comment);
            ll_top_readmore =(LinearLayout)view.findViewById(R.id.ll_top_readmore);

        }
    }
}
