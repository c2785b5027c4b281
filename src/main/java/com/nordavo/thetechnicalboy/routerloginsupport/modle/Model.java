/*
 * Holds one row of a list and has three constructors. One sets only the type, leaving the strings
 * null and review_rate 0. One fills an item, and one fills a review by building on the item
 * constructor. Getters expose the package-private fields.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.modle;

/**
 * One row of a list. type picks the row's section or layout; the other fields are the item's
 * data, of which each list reads only the ones it shows.
 */
public class Model {
    public int type;
    /**
     * Package-private, so code outside this package reads them only through the getters below.
     */
    String id, image, title, content, techname;
    int review_rate;

    public Model(int type) {
        this.type = type;
    }

    public Model(int type, String id, String image, String title, String content) {
        this.type = type;
        this.id = id;
        this.image = image;
        this.title = title;
        this.content = content;
    }

    /**
     * A review: techname is the reviewer's name and review_rate the rating.
     */
    public Model(int type, String id, String techname, String title, String content, int review_rate) {
        // Passes an empty image to the item constructor, so a review's image is an empty string
        // instead of null, then sets the two review-only fields.
        this(type, id, "", title, content);
        this.techname = techname;
        this.review_rate = review_rate;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTechname() {
        return techname;
    }

    public int getReview_rate() {
        return review_rate;
    }
}
