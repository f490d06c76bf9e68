/*
 * EditText subclass with no added behaviour; each constructor forwards to the matching EditText
 * constructor, so layouts can use it wherever an EditText fits.
 */
package com.velvavex.myAds.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

public class CustomFontEdittext extends EditText {

    public CustomFontEdittext(Context context) {
        super(context);
    }

    public CustomFontEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor form exists in the platform only from Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomFontEdittext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
