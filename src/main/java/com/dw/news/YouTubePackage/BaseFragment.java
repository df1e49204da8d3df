/*
 * Base fragment that builds an empty RelativeLayout as its root view. Before returning that view,
 * it calls three empty hooks in fixed order, init then initInflation then initLoading, for
 * subclasses to fill in.
 */
package com.dw.news.YouTubePackage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    protected final String LOG_TAG = this.getClass().getSimpleName();

    protected Context mContext;
    public RelativeLayout rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        // Set before the hooks run so overrides can use mContext.
        mContext = getContext();

        // Created before the hooks so overrides can add children to rootView.
        rootView = new RelativeLayout(mContext);

        init();

        initInflation();

        initLoading();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void init(){
    }

    protected void initInflation(){
    }

    protected void initLoading(){
    }
}
