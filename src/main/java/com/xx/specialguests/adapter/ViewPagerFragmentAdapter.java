/*
 * Feeds a ViewPager with fragment pages and their titles from one list of fragment-title pairs.
 * setFragment replaces the list and clean empties it. getItem and getPageTitle index the same
 * list, so a page's fragment and title stay paired.
 */
package com.xx.specialguests.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ViewpageFragment> fragments=new ArrayList<>();

    private Context context;

    public ViewPagerFragmentAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context=context;
    }

    /**
     * 清除所有的数据
     */
    public void clean(){
        fragments.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position).fragment;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).title;
    }
    public void setFragment(ArrayList<ViewpageFragment> fragments){
        // This keeps the caller's list rather than a copy, so a later clean() empties the caller's
        // list as well.
        this.fragments=fragments;
        notifyDataSetChanged();
    }


    public static class ViewpageFragment{
        public Fragment fragment;
        public String title;
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager rebuild all pages after
        // notifyDataSetChanged. Without it, clean and setFragment would leave old fragments
        // showing.
        return POSITION_NONE;
    }
}
