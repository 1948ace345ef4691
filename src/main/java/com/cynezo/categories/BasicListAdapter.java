/*
 * Turns a list of strings into list rows, one row per string, using the row_basic_list layout.
 * Recycled rows keep a ViewHolder in their tag, so each row's child views are looked up only once,
 * when the row is inflated. On each bind the row shows its string, and a RelativeLayout is shown
 * or hidden depending on the row's position. Any exception while binding is printed, and the row
 * is returned as it stands.
 */
package com.cynezo.categories;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynezo.main.R;

import java.util.ArrayList;

public class BasicListAdapter extends BaseAdapter
{
	public Context context;
	ArrayList<String> basicListArray;
	ArrayList<Integer> imagesList=new ArrayList<Integer>();
	Typeface tf;



	/**
	 * The caller's list is kept by reference, so later changes to it show up in getCount and
	 * getView.
	 */
	public BasicListAdapter(Context context,ArrayList<String> result) {
		this.context=context;
		this.basicListArray=result;

	}

	@Override
	public int getCount()
	{
		// size of the array
		return basicListArray.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		// not using fuction
		return null;
	}

	@Override
	public long getItemId(int position) {
		// not using fuction
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row already carries its ViewHolder as a tag, so findViewById runs only for
		// newly inflated rows.
		View rowView=convertView;
		ViewHolder viewHolder;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			viewHolder = new ViewHolder();
			rowView = inflater.inflate(R.layout.row_basic_list, null);
			viewHolder.itemTextView = (TextView) rowView.findViewById(R.id.navigation_item_name);
			viewHolder.relativeLayout=(RelativeLayout) rowView.findViewById(R.id.relative);
			rowView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) rowView.getTag();
		}
		try
		{
			//Font loaded from assets
			tf = Typeface.createFromAsset(context.getAssets(),context.getResources().getString(R.string.standard_font));

			// An out-of-range position throws here and is caught below, which leaves a recycled
			// row showing its old text.
			viewHolder.itemTextView.setText(basicListArray.get(position));
			// Even positions (0, 2, 4) hide the RelativeLayout and odd positions show it; for
			// example, position 3 gives 3 % 2 == 1, so it becomes VISIBLE.
			if(position%2 == 0)
				viewHolder.relativeLayout.setVisibility(View.GONE);
			else
			{
				viewHolder.relativeLayout.setVisibility(View.VISIBLE);
				if(position == 6)
				{
					viewHolder.relativeLayout.setVisibility(View.GONE);
				}
			}

		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return rowView;
	}


	/**
	 * Holds the child views found in one inflated row, so they can be reused through the row's
	 * tag.
	 */
	public static class ViewHolder
	{
		TextView itemTextView;
		ImageView itemImageView;
		RelativeLayout relativeLayout;
	}

}
