/*
 * Supplies the pages of a payment tab pager: the tab list sets the page count and titles, and each
 * tab builds its own fragment from the shared payment methods list and its position.
 */
package com.galtatia.fragments.payment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galtatia.models.payment.PaymentMethod;

import java.util.ArrayList;
import java.util.List;

public class PaymentFragmentPagerAdapter extends FragmentPagerAdapter {
  private List<PaymentTabsItem> mTabs;
  private ArrayList<PaymentMethod> mPaymentMethods;

  PaymentFragmentPagerAdapter(FragmentManager fm, List<PaymentTabsItem> tabs,
      ArrayList<PaymentMethod> paymentMethods) {
    super(fm);
    mTabs = tabs;
    mPaymentMethods = paymentMethods;
  }


  @Override
  public void finishUpdate(ViewGroup container) {
    try {
      // A NullPointerException thrown while the superclass commits page changes is printed and
      // swallowed, so the pager update does not crash.
      super.finishUpdate(container);
    } catch (NullPointerException nullPointerException) {
      nullPointerException.printStackTrace();
    }
  }

  @Override public int getCount() {
    return mTabs.size();
  }

  @Override public Fragment getItem(int position) {
    return mTabs.get(position).createFragment(mPaymentMethods, position);
  }

  @Override public CharSequence getPageTitle(int position) {
    return mTabs.get(position).getTitle();
  }
}
