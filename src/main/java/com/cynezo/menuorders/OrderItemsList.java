/*
 * Adapter that lists the items of one order, one row per item. The row count comes from the list
 * given to the constructor, but each row's name, quantity, price and cost are read from the item
 * list of OrderDetailsFragment.mOrderDetailsResponse, a static field of that class. That response
 * must therefore be loaded and hold at least as many items as the constructor's list before the
 * list is drawn. Rows are inflated once and reused through a ViewHolder kept in the view's tag.
 */
package com.cynezo.menuorders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynezo.beans.OrderedItemsList;
import com.cynezo.main.R;

import java.util.ArrayList;
import java.util.List;

public class OrderItemsList extends BaseAdapter {

	Context mContext;
	ArrayList<OrderedItemsList> mItemDetails;

	public OrderItemsList(Context context, ArrayList<OrderedItemsList> itemDetails) {

		mContext = context;
		mItemDetails = itemDetails;
	}

	@Override
	public int getCount() {
		return mItemDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	public static class ViewHolder {
		TextView sNoTextView;
		TextView itemNameTextView;
		TextView qtyTextView;
		TextView mrpTextView;
		TextView salePriceTextView;
		TextView costTextView;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {

			ViewHolder holder;
			if (convertView == null) {

				LayoutInflater vi = (LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				holder = new ViewHolder();
				convertView = vi.inflate(
						R.layout.adapter_order_items_list_demo, null);

				holder.itemNameTextView = (TextView) convertView
						.findViewById(R.id.order_items_list_tv_item_name);
				holder.qtyTextView = (TextView) convertView
						.findViewById(R.id.order_items_list_tv_qty);
				holder.costTextView = (TextView) convertView
						.findViewById(R.id.order_items_list_tv_cost);
				holder.mrpTextView = (TextView) convertView
						.findViewById(R.id.order_items_list_tv_mrp);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// rows are bound from the currently loaded order details response
			List<OrderedItemsList> mItemDetails = OrderDetailsFragment.mOrderDetailsResponse
					.getItemDetails();

			// The serial-number and sale-price holder fields are not looked up above, so they stay
			// null and these branches are skipped; where set, the serial is position plus one,
			// e.g. row 0 shows "1".
			if (holder.sNoTextView != null) {
				holder.sNoTextView.setText(position + 1 + "");
			}
			// From here mItemDetails is the local response list, which hides the field of the same
			// name.
			holder.itemNameTextView.setText(mItemDetails.get(position)
					.getItem_name());
			holder.qtyTextView.setText(mItemDetails.get(position)
					.getOrdered_quantity() + "");
			holder.mrpTextView.setText(mItemDetails.get(position).getItem_price()
					+ "");
			if (holder.salePriceTextView != null) {
				holder.salePriceTextView.setText(mItemDetails.get(position).getItem_price()
						+ "");
			}
			// Built from the constructor's list through this.mItemDetails and only written to
			// standard output; the text view below shows the response's total cost without the
			// rupee prefix.
			String cost = mContext.getResources().getString(R.string.rupee)
					+ (this.mItemDetails.get(position).getTotal_cost());

			System.out.println(cost);
			holder.costTextView.setText(mItemDetails.get(position).getTotal_cost()
					+ "");

		} catch (Exception e) {
			// Any failure, such as a position past the response's item list, is printed and the
			// row is returned with whatever it showed before.
			e.printStackTrace();
		}
		return convertView;
	}
}
