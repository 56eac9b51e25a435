/*
 * Base for fragments: onCreateView sets pan mode for the soft keyboard, keeps the activity,
 * inflates the subclass layout through initRootView and binds its views with ButterKnife. It then
 * looks up optional view_empty and ll_now views and calls initdata last, so subclasses set up
 * listeners with views already bound. It also holds scroll positions for paging, a toast helper
 * and an empty-state switch.
 */
package com.bridenia.wishes.ruyiku.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bridenia.wishes.R;
import com.bridenia.wishes.ruyiku.ui.DownMangerActivity;
import com.bridenia.wishes.ruyiku.utils.ToastUtils;

public abstract class BaseFragemnt extends Fragment {

    public FragmentActivity mActivity;
    public Context context;

    public View rootView;

    public Fragment mFragment;

    Unbinder unbinder;

    public View EmptyView;
    public View ll_now;
    /**
     * Scroll positions written by subclass scroll listeners: the index past the last visible row
     * and the row count.
     */
    public int last_index;
    public int total_index;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.mActivity = getActivity();
        this.context = getActivity();

        rootView = initRootView(inflater, container);
        unbinder = ButterKnife.bind(this, rootView);

        // findViewById gives null when the layout has no view with this id.
        EmptyView = rootView.findViewById(R.id.view_empty);

        ll_now = rootView.findViewById(R.id.ll_now);

        ButterKnife.bind(this, rootView);

        // initdata runs after binding, so subclasses can use their view fields there.
        initdata();

        return rootView;
    }


    public abstract View initRootView(LayoutInflater inflater, ViewGroup container);

    public abstract void initdata();

    public void Toast(String msg) {
        ToastUtils.showToast(context, msg);
    }

    public void showEmpty(boolean show) {

        // Showing the empty state also opens DownMangerActivity before swapping the two views.
        if (show) {
            startActivity(new Intent(getActivity(), DownMangerActivity.class));
            EmptyView.setVisibility(View.VISIBLE);
            ll_now.setVisibility(View.GONE);
        } else {
            EmptyView.setVisibility(View.GONE);
            ll_now.setVisibility(View.VISIBLE);
        }

    }


}
