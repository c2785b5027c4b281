/*
 * Builds the home screen as one vertical list of mixed rows, where each Model in dataSet picks its
 * row kind through its type field (0 to 8). getItemViewType passes that type through,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * holder. Most rows are filled by creating a nested RecyclerView or ViewPager over one of the
 * section lists. Those lists are filled beforehand through the add methods and addyoutubedata, and
 * are read only when a row binds. Clicks on "view more" links and brand images go back through the
 * HomeFragment's changefm and the Session, so every row shares the fragment and session given to
 * the constructor.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.Session;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.YouTubePlayer;
import com.nordavo.thetechnicalboy.routerloginsupport.fragments.HomeFragment;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.MenuModel;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.Model;

import java.util.ArrayList;
import java.util.List;

public class MultiViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row descriptors in display order. Each element's type field picks the row kind, while the
     * row's contents come from the section lists below.
     */
    ArrayList<Model> dataSet;
    Context mContext;
    Session session;
    HomeFragment homeFragment;
    /**
     * Thumbnails and titles for the video row. addyoutubedata replaces both of them together.
     */
    List<Drawable> thumbnailViews = new ArrayList<>();
    List<String> videoTitles = new ArrayList<>();
    /**
     * Per-section lists of Model items. Each one is passed to the nested adapter built when its
     * row binds. None of the add methods notify the adapter, so items added after a row has bound
     * appear only when that row binds again.
     */
    List blogslist = new ArrayList();
    List latestnewslist = new ArrayList();
    List addquestions = new ArrayList();
    List top5list = new ArrayList();
    List reviewlist = new ArrayList();
    List resentquelist = new ArrayList();
    /**
     * Holds the banner view from the ads layout. Requests are made in onBindViewHolder, not here.
     */
    public static class AdsViewHolder extends RecyclerView.ViewHolder {
        private AdView mAdView;
        public AdsViewHolder(View itemView) {
            super(itemView);

            mAdView = (AdView)itemView.findViewById(R.id.adView);

        }

    }

    /**
     * Holds the icon menu row, whose inner list and layout manager are set at bind time.
     */
    public static class TopMenuViewHolder extends RecyclerView.ViewHolder {
        protected RecyclerView recycler_view_list;
        public TopMenuViewHolder(View itemView) {
            super(itemView);
            recycler_view_list=itemView.findViewById(R.id.recycler_view_list);

            // Turning off nested scrolling keeps the inner list from taking scroll gestures meant
            // for the outer home list. The same call recurs in the other list holders.
            recycler_view_list.setNestedScrollingEnabled(false);
        }

    }
    /**
     * Holds the blog slider and its dot indicator.
     */
    public static class BlogsViewPagerHolder extends RecyclerView.ViewHolder{
        protected ViewPager mViewPager;
        protected TabLayout tabLayout;
        public BlogsViewPagerHolder(View itemView) {
            super(itemView);
            mViewPager = (ViewPager)itemView.findViewById(R.id.viewPageAndroid);
            tabLayout=(TabLayout)itemView.findViewById(R.id.tabDots);
            // The tabs are linked to the pager once per holder. The true flag makes them refresh
            // whenever a new adapter is set on the pager, so the dots follow the adapter set on
            // each bind.
            tabLayout.setupWithViewPager(mViewPager,true);
        }
    }
     /**
      * Holds a vertical news list and its view-more link. The top-five, question and review
      * holders repeat this shape.
      */
     public static class LatestNewsViewHolder extends RecyclerView.ViewHolder{
         TextView txt_ln_viewmore;
         protected RecyclerView recycler_view_list;
        public LatestNewsViewHolder(View itemView) {
            super(itemView);
            recycler_view_list=(RecyclerView)itemView.findViewById(R.id.recycler_view_list);
            recycler_view_list.setNestedScrollingEnabled(false);
            txt_ln_viewmore=(TextView) itemView.findViewById(R.id.txt_ln_viewmore);

        }
    }

    public static class TopFiveHolder extends RecyclerView.ViewHolder{
        TextView txt_ln_viewmore;
        protected RecyclerView recycler_view_list;
        public TopFiveHolder(View itemView) {
            super(itemView);
            recycler_view_list=(RecyclerView) itemView.findViewById(R.id.recycler_view_list);
            recycler_view_list.setNestedScrollingEnabled(false);
            txt_ln_viewmore=(TextView) itemView.findViewById(R.id.txt_ln_viewmore);
        }
    }

    /**
     * Unlike the other list holders, this one turns off nested scrolling at bind time rather than
     * in the constructor.
     */
    public static class YoutubeHolder extends RecyclerView.ViewHolder{
        TextView txt_ln_viewmore;
        RecyclerView VideoList;

        public YoutubeHolder(View itemView) {
            super(itemView);
            VideoList=(RecyclerView) itemView.findViewById(R.id.recycler_view_list);
            txt_ln_viewmore=(TextView) itemView.findViewById(R.id.txt_ln_viewmore);
        }
    }
    /**
     * Holds six brand images. Each gets a click listener in onBindViewHolder that selects a blog
     * category.
     */
    public static class Bottom_blog extends RecyclerView.ViewHolder{

        ImageView im_netgear,im_tplink,im_belkin,im_linksys,im_dlink,im_wicommfi;
        public Bottom_blog(View itemView) {
            super(itemView);

            im_netgear=(ImageView)itemView.findViewById(R.id.im_netgear);
            im_tplink=(ImageView) itemView.findViewById(R.id.im_tplink);
            im_belkin=(ImageView)itemView.findViewById(R.id.im_belkin);
            im_linksys=(ImageView) itemView.findViewById(R.id.im_linksys);
            im_dlink=(ImageView) itemView.findViewById(R.id.im_dlink);
            im_wicommfi=(ImageView) itemView.findViewById(R.id.im_wicommfi);
        }
    }
    /**
     * Holds the recent-questions list and its view-more link.
     */
    public static class RecentqueHolder extends RecyclerView.ViewHolder{
        Button btn_aq_answerquestion;
        TextView txt_ln_viewmore;
        protected RecyclerView recycler_view_list;
        public RecentqueHolder(View itemView) {
            super(itemView);
            recycler_view_list=(RecyclerView) itemView.findViewById(R.id.recycler_view_list);
            recycler_view_list.setNestedScrollingEnabled(false);
            txt_ln_viewmore=(TextView) itemView.findViewById(R.id.txt_ln_viewmore);
        }
    }
    /**
     * Holds the review list and its view-more link.
     */
    public static class ReviewHolder extends RecyclerView.ViewHolder{
        TextView txt_ln_viewmore;
        protected RecyclerView recycler_view_list;
        public ReviewHolder(View itemView) {
            super(itemView);
            recycler_view_list=(RecyclerView) itemView.findViewById(R.id.recycler_view_list);
            recycler_view_list.setNestedScrollingEnabled(false);
            txt_ln_viewmore=(TextView)itemView.findViewById(R.id.txt_ln_viewmore);
        }
    }

    /**
     * Appends one blog item for the slider. It is shown only once the blog row binds after this
     * call.
     */
    public void addblogslist(Model obj)
    {
        blogslist.add(obj);
    }
    public void addlatestnews(Model obj)
    {
        latestnewslist.add(obj);
    }
    public void addquestions(Model obj)
    {
        addquestions.add(obj);
    }
    public void addtop5(Model obj)
    {
        top5list.add(obj);
    }

    public void addreviewlist(Model model) {
        reviewlist.add(model);
    }

    public void addresentquelist(Model obj)
    {
        resentquelist.add(obj);
    }

        /**
         * Replaces the video lists with the given ones rather than appending to them. Both are
         * handed together to the video adapter when that row next binds.
         */
        public void addyoutubedata(List<Drawable> thumbnails,List<String> titles)
        {
            thumbnailViews=thumbnails;
            videoTitles=titles;
        }

    /**
     * Keeps the row list, context, fragment and session. The section lists start empty and are
     * filled afterwards through the add methods.
     */
    public MultiViewTypeAdapter(ArrayList<Model> data, Context context, HomeFragment homeFragment, Session session) {
        this.dataSet = data;
        this.mContext = context;
        this.homeFragment=homeFragment;
        this.session = session;
    }



    /**
     * Inflates the layout for the view type with the parent passed but not attached. This lets the
     * layout's own size attributes apply, and RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.topmenu, parent, false);
                viewHolder=new TopMenuViewHolder(v);
                break;
            case 1:
                View brow = LayoutInflater.from(parent.getContext()).inflate(R.layout.blogsadapter, parent, false);
                viewHolder=new BlogsViewPagerHolder(brow);
                break;
            case 2:
                View av = LayoutInflater.from(parent.getContext()).inflate(R.layout.adslayout, parent, false);
                viewHolder=new AdsViewHolder(av);
                break;
            case 3:
                View lnrow = LayoutInflater.from(parent.getContext()).inflate(R.layout.latestnewsadapter, parent, false);
                viewHolder=new LatestNewsViewHolder(lnrow);
                break;
            case 4:
                View tfrow = LayoutInflater.from(parent.getContext()).inflate(R.layout.topfiveadapter, parent, false);
                viewHolder=new TopFiveHolder(tfrow);
                break;
            case 5:
                View yrow = LayoutInflater.from(parent.getContext()).inflate(R.layout.youtubeadapter, parent, false);
                viewHolder=new YoutubeHolder(yrow);
                break;
            case 6:
                View bgrow = LayoutInflater.from(parent.getContext()).inflate(R.layout.blog_adapter, parent, false);
                viewHolder=new Bottom_blog(bgrow);
                break;
            case 7:
                View rquerow = LayoutInflater.from(parent.getContext()).inflate(R.layout.recentqueadapter, parent, false);
                viewHolder=new RecentqueHolder(rquerow);
                break;
            case 8:
                View revrow = LayoutInflater.from(parent.getContext()).inflate(R.layout.reviewadapter, parent, false);
                viewHolder=new ReviewHolder(revrow);
                break;

        }
        // Returns null for any view type without a case above.
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {

        // Passes the item's type through unchanged for 0 to 8; -1 and any other value give -1. For
        // example, a Model with type 5 yields view type 5, which onCreateViewHolder turns into a
        // YoutubeHolder.
        switch (dataSet.get(position).type) {

            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 6:
                return 6;
            case 7:
                return 7;
            case 8:
                return 8;
            case -1:
                return -1;
        }
        return -1;
    }

    /**
     * Fills the holder for the item's type. Each cast relies on getItemViewType having returned
     * the same type, so the holder class matches. Every bind builds a fresh nested adapter and
     * sets new click listeners, replacing whatever a recycled holder carried.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int listPosition) {
        Model object = dataSet.get(listPosition);
        // A null entry binds nothing and leaves the holder showing what it last held.
        if (object != null) {
            switch (object.type) {
                case 0:
                    // The six menu icons have empty labels and are rebuilt on each bind. Their
                    // click handling is left to MenuDataAdapter, which gets the fragment.
                    ArrayList<MenuModel> menu_item_list=new ArrayList<>();
                    menu_item_list.add(new MenuModel(R.drawable.whatsnew,""));
                    menu_item_list.add(new MenuModel(R.drawable.news,""));
                    menu_item_list.add(new MenuModel(R.drawable.question,""));
                    menu_item_list.add(new MenuModel(R.drawable.top,""));
                    menu_item_list.add(new MenuModel(R.drawable.blogs,""));
                    menu_item_list.add(new MenuModel(R.drawable.video,""));

                    MenuDataAdapter menuDataAdapter = new MenuDataAdapter(this.mContext, menu_item_list,homeFragment);
                    TopMenuViewHolder topMenuHolder = (TopMenuViewHolder) holder;
                    // The horizontal layout manager makes the icons scroll sideways inside the
                    // vertical home list.
                    topMenuHolder.recycler_view_list.setHasFixedSize(true);
                    topMenuHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    topMenuHolder.recycler_view_list.setAdapter(menuDataAdapter);
                    topMenuHolder.recycler_view_list.setNestedScrollingEnabled(false);
                    break;
                case 1:
                    // The slider is built from blogslist at bind time, so blogs added later appear
                    // only after this row binds again.
                    BlogsSlider blogsSlider = new BlogsSlider(mContext,blogslist,homeFragment);

                    ((BlogsViewPagerHolder) holder).mViewPager.setAdapter(blogsSlider);
                    break;
                case 2:
                    AdView av = new AdView(mContext);
                    av.setAdSize(AdSize.SMART_BANNER);
                    av.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    ((AdsViewHolder) holder).mAdView.loadAd(adRequest);


                    ((AdsViewHolder) holder).mAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                            // On any load failure, a new request is built and loaded at once on
                            // the same banner view, with no count or delay between attempts.
                            AdRequest adRequest = new AdRequest.Builder().build();
                            ((AdsViewHolder) holder).mAdView.loadAd(adRequest);
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }

                        @Override
                        public void onAdClosed() {
                        }
                    });
                    break;
                case 3:
                    // The news adapter gets latestnewslist as it stands at this bind.
                    LatestNewsAdapter ln_obj = new LatestNewsAdapter(this.mContext,latestnewslist);
                    LatestNewsViewHolder latestNewsHolder = (LatestNewsViewHolder) holder;
                    latestNewsHolder.recycler_view_list.setHasFixedSize(true);
                    latestNewsHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    latestNewsHolder.recycler_view_list.setAdapter(ln_obj);
                    latestNewsHolder.recycler_view_list.setNestedScrollingEnabled(false);
                    // View more asks the fragment to switch using code 1. The top-five, question
                    // and review rows use codes 3, 2 and 6, and the brand images use 4.
                    latestNewsHolder.txt_ln_viewmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            homeFragment.changefm(1);
                        }
                    });
                    break;
                case 4:
                    // The top-five adapter gets top5list as it stands at this bind.
                    TopFiveAdapter tf_obj=new TopFiveAdapter(this.mContext,top5list);
                    TopFiveHolder topFiveHolder =(TopFiveHolder) holder;
                    topFiveHolder.recycler_view_list.setHasFixedSize(true);
                    topFiveHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    topFiveHolder.recycler_view_list.setAdapter(tf_obj);
                    topFiveHolder.recycler_view_list.setNestedScrollingEnabled(false);
                    topFiveHolder.txt_ln_viewmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            homeFragment.changefm(3);
                        }
                    });
                    break;
                case 5:
                    // The video adapter gets whatever lists addyoutubedata last set, or the empty
                    // lists created with the adapter if it was never called.
                    YoutubeAdapter y_obj=new YoutubeAdapter(this.mContext, thumbnailViews, videoTitles);
                    YoutubeHolder youtubeHolder =(YoutubeHolder) holder;
                    youtubeHolder.VideoList.setHasFixedSize(true);
                    youtubeHolder.VideoList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    youtubeHolder.VideoList.setAdapter(y_obj);
                    youtubeHolder.VideoList.setNestedScrollingEnabled(false);
                    youtubeHolder.txt_ln_viewmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts the player with playid 0 and then sets the transition
                            // animation. The cast needs mContext to be a Home activity; otherwise
                            // a ClassCastException is thrown on click.
                            mContext.startActivity(new Intent(mContext,YouTubePlayer.class).putExtra("playid",0));
                            ((Home)mContext).overridePendingTransition(R.anim.enter, R.anim.exit);
                        }
                    });
                    break;
                case 6:
                    Bottom_blog bottom_blog=(Bottom_blog) holder;
                    bottom_blog.im_wicommfi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each brand click stores an id string and a display name in the
                            // session before switching with code 4, so both values are set by the
                            // time changefm runs.
                            session.setBlog_id("549");
                            session.setBlog_fm_name("Wicommfi");
                            homeFragment.changefm(4);
                        }
                    });

                    bottom_blog.im_linksys.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            session.setBlog_id("10");
                            session.setBlog_fm_name("Linksys");
                            homeFragment.changefm(4);
                        }
                    });

                    bottom_blog.im_dlink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            session.setBlog_id("9");
                            session.setBlog_fm_name("D-link");
                            homeFragment.changefm(4);
                        }
                    });
                    bottom_blog.im_belkin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            session.setBlog_id("8");
                            session.setBlog_fm_name("Belkin");
                            homeFragment.changefm(4);
                        }
                    });

                    bottom_blog.im_netgear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            session.setBlog_id("11");
                            session.setBlog_fm_name("Netgear");
                            homeFragment.changefm(4);
                        }
                    });

                    bottom_blog.im_tplink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            session.setBlog_id("12");
                            session.setBlog_fm_name("Tp-Link");
                            homeFragment.changefm(4);
                        }
                    });

                    break;
                case 7:
                    // The question adapter gets resentquelist; its rows choose between answered
                    // and unanswered layouts on their own.
                    RecentQueAdapter rc_obj=new RecentQueAdapter(this.mContext,resentquelist);
                    RecentqueHolder recentqueHolder=(RecentqueHolder)holder;

                    recentqueHolder.recycler_view_list.setHasFixedSize(true);
                    recentqueHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                    recentqueHolder.recycler_view_list.setAdapter(rc_obj);
                    recentqueHolder.recycler_view_list.setNestedScrollingEnabled(false);
                    recentqueHolder.txt_ln_viewmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            homeFragment.changefm(2);
                        }
                    });
                    break;
                case 8:
                    // The review adapter gets reviewlist as it stands at this bind.
                    ReviewAdapter rev_obj=new ReviewAdapter(this.mContext,reviewlist);
                    ReviewHolder reviewHolder=(ReviewHolder)holder;
                    reviewHolder.recycler_view_list.setHasFixedSize(true);
                    reviewHolder.recycler_view_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    reviewHolder.recycler_view_list.setAdapter(rev_obj);
                    reviewHolder.recycler_view_list.setNestedScrollingEnabled(false);
                    reviewHolder.txt_ln_viewmore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            homeFragment.changefm(6);
                        }
                    });
                    break;

            }
        }
    }




    /**
     * Counts rows in dataSet, not items in the section lists, because each row shows a whole
     * section.
     */
    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
