/*
 * Adapter for a list of orders, built from five parallel lists indexed together by position, with
 * the row count taken from the order-id list. addAll appends further orders to those same lists.
 * getView inflates or reuses a row, labels its link by whether the status is cancelled, and
 * attaches a click handler that plays a tick sound and then opens either OrderDetailsFragment or
 * TrackOrderActivity through FragmentTransactionUtil for that order's id. The visible fields show
 * a shortened order id, the price with a rupee prefix, the date and the status text.
 */
package com.cynezo.menuorders;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynezo.main.R;
import com.cynezo.utils.FragmentTransactionUtil;
import com.cynezo.utils.OrderStatusUtil;

import java.util.ArrayList;

public class OrdersListAdapter extends BaseAdapter {
    
    /**
     * Last row view inflated by getView; replaced on each new inflation.
     */
    View orderview;
    Context hcontext;
    ArrayList<String> orderIdList;
    ArrayList<Float> orderPriceList;
    ArrayList<String> orderDateList;
    ArrayList<String> orderStatusList;
    ArrayList<String> orderDeliveryTypeList;
    /**
     * Player for the click sound; each click creates a new one and replaces this reference.
     */
    MediaPlayer mMediaPlayer;
    /**
     * Result of OrderStatusUtil for the row most recently bound, overwritten on every getView
     * call.
     */
    int statusPosition;
    
    public OrdersListAdapter(Context hcontext,
            ArrayList<String> orderIdList,
            ArrayList<Float> orderPriceList,
            ArrayList<String> orderDateList,
            ArrayList<String> orderStatusList,
            ArrayList<String> orderDeliveryTypeList) {
        super();
        this.hcontext = hcontext;
        this.orderIdList = orderIdList;
        this.orderPriceList = orderPriceList;
        this.orderDateList = orderDateList;
        this.orderStatusList = orderStatusList;
        this.orderDeliveryTypeList = orderDeliveryTypeList;
        
    }
    
    /**
     * Copies entries index by index into the adapter's own lists, with the count taken from the
     * given order-id list. The other four arguments must be at least as long, or an
     * IndexOutOfBoundsException stops the copy part-way and leaves the five lists with unequal
     * lengths. It calls no notifyDataSetChanged itself.
     */
    public void addAll(ArrayList<String> orderIdList, ArrayList<Float> orderPriceList, ArrayList<String> orderDateList, ArrayList<String> orderStatusList, ArrayList<String> orderDeliveryTypeList) {
        for (int i = 0; i < orderIdList.size(); i++) {
            this.orderIdList.add(orderIdList.get(i));
            this.orderPriceList.add(orderPriceList.get(i));
            this.orderDateList.add(orderDateList.get(i));
            this.orderStatusList.add(orderStatusList.get(i));
            this.orderDeliveryTypeList.add(orderDeliveryTypeList.get(i));
        }
    }
    
