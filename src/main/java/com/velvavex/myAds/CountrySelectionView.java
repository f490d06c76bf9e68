/*
 * Lays out a country-code spinner and a phone-number field side by side, and reads both back as
 * strings. The constructor builds both children in code. The spinner's choices come from the
 * country_codes string array, and callers read the code and the number separately, not as one
 * joined value.
 */
package com.velvavex.myAds;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.velvavex.myAds.utils.CustomFontEdittext;

/**
 * A mobile number with its country code: a code picker beside the number field.
 */
public class CountrySelectionView extends LinearLayout {

    private final Spinner codeSpinner;
    private final EditText numberField;

    /**
     * Takes an AttributeSet, so the view can be declared in a layout file.
     */
    public CountrySelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        codeSpinner = new Spinner(context);
        ArrayAdapter<CharSequence> codes = ArrayAdapter.createFromResource(context, R.array.country_codes,
                android.R.layout.simple_spinner_item);
        codes.setDropDownViewResource(R.layout.item_country_code);
        codeSpinner.setAdapter(codes);
        numberField = new CustomFontEdittext(context);
        numberField.setInputType(InputType.TYPE_CLASS_PHONE);
        numberField.setHint("Mobile number");
        addView(codeSpinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A width of 0 with weight 1 lets the number field take all the width the spinner leaves.
        addView(numberField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** The picked code, with its "+", such as "+91". */
    public String getCountryCode() {
        return codeSpinner.getSelectedItem().toString();
    }

    public String getMobileNumber() {
        return numberField.getText().toString();
    }

    public void setMobileNumber(String mobileNumber) {
        numberField.setText(mobileNumber);
    }
}
