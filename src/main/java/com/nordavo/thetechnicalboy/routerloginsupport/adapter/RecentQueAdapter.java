/*
 * Shows each recent-question Model in one of two panels. When its content is exactly the text
 * "no", the unanswered panel shows the question and the answer buttons; otherwise the answered
 * panel shows the title and the HTML-rendered content. The caller's list is read by index on each
 * bind, and a null list counts as empty. The answer button hands the question's id and title to
 * the Home activity's changefm.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.actvities.Home;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.Model;

import java.util.List;

public class RecentQueAdapter extends RecyclerView.Adapter<RecentQueAdapter.SingleItemRowHolder> {

    private List itemsList;
    private Context mContext;

    public RecentQueAdapter(Context context, List itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated with no parent, so the root's layout size attributes are not applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.resentquelayout, null);
        return new SingleItemRowHolder(v);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        // Items must be Model objects with non-null content. The HTML is converted before the
        // check, even for unanswered questions.
        final Model singleItem = (Model) itemsList.get(i);
        String content = String.valueOf(Html.fromHtml(singleItem.getContent()));

        // "no" marks a question that has not been answered yet
        if (singleItem.getContent().equals("no")) {
            holder.notanswaredlayout.setVisibility(View.VISIBLE);
            holder.answer_layout.setVisibility(View.GONE);
            holder.txt_aq_question.setText(singleItem.getTitle());

        } else {
            holder.notanswaredlayout.setVisibility(View.GONE);
            holder.answer_layout.setVisibility(View.VISIBLE);
            holder.txt_rq_title.setText(singleItem.getTitle());
            holder.txt_rq_content.setText(content);

            holder.txt_rq_readmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        // This listener is set in both states, since for unanswered questions the panel is just
        // hidden.
        holder.answer_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "next page", Toast.LENGTH_SHORT).show();
            }
        });
        // singleItem is final, so the listener uses the item bound at this position. The cast
        // requires mContext to be a Home activity.
        holder.btn_aq_answerquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Home) mContext).changefm(singleItem.getId(), singleItem.getTitle());
            }
        });
        holder.btn_aq_requestanswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "YOUR REQUEST IS ACCEPT", Toast.LENGTH_SHORT).show();
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return (null != itemsList ? itemsList.size() : 0);
    }

    /**
     * Looks up the views of both panels once per row view, so binding only toggles visibility and
     * sets text.
     */
    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        TextView txt_rq_title, txt_rq_content, txt_rq_readmore, txt_aq_question;
        LinearLayout answer_layout, notanswaredlayout;
        Button btn_aq_requestanswer, btn_aq_answerquestion, btn_menu;
        FrameLayout fl_recques_readmore;

        public SingleItemRowHolder(View view) {
            super(view);

            this.answer_layout = (LinearLayout) view.findViewById(R.id.answer_layout);
            this.notanswaredlayout = (LinearLayout) view.findViewById(R.id.notanswaredlayout);
            this.txt_rq_title = (TextView) view.findViewById(R.id.txt_rq_title);
            this.txt_rq_content = (TextView) view.findViewById(R.id.txt_rq_content);
            this.txt_rq_readmore = (TextView) view.findViewById(R.id.txt_rq_readmore);
            this.txt_aq_question = (TextView) view.findViewById(R.id.txt_aq_question);
            this.btn_aq_requestanswer = (Button) view.findViewById(R.id.btn_aq_requestanswer);
            this.btn_aq_answerquestion = (Button) view.findViewById(R.id.btn_aq_answerquestion);
            this.fl_recques_readmore = (FrameLayout) view.findViewById(R.id.fl_recques_readmore);
            this.btn_menu = (Button) view.findViewById(R.id.btn_menu);
        }

    }

}
