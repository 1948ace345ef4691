/*
 * Shows search results as a list of product descriptions, one text row per item. getView inflates
 * a row only when there is no view to recycle and reuses the ViewHolder stored in the view's tag
 * otherwise. The count and the row text come straight from the list passed to the constructor.
 * getItem returns null and getItemId returns 0, so callers must read the selected product from
 * their own copy of the list.
 */
package com.cynezo.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynezo.beans.SkuPriceListDetails1;

import java.util.ArrayList;
import java.util.List;

public class HomePageSearchAdapter extends BaseAdapter {

    /**
     * Held by reference, so the adapter shows whatever this list contains when the rows are drawn.
     */
    List<SkuPriceListDetails1> searchItemList;
    LayoutInflater inflater;
    Context mContext;
    private ArrayList<SkuPriceListDetails1> mOriginalValues; // Original Values
    private ArrayList<SkuPriceListDetails1> mDisplayedValues;    // Values to be displayed


    HomePageSearchAdapter(List<SkuPriceListDetails1> searchItemList, Context mContext) {
        this.searchItemList = searchItemList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return searchItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            if (inflater == null) {
                inflater = LayoutInflater.from(mContext);
            }
            // Inflated with a null root, so the layout_ attributes on the row's root are not
            // applied against the list.
            convertView = inflater.inflate(R.layout.homepage_search, null);
            holder.searchItemTextView = convertView.findViewById(R.id.search_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.searchItemTextView.setText(searchItemList.get(position).getProductDescription());
        return convertView;
    }

    private class ViewHolder {
        TextView searchItemTextView;
    }
}
