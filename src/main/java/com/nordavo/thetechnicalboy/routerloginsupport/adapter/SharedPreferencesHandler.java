/*
 * Stores bookmarks as one JSON array string under the key "bookmarks" in a private preferences
 * file of the same name. Each call reads the array again, and an addition rewrites the whole
 * array, so separate handler instances agree through the shared file.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import com.nordavo.thetechnicalboy.routerloginsupport.modle.MyBookMarkModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the bookmarks in SharedPreferences, as one JSON array, so they outlive a restart.
 */
public class SharedPreferencesHandler {
    SharedPreferences mPreferences;

    public SharedPreferencesHandler(Context context) {
        mPreferences = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE);
    }

    public List<MyBookMarkModel> getBookmarks() {
        List<MyBookMarkModel> bookmarks = new ArrayList<>();
        try {
            // An absent key reads as "[]", so a first run gives an empty list; text that fails to
            // parse gives an empty list, or only the entries read before the bad one.
            JSONArray jsonArray = new JSONArray(mPreferences.getString("bookmarks", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = jsonArray.getJSONObject(i);
                bookmarks.add(new MyBookMarkModel(o.optString("id"), o.optString("title"), o.optString("content"), o.optString("image")));
            }
        } catch (JSONException e) {
        }
        return bookmarks;
    }

    /**
     * An item that is already kept is not added again.
     */
    public void addBookmark(MyBookMarkModel bookmark) {
        try {
            JSONArray jsonArray = new JSONArray(mPreferences.getString("bookmarks", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                // Duplicates are judged by id alone: a second bookmark with id "12" and a new
                // title is dropped, and the first one stays unchanged.
                if (jsonArray.getJSONObject(i).optString("id").equals(bookmark.getId())) {
                    return;
                }
            }
            jsonArray.put(new JSONObject().put("id", bookmark.getId()).put("title", bookmark.getTitle())
                    .put("content", bookmark.getContent()).put("image", bookmark.getImage()));
            // apply() updates the in-memory copy at once and writes to disk in the background, so
            // a getBookmarks call right after this already sees the item.
            mPreferences.edit().putString("bookmarks", jsonArray.toString()).apply();
        } catch (JSONException e) {
        }
    }
}
