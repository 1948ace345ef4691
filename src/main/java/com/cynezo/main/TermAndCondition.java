package com.cynezo.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/*
 * Terms and conditions screen (drawer): the terms text, scrollable.
 */
public class TermAndCondition extends Fragment {
    private Context mContext;

    /**
     * The system re-creates fragments through this no-argument constructor; onAttach then supplies
     * the context.
     */
    public TermAndCondition() {
    }

    public TermAndCondition(Context context) {
        mContext = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces any context given to the constructor, so the views are built with the one the
        // fragment is attached to.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView rootView = new ScrollView(mContext);
        TextView terms = new TextView(mContext);
        // Padding is in pixels, not dp.
        terms.setPadding(32, 32, 32, 32);
        terms.setText(R.string.terms_text);
        rootView.addView(terms);
        return rootView;
    }
}
