/*
 * Lists the sub category names of the products side bar, one row per name, and highlights the
 * selected one. Each row's TextView is kept in subCategorylist by position, so that
 * changeBackgroundColor can recolor every row when a name is tapped. The tap then clears the
 * search text and starts loading that sub category's products.
 */
package com.cynezo.categories;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynezo.main.R;

import java.util.ArrayList;

public class ProductSubCategoryAdapter extends BaseAdapter
{

	public Context context;
	ArrayList<String> subCategoryNameList;
	ViewHolder holder;
	/**
	 * Holds the latest TextView built for each position; the list index equals the row position.
	 */
	ArrayList<TextView> subCategorylist=new ArrayList<TextView>();
	MediaPlayer mMediaPlayer;
	/**
	 * Index of the highlighted row; it starts at 0, so the first row is highlighted until another
	 * is tapped.
	 */
	int selectedPosition;
	
	public ProductSubCategoryAdapter(Context context,ArrayList<String> subCategoryNameList)
	{
		this.subCategoryNameList=subCategoryNameList;
		this.context=context;
	}

	public class ViewHolder
	{
        TextView subcategry_nameTextView;    
    }

	@Override
	public int getCount() 
	{
		return subCategoryNameList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	@Override
	public int getItemViewType(int position) 
	{
		// Each position is its own view type, so a recycled view is never offered for a different
		// position.
		return position;
	}

	@Override
	public int getViewTypeCount()
	{
		// At least 1, because adapter views reject a view type count below one, which an empty
		// list would otherwise give.
		return Math.max(getCount(), 1);
	}
	

	/*
	 * Builds a sub category row of the products side bar
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		try
		{
			// convertView is ignored and a new row is inflated on every call.
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.android_subcategory_layout, null);
			holder.subcategry_nameTextView=(TextView)convertView.findViewById(R.id.subcategry_name);
			holder.subcategry_nameTextView.setText(subCategoryNameList.get(position));
			// Replaces the stored view for a position already seen, or else appends; appending
			// relies on positions arriving in order, such as 0 before 1.
			if(position<subCategorylist.size())
				subCategorylist.set(position, holder.subcategry_nameTextView);
			else
				subCategorylist.add(holder.subcategry_nameTextView);
			if(position==selectedPosition)
				holder.subcategry_nameTextView.setTextColor(context.getResources().getColor(R.color.good_seeds));
			// The row position is kept as the view id so the click handler can find both the name
			// and the row to highlight.
			holder.subcategry_nameTextView.setId(position);
			holder.subcategry_nameTextView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try{
						mMediaPlayer =MediaPlayer.create(context, R.raw.tick1);
						mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
						mMediaPlayer.start();
						changeBackgroundColor(v.getId());
						ProductsActivity.searchCriteria = "";
						new ProductsActivity.GetProductsForSubCategory(subCategoryNameList.get(v.getId())).execute("");
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			});
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return convertView;
	}
	/**
	 * Colors the tapped row good_seeds and every other stored row black, and records the tapped
	 * row for later getView calls.
	 */
	void changeBackgroundColor(int id){
		try{
			selectedPosition=id;
			for(int i=0;i<subCategorylist.size();i++){
				if(i==id){
					subCategorylist.get(id).setTextColor(ContextCompat.getColor(context, R.color.good_seeds));
				}else{
					subCategorylist.get(i).setTextColor(ContextCompat.getColor(context, R.color.black));
				}
			}
		}catch (Exception e){

			e.printStackTrace();
		}
	}
}
