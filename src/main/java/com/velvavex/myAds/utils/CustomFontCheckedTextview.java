/*
 * CheckedTextView subclass with no added behaviour; each constructor forwards to the matching
 * CheckedTextView constructor, so layouts can use it wherever a CheckedTextView fits.
 */
package com.velvavex.myAds.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class CustomFontCheckedTextview extends CheckedTextView {

    public CustomFontCheckedTextview(Context context) {
        super(context);
    }

    public CustomFontCheckedTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontCheckedTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor form exists in the platform only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomFontCheckedTextview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
