/*
 * Backs a sticky-header list of notifications and a section index over it. At construction the
 * list is split into runs of consecutive entries with the same app name; the run start offsets and
 * their titles are cached and serve the SectionIndexer calls, while header grouping uses each
 * entry's sort order. Row views are recycled through holders kept in their tags, and each bound
 * row's clear button gets a CancelClickListener for its current position.
 */
package com.notification.os10phones.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;

import com.notification.os10phones.R;
import com.notification.os10phones.model.NotificationInfo;
import com.notification.os10phones.utils.TimeAgoFormatter;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Adapter for notifications
 */
public class NotificationAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {
    Context context;
    ArrayList<NotificationInfo> notifications;
    private LayoutInflater inflater;
    /**
     * Start index of each same-app run, in ascending order; empty when the list is empty.
     */
    private int[] sectionOffsets;
    private String[] sectionTitles;

    public NotificationAdapter(Context c, ArrayList<NotificationInfo> list) {
        super();
        context = c;
        notifications = list;
        inflater = LayoutInflater.from(context);

        // Titles are derived from the offsets, so the offsets must be computed first.
        sectionOffsets = computeSectionOffsets();
        sectionTitles = computeSectionTitles();
    }

    /**
     * Positions at which a new app name starts
     */
    private int[] computeSectionOffsets() {
        // Example: app names A, A, B, A give offsets 0, 2, 3, because a run ends whenever the name
        // changes, even back to one seen before.
        ArrayList<Integer> sectionList = new ArrayList<>();
        if (notifications.size() > 0) {
            String appName = notifications.get(0).getAppName();
            sectionList.add(0);
            for (int i = 1; i < notifications.size(); i++) {
                NotificationInfo notification = notifications.get(i);
                if (!notification.getAppName().equals(appName)) {
                    appName = notification.getAppName();
                    sectionList.add(i);
                }
            }
        }
        int[] sections = new int[sectionList.size()];
        for (int j = 0; j < sectionList.size(); j++) {
            sections[j] = sectionList.get(j);
        }
        return sections;
    }

    private String[] computeSectionTitles() {
        String[] sectionTitles = new String[sectionOffsets.length];
        for (int i=0; i < sectionOffsets.length; i++) {
            // The title of each section is the app name of its first entry; for the example above,
            // A, B, A.
            sectionTitles[i] = notifications.get(sectionOffsets[i]).getAppName();
        }
        return sectionTitles;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        NotyHeaderHolder holder;
        if (convertView == null) {
            RelativeLayout createdView = (RelativeLayout) inflater.inflate(R.layout.item_ltv_header_noty, parent, false);
            holder = NotyHeaderHolder.create(createdView);
            createdView.setTag(holder);
        } else {
            holder = (NotyHeaderHolder)convertView.getTag();
        }

        NotificationInfo item = getNotification(position);
        holder.title.setText(item.getAppName());
        holder.icon.setImageDrawable(item.getAppIcon());
        return holder.root;
    }

    public NotificationInfo getNotification(int position) {
        return notifications.get(position);
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with the same sort order share one sticky header, independent of the name-based
        // sections.
        return getNotification(position).getSortOrder();
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return getNotification(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForSection(int section) {
        // With no sections, every section maps to row 0.
        if (sectionOffsets.length == 0) {
            return 0;
        }

        // Out-of-range section numbers are clamped to the first or last section.
        if (section >= sectionOffsets.length) {
            section = sectionOffsets.length - 1;
        } else if (section < 0) {
            section = 0;
        }
        return sectionOffsets[section];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the last section whose start is at or below position: with offsets 0, 2, 3,
        // position 1 stops at index 1 and yields 0, and position 3 finishes the loop and yields 2.
        for (int i = 0; i < sectionOffsets.length; i++) {
            if (position < sectionOffsets[i]) {
                return i - 1;
            }
        }
        return sectionOffsets.length - 1;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotyChildHolder holder;
        if (convertView == null) {
            RelativeLayout createdView = (RelativeLayout) inflater.inflate(R.layout.item_ltv_child_noty, parent, false);
            holder = NotyChildHolder.create(createdView);
            createdView.setTag(holder);
        } else {
            holder = (NotyChildHolder)convertView.getTag();
        }

        NotificationInfo item = getNotification(position);
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getText());
        holder.timeAgo.setText(TimeAgoFormatter.format(item.getPostTime()));

        // A new listener is bound each time, so a recycled row's button carries the position it
        // now shows.
        holder.clearButton.setOnClickListener(new CancelClickListener(this, position));
        return holder.root;
    }
}
