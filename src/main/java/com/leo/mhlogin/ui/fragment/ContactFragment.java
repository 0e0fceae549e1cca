/*
 * Hosts a two-page pager for contacts, with the group list at index 0 and the department list at
 * index 1. onCreateView inflates the layout, and then onActivityCreated binds the pager from it
 * and fills it. The inner adapter serves pages straight from the public fragments list. When a
 * page is selected, the hosting activity is told if it implements PageSelectListener. getInstance
 * hands out one cached instance, and onDestroy clears that cache and the static pager.
 */
package com.leo.mhlogin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valvolor.xiaomo.R;

import java.util.ArrayList;
import java.util.List;

public class ContactFragment extends Fragment {

    private View rootView;
    private FrameLayout leftFrame;
    private FrameLayout rightFrame;
    private ContactPagerAdapter pagerAdapter;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so every instance shares it; bindPager sets it and onDestroy clears it, which means
     * showGroupTab and showDepartmentTab need it to be non-null.
     */
    private static childViewPager pager;

    private static   ContactFragment instance = null;
    private static final String TAG =  "ContactFragment";

    private void initPager() {
        // The list is cleared first so a second onActivityCreated does not append a second pair of
        // pages; the add order fixes group at 0 and department at 1.
        fragments.clear();
        final GroupFragment myGroupFragment = new GroupFragment();
        DepartmentFragment myDepartFragment = new DepartmentFragment();
        fragments.add(myGroupFragment);
        fragments.add (myDepartFragment);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = new ContactPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // The hosting activity is told which tab is shown.
                if (getActivity() instanceof PageSelectListener) {
                    Log.e(TAG, "onPageSelected: i =====================  " + position);
                    ((PageSelectListener) getActivity()).onTabSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void bindPager() {
        pager =(childViewPager) rootView.findViewById(R.id.pager);
        pager.setScanScroll(false);


    }

    public interface PageSelectListener {
        void onTabSelected(int position);
    }

    public ContactFragment() {

    }


    /**
     * Creates the instance lazily on the first call and returns that same object until its
     * onDestroy clears the cache.
     */
    public static ContactFragment getInstance() {
        if (instance == null) {
            instance = new ContactFragment();
        }
        return instance;
    }

    public void showDepartmentTab() {
        // Index 1 is the DepartmentFragment, because initPager adds it second.
        pager.setCurrentItem(1);
    }

    public void showGroupTab() {
        pager.setCurrentItem(0);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The pager is bound before initPager, because initPager sets the adapter on it.
        bindPager();
        initPager();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pager = null;
        // The cache is cleared only when it holds this object, so destroying some other
        // ContactFragment leaves the cached one in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The view is inflated once per view lifecycle; onDestroyView releases it so a
            // recreated view is inflated again.
            if (rootView == null) {
                rootView = inflater.inflate(R.layout.fragment_contact,container,false);
            }
            return rootView;
    }

    public class ContactPagerAdapter extends FragmentPagerAdapter {
        public ContactPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {

            // Count and pages both come from fragments, so the list is filled before setAdapter in
            // initPager.
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
