/*
 * Backs a ViewPager with an almost endless page count while reusing only the first two views of
 * the list. instantiateItem moves view 0 or view 1 into the container by position parity, and
 * destroyItem takes it out again.
 */
package com.bridenia.wishes.ruyiku.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

@Deprecated
public class BannerAdapter extends PagerAdapter {

    /**
     * When not null, this must hold at least two views, since instantiateItem reads indexes 0 and
     * 1.
     */
    private List<View> mViewList;

    public BannerAdapter(List<View> mViewList) {
        this.mViewList = mViewList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A View can have only one parent. It is taken out of its current pager before re-adding,
        // so even positions show view 0 and odd positions show view 1.
        if(position%2==0){
            // Assumes the view's current parent, if it has one, is a ViewPager; a null parent
            // means the view is free to add.
            ViewPager mViewPager =(ViewPager)mViewList.get(0).getParent();
            if(mViewPager!=null){
                mViewPager.removeView(mViewList.get(0));
            }

            container.addView(mViewList.get(0));
            return mViewList.get(0);
        }else{
            ViewPager mViewPager =(ViewPager)mViewList.get(1).getParent();
            if(mViewPager!=null){
                mViewPager.removeView(mViewList.get(1));
            }
            container.addView(mViewList.get(1));
            return mViewList.get(1);
        }

    }

    @Override
    public int getCount() {
        if (null == mViewList) {
            return 0;
        }
        // Integer.MAX_VALUE lets the user keep swiping; for example, position 7 is odd and shows
        // view 1.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
