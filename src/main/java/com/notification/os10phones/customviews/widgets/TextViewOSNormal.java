/*
 * Sets the normal sans-serif face in the constructor the layout inflater calls, so every XML
 * instance draws regular.
 */
package com.notification.os10phones.customviews.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the normal face of the platform's sans-serif font.
 */
public class TextViewOSNormal extends TextView {

    public TextViewOSNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so this face replaces any typeface given in the layout attributes.
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
