/*
 * Shows each review Model as a rating bar, a technician name, HTML-rendered content and a title
 * split over lines. Items are read by index from the caller's list at bind time, and a null list
 * counts as empty.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.Model;

import java.util.List;

public class ReviewAdapter  extends RecyclerView.Adapter<ReviewAdapter.SingleItemRowHolder> {

    private List itemsList;
    private Context mContext;
    TextView content;

    public ReviewAdapter(Context context, List itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated with no parent, so the root's layout size attributes are not applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reviewlayout, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        // Content and title must be non-null, since trim and replace are called on them.
        Model singleItem = (Model) itemsList.get(i);

        holder.rv_ratingbar.setRating(singleItem.getReview_rate());
        holder.tech_name.setText(singleItem.getTechname());

        // Trims the raw HTML and then the converted text, because HTML conversion can leave
        // trailing line breaks after block tags.
        String content= ""+Html.fromHtml(singleItem.getContent().trim());
        holder.content.setText(content.trim());

        // " @ " separates the lines of the review title
        String title = singleItem.getTitle().replace(" @ ","\n");
        // For example, "Setup @ Router" shows as two lines, Setup and Router.
        holder.title.setText(title);

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {


        TextView tech_name,title,content;
        RatingBar rv_ratingbar;

        public SingleItemRowHolder(View view) {
            super(view);

            this.rv_ratingbar = (RatingBar) view.findViewById(R.id.rv_ratingbar);
            this.tech_name =(TextView) view.findViewById(R.id.tech_name);
            this.content =(TextView) view.findViewById(R.id.content);
            this.title = (TextView) view.findViewById(R.id.title);


        }

    }

}
