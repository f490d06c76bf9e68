package com.velvavex.myAds.main_ads;

import androidx.fragment.app.Fragment;

import f.l.d.q;
import f.l.d.v;

import j.p.c.h_2;

public final class MyEarningsPagerAdapter extends v {
    public MyEarningsPagerAdapter(q fragmentManager, int behavior) {
        super(checkFragmentManager(fragmentManager), behavior);
    }

    /**
     * If h_2.a returns, throw null raises a NullPointerException, so the super constructor never
     * receives null.
     */
    private static q checkFragmentManager(q fragmentManager) {
        if (fragmentManager != null) {
            return fragmentManager;
        } else {
            h_2.a("fragmentManager");
            throw null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "My Earnings";

            case 1:
                return "Transaction History";

            default:
                return super.getPageTitle(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions must match getCount and the titles in getPageTitle.
        switch (position) {
            case 0:
                return new MoneyTransferFragment();

            case 1:
                return new TransactionHistoryFragment();

            default:
                throw new IllegalArgumentException("MyEarningsPagerAdapter:Invalid adapter position");
        }
    }

    @Override
    public int getCount() {
        // This must equal the number of cases handled in getItem, which throws for any other
        // position.
        return 2;
    }
}
