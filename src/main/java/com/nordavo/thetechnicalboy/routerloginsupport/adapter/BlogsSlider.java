/*
 * Pages blog posts in a ViewPager. For each position, instantiateItem inflates a blog card, fills
 * it from the Model at that index and adds it to the container. It returns the view itself as the
 * page key, so isViewFromObject is a plain identity check. The card's menu icon and "read more"
 * frame both need the context to be Home.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Singlepage;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.HomeFragment;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.Model;

import java.util.List;

public class BlogsSlider extends PagerAdapter {

    Context mContext;
    List dataSet;
    LayoutInflater layoutInflater;
    HomeFragment homeFragment;
    ImageView btn_menu;

    public BlogsSlider(Context context, List dataSet,HomeFragment fragment) {
        this.mContext = context;
        this.dataSet = dataSet;
        this.homeFragment=fragment;
    }

    @Override
    public int getCount() {
        // Unlike the list adapters, dataSet must be non-null here.
        return dataSet.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view returned by instantiateItem is the key object, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.blogslayout, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.blogsimage);
        btn_menu=(ImageView)view.findViewById(R.id.btn_menu);
        TextView txt_title=(TextView)view.findViewById(R.id.txt_title);
        TextView txt_ln_content = (TextView) view.findViewById(R.id.txt_ln_content);

        final Model singleItem=(Model) dataSet.get(position);
        txt_title.setText(singleItem.getTitle());
        txt_ln_content.setText(Html.fromHtml(singleItem.getContent()));
        // The placeholder shows until Picasso finishes loading the post image.
        Picasso.with(mContext).load(singleItem.getImage()).placeholder(R.drawable.plashholder).fit().into(imageView);
        // The pager expects instantiateItem itself to add the page to the container before
        // returning it.
        container.addView(view);

        ImageView iv_menu=(ImageView)view.findViewById(R.id.iv_menu);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Home) mContext).bottommenu(singleItem.getId(),singleItem.getTitle(),singleItem.getContent(),singleItem.getImage());
            }
        });
        FrameLayout fl_readmore=(FrameLayout)view.findViewById(R.id.fl_readmore);
        fl_readmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the full post with the same extras as the blog list, with the header set
                // to "Blog".
                mContext.startActivity(new Intent(mContext, Singlepage.class).putExtra("id", singleItem.getId()).putExtra("title", singleItem.getTitle()).putExtra("content", singleItem.getContent()).putExtra("image", singleItem.getImage()).putExtra("txt_head","Blog"));
                ((Home) mContext).overridePendingTransition(R.anim.enter,R.anim.exit);

            }
        });

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast relies on the blogslayout root being a LinearLayout.
        container.removeView((LinearLayout) object);
    }

}
