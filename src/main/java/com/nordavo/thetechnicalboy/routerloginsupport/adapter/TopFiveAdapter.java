/*
 * Renders Model items as cards with the topfive layout, like Top5Adapter but with a holder that
 * finds only the title, image, menu button and read-more area. Binding shows the title, loads the
 * image with Picasso, routes the menu button to Home.bottommenu with the item's id, title, content
 * and image, and makes the read-more area start Singlepage carrying those values as extras. Click
 * handlers cast the Context to Home, so the adapter must be constructed from a Home activity.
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
import com.nordavo.thetechnicalboy.routerloginsupport.modle.Model;

import java.util.List;

public class TopFiveAdapter extends RecyclerView.Adapter<TopFiveAdapter.SingleItemRowHolder> {
    private List itemsList;
    private Context mContext;

    public TopFiveAdapter(Context context, List itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.topfive, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int i) {

        // Elements of the raw list must be Model. Both click listeners capture this final
        // reference, and rebinding a recycled row replaces them, so clicks follow the row's
        // current item.
        final Model singleItem = (Model) itemsList.get(i);
        holder.txt_tv_title.setText(singleItem.getTitle());
        Picasso.with(mContext).load(singleItem.getImage())
                .fit()
                .into(holder.iv_image);

        holder.btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Home)mContext).bottommenu(singleItem.getId(),singleItem.getTitle(),singleItem.getContent(),singleItem.getImage());
            }
        });
        holder.ll_top_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extras use the keys id, title, content and image. The transition override
                // follows startActivity so that the enter and exit animations replace the default.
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
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView txt_tv_title;
        Button btn_menu;
        LinearLayout ll_top_readmore;
        ImageView iv_image;

        public SingleItemRowHolder(View view) {
            super(view);

            iv_image =(ImageView) view.findViewById(R.id.iv_tv_image);
            txt_tv_title =(TextView)view.findViewById(R.id.txt_tv_title);
            btn_menu =(Button)view.findViewById(R.id.btn_menu);
            // This layout's read-more container has the id ll_topadapter_readmore, unlike the
            // ll_top_readmore that Top5Adapter looks up.
            ll_top_readmore =(LinearLayout)view.findViewById(R.id.ll_topadapter_readmore);

        }
    }
}
