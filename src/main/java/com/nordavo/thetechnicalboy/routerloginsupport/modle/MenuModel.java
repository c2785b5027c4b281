/*
 * Holds one menu strip entry: both fields are public and mutable, and the constructor only copies
 * its two arguments into them.
 */
package com.nordavo.thetechnicalboy.routerloginsupport.modle;

/**
 * One icon of the home menu strip: a drawable resource id and its label.
 */
public class MenuModel {
    public int image;
    public String name;

    public MenuModel(int image, String name) {
        this.image = image;
        this.name = name;
    }
}
