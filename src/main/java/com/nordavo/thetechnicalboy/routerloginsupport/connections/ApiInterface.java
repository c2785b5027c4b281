/*
 * Declares the site's endpoints for Retrofit: post lists with embedded media, questions, reviews,
 * video titles, comments, and account sign-up, log-in and update. Paths are relative and are
 * joined to the base URL that RetrofitClient is given; fixed query parts sit in the path, and the
 * parameters are appended after them.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.connections;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The site's API. Every answer is handed over as raw text, and the callers parse it.
 */
public interface ApiInterface {

    /**
     * _embed asks the site to inline linked objects, which is where Blog finds wp:featuredmedia;
     * per_page caps the count, so "5" returns at most five posts.
     */
    @GET("wp-json/wp/v2/posts?_embed")
    Call<ResponseBody> get_categories_post_bylimit(@Query("categories") String category, @Query("per_page") String perpage);

    /**
     * Without per_page the site's default page size applies, so a large category returns only its
     * first page.
     */
    @GET("wp-json/wp/v2/posts?_embed")
    Call<ResponseBody> get_categories_post(@Query("categories") String category);

    /**
     * Every post: 100 is the most that the site gives on one page.
     */
    @GET("wp-json/wp/v2/posts?_embed&per_page=100")
    Call<ResponseBody> get_posts();

    @GET("api/get_posts/?post_type=question")
    Call<ResponseBody> get_question();

    @GET("api/get_posts/?post_type=review")
    Call<ResponseBody> get_review();

    @GET("youtube/title")
    Call<ResponseBody> get_youtube_title(@Query("id") String videoId);

    @GET("wp-json/wp/v2/comments")
    Call<ResponseBody> get_comments(@Query("post") String post);

    /**
     * FormUrlEncoded sends the fields as an application/x-www-form-urlencoded body, and Retrofit
     * leaves out a field whose value is null.
     */
    @FormUrlEncoded
    @POST("wp-json/wp/v2/comments")
    Call<ResponseBody> add_comment(@Field("post") String post, @Field("content") String content);

    /**
     * Its answer has the shape that LoginFragment checks and Session keeps.
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Call<ResponseBody> register(@Field("username") String username, @Field("first_name") String first_name, @Field("last_name") String last_name,
                                @Field("email") String email, @Field("password") String password, @Field("display_name") String display_name);

    @FormUrlEncoded
    @POST("api/user/login")
    Call<ResponseBody> login(@Field("email") String email, @Field("password") String password);

    /**
     * The site finds the account by its e-mail and changes its display name and nice name.
     */
    @FormUrlEncoded
    @POST("api/user/update")
    Call<ResponseBody> updateuser(@Field("display_name") String display_name, @Field("user_nicename") String user_nicename, @Field("user_email") String user_email);
}
