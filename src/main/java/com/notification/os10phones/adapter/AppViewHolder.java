package com.notification.os10phones.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.notification.os10phones.R;

/**
 * AppViewHolder class for the app chooser layout
 *
 */
public class AppViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    RelativeLayout container;



    /**
     * Default constructor
     * @param v the item view
     */
    public AppViewHolder(View v) {
        super(v);
        // findViewById gives null for an id missing from the layout, and bindHolder uses both
        // views without a check.
        icon = v.findViewById(R.id.img);
        container = v.findViewById(R.id.relative);
    }
}
