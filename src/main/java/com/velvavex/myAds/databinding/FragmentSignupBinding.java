/*
 * Inflates the sign-up layout and looks up each of its views once, keeping them in final fields so
 * callers skip findViewById. inflate is the only way to create one, and signupLayout is the same
 * object as the root.
 */
package com.velvavex.myAds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.velvavex.myAds.R;

/**
 * The views of fragment_signup.xml, in view binding's form.
 */
public final class FragmentSignupBinding {

    private final LinearLayout rootView;
    public final LinearLayout signupLayout;
    public final TextInputLayout tilFirstName;
    public final EditText etFirstName;
    public final EditText etLastName;
    public final TextInputLayout tilEmail;
    public final EditText etEmail;
    public final RadioGroup rgGender;
    public final RadioButton rbMale;
    public final RadioButton rbFemale;
    public final EditText etStatus;
    public final Button btnSignup;

    /**
     * A field stays null when the layout has no view with its id; etFirstName is looked up by
     * f_name.
     */
    private FragmentSignupBinding(LinearLayout rootView) {
        this.rootView = rootView;
        signupLayout = rootView;
        tilFirstName = rootView.findViewById(R.id.tilFirstName);
        etFirstName = rootView.findViewById(R.id.f_name);
        etLastName = rootView.findViewById(R.id.etLastName);
        tilEmail = rootView.findViewById(R.id.tilEmail);
        etEmail = rootView.findViewById(R.id.etEmail);
        rgGender = rootView.findViewById(R.id.rgGender);
        rbMale = rootView.findViewById(R.id.rbMale);
        rbFemale = rootView.findViewById(R.id.rbFemale);
        etStatus = rootView.findViewById(R.id.etStatus);
        btnSignup = rootView.findViewById(R.id.btnSignup);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSignupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so the parent only supplies layout params, then adds
        // the view by hand; a null parent is allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentSignupBinding((LinearLayout) root);
    }
}
