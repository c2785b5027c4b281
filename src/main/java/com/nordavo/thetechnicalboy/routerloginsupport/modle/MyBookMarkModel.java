/*
 * Holds a bookmark as four package-private strings set only by the constructor; with no setters,
 * code outside the package can read a bookmark but not change it.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.modle;

/**
 * A bookmarked item, with what Singlepage needs to show it again.
 */
public class MyBookMarkModel {
    String id, title, content, image;

    /**
     * Arguments run id, title, content, image, unlike Model's id, image, title, content, so
     * swapped arguments would still compile.
     */
    public MyBookMarkModel(String id, String title, String content, String image) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return image;
    }
}
