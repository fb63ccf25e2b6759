package com.notification.os10phones.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.notification.os10phones.R;

/**
 * Holder class for the notification header
 */
class NotyHeaderHolder {
    public final RelativeLayout root;
    public final ImageView icon;
    public final TextView title;

    private NotyHeaderHolder(RelativeLayout root,
                             ImageView image,
                             TextView title) {
        // root is the view handed back as the header, and it carries this holder in its tag.
        this.root = root;
        this.icon = image;
        this.title = title;
    }

    /**
     * Creates a new header from the specified root view
     * @param root the view
     * @return holder
     */
    public static NotyHeaderHolder create(RelativeLayout root) {
        ImageView icon = root.findViewById(R.id.imv_item_ltv_header_noty);
        TextView title = root.findViewById(R.id.txv_item_ltv_header_noty);
        return new NotyHeaderHolder(root, icon, title);
    }
}
