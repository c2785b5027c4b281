/*
 * Shows one item on its own screen. The header, title, HTML body and image come straight from the
 * launching intent, while the comments are fetched from the site by the item's id. The list and
 * the adapter share commentlist, so get_comments only appends to it and then tells the adapter to
 * redraw. The fetch runs once from onCreate, so a rotation fetches again into a new activity.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.actvities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.nordavo.thetechnicalboy.routerloginsupport.R;
import com.nordavo.thetechnicalboy.routerloginsupport.adapter.Singlepagerecycler;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.RetrofitClient;
import com.nordavo.thetechnicalboy.routerloginsupport.connections.Utils;
import com.nordavo.thetechnicalboy.routerloginsupport.modle.Model;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One item. Its body is the Latestnewsinternal fragment, filled from the extras id, title,
 * content, image and txt_head; the item's comments follow it.
 */
public class Singlepage extends AppCompatActivity {
    List commentlist = new ArrayList();
    Singlepagerecycler adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlepage);
        // Each extra is read with getString, which yields null for an absent key, so the launching
        // code must put id, title, content, image and txt_head.
        Bundle extras = getIntent().getExtras();

        ((TextView) findViewById(R.id.txt_head)).setText(extras.getString("txt_head"));
        ((TextView) findViewById(R.id.txt_intlat_header)).setText(extras.getString("title"));
        ((TextView) findViewById(R.id.txt_intlat_body)).setText(Html.fromHtml(extras.getString("content")));
        // The placeholder shows while the image loads; fit() scales the image to the ImageView's
        // measured size and waits for layout before loading.
        Picasso.with(this).load(extras.getString("image")).placeholder(R.drawable.plashholder).fit().into((ImageView) findViewById(R.id.iv_inlat_image));

        RecyclerView rv_comments = (RecyclerView) findViewById(R.id.rv_comments);
        rv_comments.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // With its own nested scrolling off, the list is scrolled by a scrolling parent as a whole
        // instead of separately.
        rv_comments.setNestedScrollingEnabled(false);
        adapter = new Singlepagerecycler(this, commentlist);
        rv_comments.setAdapter(adapter);
        get_comments(extras.getString("id"));
    }

    public void get_comments(String id) {
        if (!Utils.isOnline(this)) {
            Utils.nointernet(this);
        } else {
            Call<ResponseBody> call = RetrofitClient.getClient(Utils.base_url).get_comments(id);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        try {
                            // The endpoint answers a JSON array of comments, and content.rendered
                            // holds the comment as HTML; an empty array leaves the list empty.
                            JSONArray jsonArray = new JSONArray(response.body().string());
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject comment = jsonArray.getJSONObject(i);
                                // A comment row shows its author as the title.
                                commentlist.add(new Model(0, comment.optString("id"), "", comment.optString("author_name"),
                                        comment.getJSONObject("content").optString("rendered")));
                            }
                            // A single notify after the loop redraws once for all rows; if parsing
                            // throws, rows appended before the failure stay in commentlist but are
                            // not drawn until a later notify.
                            adapter.notifyDataSetChanged();
                        } catch (Exception ex) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Only a connect timeout is reported; other failures and non-2xx answers leave
                    // the list empty without a message.
                    if ("connect timed out".equals(t.getMessage())) {
                        Utils.nointernet(Singlepage.this);
                    }
                }
            });
        }
    }
}
