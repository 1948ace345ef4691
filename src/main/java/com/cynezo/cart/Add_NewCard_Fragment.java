/*
 * Shows the add_new_card layout with its tick image set to the tick_on drawable; the inflated view
 * is returned even if that lookup throws.
 */
package com.cynezo.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cynezo.main.R;

public class Add_NewCard_Fragment extends Fragment{
	Context mContext;
	ImageView codTickImage;
    /**
     * Android recreates fragments through this no-argument constructor, and in that case mContext
     * stays null.
     */
    public Add_NewCard_Fragment() {
    }
    @SuppressLint("ValidFragment")
	public Add_NewCard_Fragment(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.add_new_card, container, false);
        
        try {
        	codTickImage=(ImageView) v.findViewById(R.id.codTickImage);
        	codTickImage.setImageResource(R.drawable.tick_on);
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        
        return v;
    }
}
