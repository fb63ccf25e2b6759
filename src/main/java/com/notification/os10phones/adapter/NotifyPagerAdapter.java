/*
 * Provides a two-page pager: page 0 is a ToDayPartial showing the today list and page 1 is a
 * NotifyPartial showing the notify list. Each page view is also its own key object, so
 * isViewFromObject compares identity. The adapter keeps a reference to the last created or
 * destroyed partial of each page, which lets setItems push new lists into pages already built.
 */
package com.notification.os10phones.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.notification.os10phones.customviews.partial.NotifyPartial;
import com.notification.os10phones.customviews.partial.ToDayPartial;
import com.notification.os10phones.model.NotificationInfo;

import java.util.ArrayList;

/**
 * Pager adapter for the ViewPager class
 *
 */
public class NotifyPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<NotificationInfo> todayItems;
    private ArrayList<NotificationInfo> notifyItems;

    /**
     * Null until the matching page is first instantiated; setItems skips a null partial.
     */
    private ToDayPartial todayPartial;
    private NotifyPartial notifyPartial;

    public NotifyPagerAdapter(Context context,
                              ArrayList<NotificationInfo> todayItems,
                              ArrayList<NotificationInfo> notifyItems){
        this.context = context;
        this.todayItems = todayItems;
        this.notifyItems = notifyItems;
    }

    public void setItems(ArrayList<NotificationInfo> todayItems, ArrayList<NotificationInfo> notifyItems) {
        this.todayItems = todayItems;
        this.notifyItems = notifyItems;

        // Pages not yet created pick up the stored lists when instantiateItem calls show.
        if (notifyPartial != null) {
            notifyPartial.updateItems(this.notifyItems);
        }
        if (todayPartial != null) {
            todayPartial.updateEvents(this.todayItems);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Destroyed pages are hidden, not removed from the container, and stay referenced here.
        if (position == 0) {
            todayPartial = (ToDayPartial) object;
            todayPartial.hide();
        } else if (position == 1) {
            notifyPartial = (NotifyPartial) object;
            notifyPartial.hide();
        }
    }

    @Override
    public int getCount() {
        // Fixed at two, so instantiateItem and destroyItem only see positions 0 and 1.
        return 2;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RelativeLayout view = null;

        if (position == 0) {
            todayPartial = ToDayPartial.inflate(this.context, container);
            todayPartial.show(todayItems);
            todayPartial.setTag(position);
            view = todayPartial;
        } else if (position == 1) {
            notifyPartial = NotifyPartial.inflate(this.context, container);
            notifyPartial.show(notifyItems);
            notifyPartial.setTag(position);
            view = notifyPartial;
        }

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Valid because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
