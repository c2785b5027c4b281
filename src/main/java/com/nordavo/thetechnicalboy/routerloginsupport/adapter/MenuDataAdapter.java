/*
 * Shows menu tiles in a RecyclerView, each tile being an image whose drawable comes from a
 * MenuModel. A tap on a tile is forwarded to the owning HomeFragment's changefm with that tile's
 * list index.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.HomeFragment;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.MenuModel;

import java.util.ArrayList;

public class MenuDataAdapter extends RecyclerView.Adapter<MenuDataAdapter.SingleItemRowHolder>{

    private ArrayList<MenuModel> itemsList;
    private Context mContext;
    HomeFragment homeFragment;

    public MenuDataAdapter(Context context, ArrayList<MenuModel> itemsList, HomeFragment homeFragment) {
        this.itemsList = itemsList;
        this.mContext = context;
        this.homeFragment = homeFragment;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_single_card, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, final int position) {

        final MenuModel singleItem = itemsList.get(position);
        // image holds a drawable resource id, which is applied as the view's background rather
        // than its image source.
        holder.itemImage.setBackgroundResource(singleItem.image);

        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the index captured when this holder was bound; for example, tapping
                // the third tile calls changefm(2).
                homeFragment.changefm(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero tiles rather than an exception.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected ImageView itemImage;


        public SingleItemRowHolder(View view) {
            super(view);

            this.itemImage = (ImageView) view.findViewById(R.id.itemImage);

        }
    }

}
