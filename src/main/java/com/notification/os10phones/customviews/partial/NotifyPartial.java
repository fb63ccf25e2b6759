/*
 * Notification list panel that attaches to and detaches from a shared parent. inflate creates the
 * view and records the parent; show stores the list, adds the view to the parent and wires a new
 * adapter; hide removes the view. onFinishInflate finds the list and its empty view and attaches
 * the item click listener and a footer holding the clear-all button. Both listeners change items
 * and adapter directly.
 */
package com.notification.os10phones.customviews.partial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.notification.os10phones.R;
import com.notification.os10phones.adapter.NotificationAdapter;
import com.notification.os10phones.customviews.widgets.TextViewOSNormal;
import com.notification.os10phones.model.NotificationInfo;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NotifyPartial extends RelativeLayout {
    private StickyListHeadersListView listView;
    private TextViewOSNormal emptyView;

    /**
     * Static field, so the latest inflate call decides which ViewGroup every instance's show and
     * hide use.
     */
    private static ViewGroup parent;
    /**
     * context, adapter and items are package-visible so both listeners can read and change them;
     * adapter and items stay null until show or updateItems runs.
     */
    Context context;
    NotificationAdapter adapter;
    ArrayList<NotificationInfo> items;

    public NotifyPartial(Context context) {
        super(context);
        this.context = context;
    }

    public NotifyPartial(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Must run after items is set, because the adapter is built from it; the list shows emptyView
     * when the adapter has no rows.
     */
    private void setupList() {
        listView.setEmptyView(emptyView);
        adapter = new NotificationAdapter(context, items);
        listView.setAdapter(adapter);
    }

    /**
     * With attachToRoot false the inflater returns the NotifyPartial root itself, which the cast
     * relies on; the view joins parent only in show.
     */
    public static NotifyPartial inflate(Context context, ViewGroup parent) {
        NotifyPartial partial = (NotifyPartial) LayoutInflater.from(context)
                .inflate(R.layout.partial_noty, parent, false);
        NotifyPartial.parent = parent;
        return partial;
    }

    public void hide() {
        parent.removeView(this);
        this.clearFocus();
    }

    public void show(ArrayList<NotificationInfo> lst) {
        this.items = lst;
        // The view is added to the parent before the list is wired.
        parent.addView(this);
        setupList();
        this.requestFocus();
        this.requestLayout();
    }

    /**
     * A new adapter replaces the old one, and the listeners see the new list through the items
     * field; onFinishInflate must have set listView.
     */
    public void updateItems(ArrayList<NotificationInfo> lst) {
        items = lst;
        adapter = new NotificationAdapter(context, items);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = this.findViewById(R.id.ltv_partial_noty);
        emptyView = this.findViewById(R.id.txv_partial_noty__empty);
        listView.setOnItemClickListener(new NotifyItemClickListener(this));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing the wrapped ListView as root with attach false only supplies matching layout
        // params; addFooterView places the clear-all row after the last item.
        View footer = inflater.inflate(R.layout.partial_today_footer, listView.getWrappedList(), false);
        Button btnClearAll = footer.findViewById(R.id.btn_partial_today_fotter__clear_all);
        btnClearAll.setOnClickListener(new ClearAllClickListener(this));
        listView.addFooterView(footer);
    }

}
