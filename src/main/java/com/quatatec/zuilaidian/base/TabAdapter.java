/*
 * Pager adapter that serves fragments and tab titles from two parallel arrays, matched by index.
 * The page count comes from titles. The no-argument constructor uses empty arrays, so it shows no
 * pages.
 */
package com.quatatec.zuilaidian.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabAdapter extends FragmentPagerAdapter {
  private String[] titles;
  private Fragment[] fragments;

  public TabAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
    titles = new String[0];
    fragments = new Fragment[0];
  }

  /**
   * Stores the given arrays themselves, so later changes to them through setTitle show in the
   * caller's array too.
   */
  public TabAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
    super(fm);
    this.titles = titles;
    this.fragments = fragments;
  }

  @Override
  public Fragment getItem(int position) {
    // The fragments array needs an entry at every index below titles.length.
    return fragments[position];
  }

  @Override
  public int getCount() {
    return titles.length;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles[position];
  }

  public void setTitle(int index, String title) {
    // Replaces the title in place; the index must be within the titles array.
    titles[index] = title;
  }
}
