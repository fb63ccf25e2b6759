/*
 * A card with an icon, a title and an inner container, where rows added from outside land in the
 * container rather than in the card itself. initView inflates the layout into this view and caches
 * the three children, and setTitle keeps the title text so callers can later match cards by it.
 */
package com.notification.os10phones.customviews.others;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.notification.os10phones.R;
import com.notification.os10phones.customviews.widgets.TextViewOSNormal;

public class NotifyItemView extends LinearLayout {
    private ImageView icon;
    private TextViewOSNormal titleView;
    private LinearLayout container;

    public String getTitle() {
        return title;
    }

    /**
     * Holds the last value given to setTitle; getTitle returns this field, not the text view's
     * content.
     */
    private String title;


    public NotifyItemView(Context context) {
        super(context);
        this.initView(context, null, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The icon, title and container are cached only in this branch, and the setters and add
        // methods below rely on them.
        if (inflater != null) {
            // Inflate view
            inflater.inflate(R.layout.item_noty_today_view, this);
            icon = this.findViewById(R.id.imv_item_noty_today_view__icon);
            titleView = this.findViewById(R.id.txv_item_noty_today_view__title);
            container = this.findViewById(R.id.lnl_item_noty_today_view__add_item);
        }
    }

    public void addContentView(View view) {
        container.addView(view);
    }

    /**
     * Overriding the one-argument addView sends it to the inner container; the inflate call in
     * initView adds children through a different overload, so it is not redirected here.
     */
    @Override
    public void addView(View view) {
        container.addView(view);
    }

    public void setIconDrawable(Drawable drawable){
        icon.setImageDrawable(drawable);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }

}
