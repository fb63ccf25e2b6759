/*
 * Acts as the root of the overlay window. onFinishInflate looks up the strip and panel children
 * and makes this layout the strip's touch listener, so a downward drag shows the panel and
 * closePanel animates it away. The two are kept opposite: the strip is visible exactly while the
 * panel is gone. Both paths call the PanelListener unconditionally, so it has to be set before the
 * first touch or close.
 */
package com.notification.os10phones.customviews.swipedown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.notification.os10phones.R;
import com.notification.os10phones.animation.AccelerateInterpolatorWrapper;

/**
 * A thin strip that, pulled down, opens the panel over the whole screen. closePanel slides the
 * panel back up and shows the strip again; the listener is told of both.
 */
public class ToolbarPanelLayout extends FrameLayout implements View.OnTouchListener {
    private View strip;
    private View panel;
    private float downY;
    private PanelListener listener;

    public interface PanelListener {
        void onPanelOpened();

        void onPanelClosed();
    }

    public ToolbarPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPanelListener(PanelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        strip = findViewById(R.id.viw_panel__strip);
        panel = findViewById(R.id.lnl_panel__content);
        strip.setOnTouchListener(this);
    }

    /**
     * The panel opens once a touch that began on the strip has moved down further than the
     * strip is high.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Uses screen coordinates rather than the view's own, so the distance does not change
            // with where the strip sits.
            downY = event.getRawY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && strip.getVisibility() == VISIBLE
                && event.getRawY() - downY > v.getHeight()) {
            // For example, a strip 30 pixels high that is touched at raw y 0 opens once the finger
            // passes y 30. The visibility check keeps later moves of the same drag from calling
            // onPanelOpened again.
            strip.setVisibility(GONE);
            panel.setVisibility(VISIBLE);
            listener.onPanelOpened();
        }
        // Returning true for ACTION_DOWN is what makes the MOVE events of the drag keep arriving
        // here.
        return true;
    }

    public void closePanel() {
        // Slides the panel up by its own height over 300 ms, speeding up as it goes.
        panel.animate().translationY(-panel.getHeight()).setDuration(300)
                .setInterpolator(new AccelerateInterpolatorWrapper(1f))
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        panel.setVisibility(GONE);
                        // Resetting the translation lets the next pull show the panel in place
                        // instead of still shifted off screen.
                        panel.setTranslationY(0);
                        strip.setVisibility(VISIBLE);
                        listener.onPanelClosed();
                    }
                });
    }
}
