/*
 * Subclasses supply the loading in onDisplayImage. generateImageView can be overridden; by default
 * it gives a view that crops its image to fill the cell.
 */
package com.evsatix.player.widget.groupimageview;

import android.content.Context;
import android.widget.ImageView;

/**
 * Supplies the image views of an image grid and loads each item's image into one.
 */
public abstract class NineGridImageViewAdapter<T> {

    public abstract void onDisplayImage(Context context, ImageView imageView, T t);

    public ImageView generateImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
