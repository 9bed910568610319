/*
 * Supplies one page per section to a ViewPager, titled from Sections. Each page is a section
 * fragment added to the pager's container and found again by tag instead of being created anew.
 */
package com.calnotro.main;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.calnotro.helpers.Sections;

public class DetailsAdapter extends PagerAdapter {
  private Context mContext;
  private FragmentManager mFragmentManager;

  public DetailsAdapter(Context context, FragmentManager fragmentManager) {
    mContext = context;
    mFragmentManager = fragmentManager;
  }

  @Override
  public int getCount() {
    return Sections.getSections(mContext).size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return Sections.getTitle(mContext, position);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // A tag built from container id and position lets a fragment restored after recreation be
    // reused rather than duplicated.
    String tag = "android:switcher:" + container.getId() + ":" + position;
    Fragment fragment = mFragmentManager.findFragmentByTag(tag);
    if (fragment == null) {
      fragment = new DetailsFragment.SectionFragment();
      // commitNow attaches the fragment at once, so its view exists when isViewFromObject compares
      // it.
      mFragmentManager.beginTransaction().add(container.getId(), fragment, tag).commitNow();
    }
    return fragment;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return ((Fragment) object).getView() == view;
  }
}
