/*
 * Holds the views of one notification row so that a recycled row can be rebound without repeated
 * lookups; NotificationAdapter stores it in the row's tag and fills the title, content, time and
 * clear button on each bind.
 */
package com.notification.os10phones.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.notification.os10phones.R;
import com.notification.os10phones.customviews.widgets.TextViewOSBold;
import com.notification.os10phones.customviews.widgets.TextViewOSLight;
import com.notification.os10phones.customviews.widgets.TextViewOSNormal;

/**
 * Notification Holder class for notification view
 */
class NotyChildHolder {
    /**
     * The row's top view, which getView returns as the row.
     */
    public final RelativeLayout root;
    public final TextViewOSBold title;
    public final TextViewOSNormal content;
    public final TextViewOSLight timeAgo;
    public final ImageView clearButton;

    /**
     * Private so that instances come only from create, which looks the views up.
     */
    private NotyChildHolder(RelativeLayout root,
                            TextViewOSBold title,
                            TextViewOSNormal content,
                            TextViewOSLight timeAgo,
                            ImageView clearButton) {
        this.root = root;
        this.title = title;
        this.content = content;
        this.timeAgo = timeAgo;
        this.clearButton = clearButton;
    }

    /**
     * Creates a NotyChildHolder with the specified Visual view
     *
     * @param root the visual view
     * @return the created holder
     */
    public static NotyChildHolder create(RelativeLayout root) {
        // The lookups expect the item_ltv_child_noty layout; the title field takes the view with
        // the app-name id.
        TextViewOSBold title = root.findViewById(R.id.txv_item_ltv_child_noty__app_name);
        TextViewOSNormal content = root.findViewById(R.id.txv_item_ltv_child_noty__content);
        TextViewOSLight timeAgo = root.findViewById(R.id.txv_item_ltv_child_noty__time_ago);
        ImageView clearButton = root.findViewById(R.id.imv_item_ltv_child_noty__clear);

        return new NotyChildHolder(root, title, content, timeAgo, clearButton);
    }
}
