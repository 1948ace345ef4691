/*
 * Shows a fragment in the main content frame and records it on the back stack under its tag.
 */
package com.cynezo.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cynezo.main.R;

public class FragmentTransactionUtil {
    public static void transaction(Context aContext,String aFragmentTag,Fragment aFragment) {
        FragmentTransaction mFragmentTransaction;

        AppCompatActivity activity = (AppCompatActivity) aContext;
        mFragmentTransaction = activity.getSupportFragmentManager().beginTransaction();

        // Pops the entry with this tag and everything above it. For example, stack A,B,C opened
        // again with B becomes A,B instead of A,B,C,B.
        activity.getSupportFragmentManager().popBackStack(aFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        mFragmentTransaction.replace(R.id.content_frame, aFragment, aFragmentTag).addToBackStack(aFragmentTag);
        mFragmentTransaction.commit();

    }
}
