package com.notification.os10phones.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.notification.os10phones.R;
import com.notification.os10phones.customviews.swipedown.ToolbarPanelLayout;
import com.notification.os10phones.model.AppInfo;

import java.util.List;

/**
 * Adapter for viewing applications in
 * the app chooser
 *
 */
public class AppListAdapter extends RecyclerView.Adapter<AppViewHolder> {
    Context context;
    List<AppInfo> apps;
    ToolbarPanelLayout panel;

    /**
     * Default constructor
     * @param context the Context
     * @param apps list of applications to be listed
     * @param panel the panel closed after an application is launched
     */
    public AppListAdapter(Context context, List<AppInfo> apps, ToolbarPanelLayout panel) {
        this.context = context;
        this.apps = apps;
        this.panel = panel;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are inserted or removed ahead of
        // it.
        return position;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Clears all app items
     */
    public void clear() {
        int size = apps.size();
        apps.clear();
        // The size is read before clearing because the removed range must cover the old item
        // count. On an empty list the range is zero.
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Creates a holder for this adapter
     * @param parent the ViewGroup parent
     * @param viewType the view type
     * @return The View holder
     */
    public AppViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout, parent, false);
        return new AppViewHolder(view);
    }

    /**
     * Binds the specific holder at the given position
     * @param holder the holder to be bound
     * @param position the holder position
     */
    public void bindHolder(final AppViewHolder holder, final int position) {
        // The icon is set as the background, so it is drawn to the bounds of the view.
        holder.icon.setBackground(apps.get(position).getIcon());
        // A new listener is made on every bind, so the position it captures matches the current
        // binding.
        holder.container.setOnClickListener(new ItemClickListener(this, holder, position));
    }

    /**
     * Adds the specified {@link AppInfo} at the end.
     * Notification is given.
     * @param s item
     */
    public void add(AppInfo s) {
        // The current size is the one index past the end that List.add accepts, so the item is
        // appended.
        add(s, apps.size()); // add at the end of the list.
    }

    /**
     * Adds the specified {@link AppInfo} at the given position;
     * notification is given.
     * @param s item
     * @param position item position
     */
    public void add(AppInfo s, int position) {
        // position must be between 0 and the size, inclusive, or the list throws before any
        // notification is sent.
        apps.add(position, s);
        notifyItemInserted(position);
    }
}