    @Override
    public int getCount() {
        // All five lists must stay at least this long, since getView reads each of them at the
        // same position.
        return orderIdList.size();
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
            // No recycled row means the layout is inflated and its views looked up once; a
            // recycled row takes its holder back from the tag set here.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) hcontext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.adapter_past_orders_demo, null);
                this.orderview = convertView;
                holder.orderIdTextView = (TextView) convertView.findViewById(R.id.adapter_tv_order_id);
                holder.totalPriceTextView = (TextView) convertView.findViewById(R.id.adapter_tv_order_cost);
                holder.orderDateTextView = (TextView) convertView.findViewById(R.id.adapter_tv_order_date);
                holder.orderStatusTextView = (TextView) convertView.findViewById(R.id.adapter_tv_order_status);
                holder.mTrack_order = (TextView) convertView.findViewById(R.id.txt_track_order);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Compared case-insensitively, so "Cancelled" and "CANCELLED" both get the details
            // label; a null status throws and is caught below.
            if (orderStatusList.get(position).equalsIgnoreCase("cancelled")) {
                holder.mTrack_order.setText("Order Details");
            } else {
                holder.mTrack_order.setText("Track order");
            }
            // The row's view id becomes its position, e.g. the third row gets id 2, and it changes
            // whenever a recycled row is rebound.
            convertView.setId(position);
            // A new listener is set on every bind so that it captures this call's position,
            // replacing the one from the row's previous use.
            holder.mTrack_order.setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View v) {
                    // The completion listener releases each player once its sound ends, so a
                    // player is not kept open after playback.
                    mMediaPlayer = MediaPlayer.create(hcontext, R.raw.tick1);
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();
                    // cancelled orders open the order details, all others open order tracking
                    if (orderStatusList.get(position).equalsIgnoreCase("cancelled")) {
                        // The full order id, not the shortened display form, is passed to the
                        // screen that opens.
                        OrderDetailsFragment orderDetailsFragment = new OrderDetailsFragment(hcontext, orderIdList.get(position));
                        FragmentTransactionUtil.transaction(hcontext, hcontext.getResources().getString(R.string.orderDetails), orderDetailsFragment);
                    } else {
                        TrackOrderActivity trackOrderFragment = new TrackOrderActivity(hcontext, orderIdList.get(position));
                        FragmentTransactionUtil.transaction(hcontext, hcontext.getResources().getString(R.string.orderDetails), trackOrderFragment);
                    }
                }
        });
            // The status result only updates the field and does not change any of this row's
            // views.
            statusPosition = new OrderStatusUtil(hcontext, orderStatusList.get(position)).getStatus();
            
            // Door delivery is matched case-insensitively against a string resource; both branches
            // fill the same four fields, and only this one also logs the date at error level.
            if (orderDeliveryTypeList.get(position).equalsIgnoreCase(hcontext.getResources().getString(R.string.door_Delivery))) {
                String orderId = orderIdList.get(position);
                // Shows "x" plus the last five characters, e.g. "ORD1234567" gives "x34567"; an id
                // shorter than five characters throws StringIndexOutOfBoundsException, caught
                // below, which leaves price, date and status unset.
                holder.orderIdTextView.setText("x" + orderId.substring(orderId.length() - 5, orderId.length()));
                // The rupee string resource is followed by the Float's text, e.g. 250.5 shows as
                // the rupee text then "250.5".
                holder.totalPriceTextView.setText(hcontext.getResources().getString(R.string.rupee) + String
                        .valueOf(orderPriceList.get(position)));
                holder.orderDateTextView.setText(orderDateList.get(position));
                Log.e("date", orderDateList.get(position).toString());
                holder.orderStatusTextView.setText(orderStatusList.get(position));
                
            } else {
                String orderId = orderIdList.get(position);
                holder.orderIdTextView.setText("x" + orderId.substring(orderId.length() - 5, orderId.length()));
                holder.totalPriceTextView.setText(hcontext.getResources().getString(R.string.rupee) + String
                        .valueOf(orderPriceList.get(position)));
                holder.orderDateTextView.setText(orderDateList.get(position));
                holder.orderStatusTextView.setText(orderStatusList.get(position));
            }
        } catch (Exception e) {
            // Exceptions are only printed; the row is still returned, possibly with text left from
            // its previous position.
            e.printStackTrace();
        }
        return convertView;
    }
    
    /**
     * Cached per row in the view's tag; getView fills only the four text fields and mTrack_order.
     */
    public static class ViewHolder {
        
        TextView orderIdTextView, totalPriceTextView, orderDateTextView, orderStatusTextView;
        RelativeLayout workFlowTextLayout, workFlowButtonLayout;
        RadioButton orderedRadioButton, confirmedRadioButton, packedRadioButton, shippedRadioButton, deliveredRadioButton, returnedRadioButton, pendingRadioButton;
        View orderedView, confirmedView, packedView, shippedView,deliveredView,returnedView, pendingView;
        TextView mTrack_order;
        
    }
}
