/*
 * Backs a ViewPager with one blank View per title, so the pager has as many pages as the list has
 * entries but shows nothing itself and only moves an indicator bound to it.
 */
package com.solbevio.zzsc.ui.custom;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One empty page per title; a pager with it only drives an indicator.
 */
public class EmptyPagerAdapter extends PagerAdapter {
    private List<String> mTitles;

    public EmptyPagerAdapter(List<String> titles) {
        this.mTitles = titles;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = new View(container.getContext());
        // The page is added before it is returned, and the view itself is the key, so
        // isViewFromObject can match by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
