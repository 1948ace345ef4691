/*
 * Feeds a ListView with one row per ordered item, drawn from seven parallel lists that the
 * constructor stores by reference and getView reads at the same index. getCount takes the row
 * count from the item-name list alone, so every other list must be at least that long. Each row
 * layout is inflated once, its text views are cached in a ViewHolder on the view's tag, and it is
 * rebound on reuse. Quantity and MRP are rescaled by the item's minimum sale quantity before
 * display.
 */
package com.cynezo.menuorders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynezo.main.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderDetailsAdapter extends BaseAdapter {
	View orderDetailview;
	int statusPosition;
	Context mcontext;
	ArrayList<String> item_nameList;
	ArrayList<String> sku_idList;
	ArrayList<String> measure_rangeList;
	ArrayList<Double> total_costList;
	ArrayList<Float> orderquantityList;
	ArrayList<BigDecimal> mrp_priceList;
	ArrayList<Float> minSaleQtyList;

	public OrderDetailsAdapter(Context mcontext, ArrayList<String> item_nameList, ArrayList<String> sku_idList,
			ArrayList<String> measure_rangeList, ArrayList<Double> total_costList,
			ArrayList<Float> orderquantityList, ArrayList<BigDecimal> mrp_priceList,
			ArrayList<Float> minSaleQtyList) {
		super();
		this.mcontext = mcontext;
		this.item_nameList = item_nameList;
		this.measure_rangeList = measure_rangeList;
		this.sku_idList = sku_idList;
		this.total_costList = total_costList;
		this.orderquantityList = orderquantityList;
		this.mrp_priceList = mrp_priceList;
		this.minSaleQtyList = minSaleQtyList;

	}

	@Override
	public int getCount() {
		return item_nameList.size();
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
		try {
			ViewHolder holder;
			// A null convertView means no recycled row is available, so the layout is inflated and
			// its views looked up once; recycled rows take the holder back from the tag, which is
			// why setTag must follow the lookups.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mcontext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.order_details_item, null);
				this.orderDetailview = convertView;
				holder.name = (TextView) convertView
						.findViewById(R.id.order_detail_item_name);
				holder.total_price = (TextView) convertView
						.findViewById(R.id.order_detail_item_totalPrice);
				holder.sku_id = (TextView) convertView
						.findViewById(R.id.order_detail_item_sku);
				holder.quantity = (TextView) convertView
						.findViewById(R.id.order_detail_item_quantity);
				holder.mrp_price = (TextView) convertView
						.findViewById(R.id.order_detail_item_Mrp_price);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
				holder.name.setText(item_nameList.get(position));
				// The rupee string resource is prefixed to the Double's text, e.g. a cost of 120.0
				// shows the rupee text followed by "120.0".
				holder.total_price.setText(mcontext.getResources().getString(R.string.rupee)+total_costList.get(position).toString());
				holder.sku_id.setText(sku_idList.get(position).toString());

				// quantity is shown in units of the minimum sale quantity
				if (minSaleQtyList.get(position) > 0) {
					// Float division, e.g. 6.0 ordered with a minimum of 2.0 shows "3.0"; a
					// minimum of 0 or less shows the raw quantity instead.
					holder.quantity.setText(orderquantityList.get(position)
							/ minSaleQtyList.get(position) + "");
				} else {
					holder.quantity.setText(""
							+ String.valueOf(orderquantityList.get(position)));
				}
				// MRP is converted to float and multiplied by the same minimum so it prices one
				// displayed unit: 10.5 with a minimum of 2.0 shows "21.0".
				if (minSaleQtyList.get(position) > 0) {
					holder.mrp_price.setText((mrp_priceList.get(position).floatValue()
							* minSaleQtyList.get(position))
							+ "");
				} else {
					holder.mrp_price.setText(mrp_priceList.get(position).floatValue()
							+ "");
				}

		} catch (Exception e) {
			// Any failure, such as a list shorter than the name list, is only printed; convertView
			// is still returned, which may keep text from a recycled row's earlier position.
			e.printStackTrace();
		}
		return convertView;
	}

	public static class ViewHolder {
		TextView name;
		TextView total_price;
		TextView sku_id;
		TextView quantity;
		TextView mrp_price;

	}

}
