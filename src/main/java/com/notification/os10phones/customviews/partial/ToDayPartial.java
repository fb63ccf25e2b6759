/*
 * Builds the today panel from a list of notifications and keeps its date text current. show stores
 * the list, attaches to the shared parent and runs loadContent, which registers the tick receiver,
 * starts the background event load, writes the date and builds the cards. populateItems groups
 * rows into NotifyItemView cards keyed by app name, and the touch listeners edit events, itemViews
 * and eventList directly. context is static and set by every constructor, and parent is static and
 * set by every inflate call.
 */
package com.notification.os10phones.customviews.partial;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.notification.os10phones.R;
import com.notification.os10phones.customviews.others.NotifyItemView;
import com.notification.os10phones.loader.UsageLoadTask;
import com.notification.os10phones.model.NotificationInfo;
import com.notification.os10phones.model.UsageEntry;
import com.notification.os10phones.receiverapp.TimeTickReceiver;
import com.notification.os10phones.util.DimenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Today panel: notifications grouped per app name, plus the calendar events now and tomorrow. A
 * time-tick receiver is held while the panel is shown.
 */
public class ToDayPartial extends RelativeLayout {
    /**
     * These fields are package-visible because EventDataListener and the touch listeners write to
     * them.
     */
    TextView eventToday, eventTomorrow;
    LinearLayout eventList;

    UsageEntry todayEvent, tomorrowEvent;
    ArrayList<NotificationInfo> events;

    private TimeTickReceiver timeTickReceiver;

    private static ViewGroup parent;
    /**
     * Read statically by the touch listeners to reach system services and send broadcasts.
     */
    static Context context;
    /**
     * One card per distinct app name, in the order first seen; loadContent and updateEvents
     * rebuild it.
     */
    ArrayList<NotifyItemView> itemViews;

    public ToDayPartial(Context context) {
        super(context);
        ToDayPartial.context = context;
    }

    public ToDayPartial(Context context, AttributeSet attrs) {
        super(context, attrs);
        ToDayPartial.context = context;
    }

    public static ToDayPartial inflate(Context context, ViewGroup parent) {
        ToDayPartial today = (ToDayPartial) LayoutInflater.from(context)
                .inflate(R.layout.partial_today, parent, false);
        ToDayPartial.parent = parent;
        return today;
    }

    private void loadContent() {
        itemViews = new ArrayList<>();
        eventList.removeAllViews();
        // The null check keeps a repeated show from registering a second receiver while one is
        // held; onDetachedFromWindow resets the field, so the next show registers again.
        if (timeTickReceiver == null) {
            timeTickReceiver = new TimeTickReceiver(new TimeTickListener(this));
            context.registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        }

        // The calendar events arrive later through EventDataListener; the rows below are built
        // without waiting for them.
        UsageLoadTask task = new UsageLoadTask(context, new EventDataListener(this));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        updateDate();
        populateItems();
    }

    private void populateItems() {
        // events must already be set by show; entries without a content view are skipped.
        for (NotificationInfo info : events) {
            if (info.getContentView() != null) {
                boolean isCreate = true;

                // Cards are matched by exact equals between title and app name. Example: entries A
                // from app X, B from app Y and C from app X give two cards, with X holding A, a
                // separator bar and C.
                for (NotifyItemView itemView : itemViews) {
                    if (itemView.getTitle().equals(info.getAppName())) {
                        // The bar goes in before the new row, so separators appear only between
                        // rows of one card, at least 2 pixels tall.
                        LinearLayout bar = new LinearLayout(context);
                        bar.setMinimumHeight(2);
                        bar.setBackgroundResource(R.color.line);
                        itemView.addContentView(bar);

                        // apply inflates the notification's remote views into a fresh view, and
                        // each row gets a fixed height of 70 dp.
                        View view = info.getContentView().apply(context, null);
                        // A row that joins a card gets a listener that removes only itself, while
                        // a card's first row gets one that removes the whole card.
                        view.setOnTouchListener(new EventTouchListener(this, info));
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimenUtils.dpToPx(context, 70)));
                        itemView.addView(view);
                        isCreate = false;
                        break;
                    }
                }

                if (isCreate) {
                    NotifyItemView itemView = new NotifyItemView(context);
                    View view = info.getContentView().apply(context, null);
                    view.setOnTouchListener(new TodayItemTouchListener(this, info));
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimenUtils.dpToPx(context, 70)));
                    itemView.setIconDrawable(info.getAppIcon());
                    itemView.setTitle(info.getAppName());
                    itemView.addView(view);
                    eventList.addView(itemView);
                    itemViews.add(itemView);
                }
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    final void updateDate() {
        // Two-line label: the full weekday name and a comma, then the zero-padded day and the full
        // month name, in the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE,\ndd MMMM");
        String dateText = dateFormat.format(new Date());
        ((TextView) findViewById(R.id.txv_partial_today__date)).setText(dateText);
    }

    public void hide() {
        // Removing the view from an attached parent detaches it, and onDetachedFromWindow then
        // releases the tick receiver.
        parent.removeView(this);
        this.clearFocus();
    }

    public void show(ArrayList<NotificationInfo> lst) {
        this.events = lst;
        parent.addView(this);
        loadContent();
        this.requestFocus();
        this.requestLayout();
    }

    public void updateEvents(ArrayList<NotificationInfo> lst) {
        // All cards are rebuilt from scratch; itemViews must already exist, so show has to have
        // run before this.
        events.clear();
        events = lst;
        eventList.removeAllViews();
        itemViews.clear();
        populateItems();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in loadContent; the field is cleared so the next show
        // registers a new receiver.
        context.unregisterReceiver(timeTickReceiver);
        timeTickReceiver = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are looked up once inflation has finished; EventDataListener and populateItems
        // write to them later.
        eventToday = this.findViewById(R.id.txv_partial_today__event);
        eventTomorrow = this.findViewById(R.id.txv_partial_today__event_tomorow);
        eventList = this.findViewById(R.id.lnl_partial_today__list_noty);

        eventToday.setOnClickListener(new TodayEventClickListener(this));
        eventTomorrow.setOnClickListener(new TomorrowEventClickListener(this));
    }

}
