/*
 * Five-dot indicator that is either all empty or all filled. initView inflates the layout and
 * caches the five dot ImageViews, and setType then puts the same drawable on each of them, so no
 * partial level is ever shown.
 */
package com.notification.os10phones.customviews.others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.notification.os10phones.R;

public class PartialSignalView extends LinearLayout {

    /**
     * Cached by initView after inflation; setType needs them set.
     */
    private ImageView dot1, dot2, dot3, dot4, dot5;

    public PartialSignalView(Context context) {
        super(context);
        this.initView(context, null, 0);
    }

    /**
     * The XML constructor passes attrs on to initView, which reads neither attrs nor defStyle.
     */
    public PartialSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs, 0);
    }


    private void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            // Inflate view
            inflater.inflate(R.layout.partial_signal_strength, this);
            dot1 = this.findViewById(R.id.imv_partial_signal_strength__dot1);
            dot2 = this.findViewById(R.id.imv_partial_signal_strength__dot2);
            dot3 = this.findViewById(R.id.imv_partial_signal_strength__dot3);
            dot4 = this.findViewById(R.id.imv_partial_signal_strength__dot4);
            dot5 = this.findViewById(R.id.imv_partial_signal_strength__dot5);
        }
    }

    /**
     * Only zero counts as empty; any other value, negative or above five included, fills all five
     * dots. Example: setType(3) fills dot1 through dot5, not three of them.
     */
    public void setType(int type) {
        if (type == 0) {
            dot1.setImageResource(R.drawable.ic_signal_empty);
            dot2.setImageResource(R.drawable.ic_signal_empty);
            dot3.setImageResource(R.drawable.ic_signal_empty);
            dot4.setImageResource(R.drawable.ic_signal_empty);
            dot5.setImageResource(R.drawable.ic_signal_empty);
        } else {
            dot1.setImageResource(R.drawable.ic_signal_fill);
            dot2.setImageResource(R.drawable.ic_signal_fill);
            dot3.setImageResource(R.drawable.ic_signal_fill);
            dot4.setImageResource(R.drawable.ic_signal_fill);
            dot5.setImageResource(R.drawable.ic_signal_fill);
        }
    }
}
