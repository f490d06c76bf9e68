/*
 * TextView subclass used for toolbar text; each constructor forwards to the matching TextView
 * constructor and adds no behaviour.
 */
package com.velvavex.myAds.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomFontToolbarText extends TextView {

    public CustomFontToolbarText(Context context) {
        super(context);
    }

    public CustomFontToolbarText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontToolbarText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor form exists in the platform only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomFontToolbarText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
