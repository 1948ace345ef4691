package com.cynezo.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cynezo.beans.Order;
import com.cynezo.beans.OrderedItemsList;
import com.cynezo.beans.ProductRating;

import java.util.ArrayList;

/*
 * Rows of the feedback dialog: each item of the order with a rating bar; the rated items go to ratingList.
 */
public class ProductRaitingAdapter extends RecyclerView.Adapter<ProductRaitingAdapter.MyViewHolder> {

    /**
     * Static and shared: the constructor clears it, so it only holds ratings from the most recent
     * adapter, and making a second adapter empties the first one's list.
     */
    public static ArrayList<ProductRating> ratingList = new ArrayList<ProductRating>();

    Order order;
    /**
     * One slot per ordered item, null until that item is first rated; it keeps ratings while rows
     * are recycled.
     */
    ProductRating[] ratings;

    public ProductRaitingAdapter(Context mContext, Order order) {
        this.order = order;
        ratings = new ProductRating[order.getOrderedItemsList().size()];
        ratingList.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_rating_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final OrderedItemsList item = order.getOrderedItemsList().get(position);
        holder.itemName_tv.setText(item.getItem_name());
        // Detach the old listener before restoring the rating, or setRating on a recycled row
        // would record a rating for the position it showed before.
        holder.productRatingBar.setOnRatingBarChangeListener(null);
        holder.productRatingBar.setRating(ratings[position] == null ? 0 : ratings[position].getRating());
        holder.productRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The first rating of an item creates its ProductRating and adds it to ratingList
                // exactly once; later changes update that same object.
                if (ratings[position] == null) {
                    ratings[position] = new ProductRating();
                    ratings[position].setOrder_ref(order.getOrderId());
                    ratings[position].setSkuId(item.getSkuId());
                    ratingList.add(ratings[position]);
                }
                // Truncated to a whole number: a 3.5-star bar stores 3.
                ratings[position].setRating((int) rating);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at construction from the order's item count.
        return ratings.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemName_tv;
        RatingBar productRatingBar;

        MyViewHolder(View itemView) {
            super(itemView);
            itemName_tv = (TextView) itemView.findViewById(R.id.product_rating_item_name);
            productRatingBar = (RatingBar) itemView.findViewById(R.id.product_rating_item_ratingBar);
        }
    }
}
