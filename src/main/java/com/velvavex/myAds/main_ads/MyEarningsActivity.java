/*
 * Puts the earnings pages in a ViewPager, one page each.
 */
package com.velvavex.myAds.main_ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvavex.myAds.R;

/**
 * My Earnings: the money transfer and the transaction history, a page each.
 */
public class MyEarningsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_earnings);
        ViewPager pager = findViewById(R.id.pager);
        // With this behaviour only the page on screen is resumed, so the history page's onResume
        // request runs when that page becomes visible, not when it is built beside it.
        pager.setAdapter(new MyEarningsPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
    }
}
