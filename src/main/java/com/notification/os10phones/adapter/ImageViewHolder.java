/*
 * Caches the ImageView of one image row; ImageAdapter stores it in that row view's tag.
 */
package com.notification.os10phones.adapter;

import android.widget.ImageView;

/**
 * Holder class for the images
 *
 */
class ImageViewHolder {
    final ImageAdapter adapter;
    ImageView image;

    ImageViewHolder(ImageAdapter adapter) {
        this.adapter = adapter;
    }
}
