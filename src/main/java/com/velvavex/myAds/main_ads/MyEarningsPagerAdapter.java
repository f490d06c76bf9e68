/*
 * Supplies the two tabs of the earnings screen: position 0 is the money transfer screen and
 * position 1 the transaction history, each with its own title. getCount returns 2, so the pager
 * asks only for those positions, and the exception in getItem covers any other index.
 */
package com.velvavex.myAds.main_ads;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class MyEarningsPagerAdapter extends FragmentPagerAdapter {
    public MyEarningsPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(checkFragmentManager(fragmentManager), behavior);
    }

    /**
     * Intrinsics.checkNotNullParameter throws the NullPointerException for a null fragmentManager,
     * so the super constructor never receives null; throw null only satisfies the compiler.
     */
    private static FragmentManager checkFragmentManager(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            return fragmentManager;
        } else {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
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
                // Any other position gets the base class title.
                return super.getPageTitle(position);
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // A new fragment is made on each call; FragmentPagerAdapter calls getItem only
                // when it holds no fragment for that position yet.
                return new MoneyTransferFragment();

            case 1:
                return new TransactionHistoryFragment();

            default:
                throw new IllegalArgumentException("MyEarningsPagerAdapter:Invalid adapter position");
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
