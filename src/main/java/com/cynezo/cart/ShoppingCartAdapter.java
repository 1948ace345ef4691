/*
 * Renders each cart line as a RecyclerView row and lets the user raise, lower or remove its
 * quantity. Row data comes from itemList. Stock on hand and blocked stock come from lists passed
 * alongside it, read at the same adapter position. Each change updates the row's price, syncs with
 * the server through AddToCartActivity's background tasks (an updated comma-joined record, or a
 * delete by serial number), and recomputes the cart total. That total is written straight into
 * ShoppingCartActivity's static total, subtotal and netPay, so that activity's views must exist
 * before any row is bound or clicked.
 */
package com.cynezo.cart;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cynezo.beans.CartItems;
import com.cynezo.main.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Every row shows name, unit price, optional discounted price, line total and a quantity counter.
 * The quantity TextView is the working value for the click handlers, which parse it as an integer.
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.MyViewHolder> {
    /**
     * Kept as the caller's list reference, not a copy, so removals done here also shrink the
     * caller's list.
     */
    List<CartItems> itemList;
    public static String cartId = "";
    /**
     * Used for resources, toasts, click sounds and as the context handed to the background cart
     * tasks.
     */
    Context mContext;
    /**
     * Reassigned on every click; each player releases itself in its completion listener, so the
     * field only points at the most recent sound.
     */
    MediaPlayer mMediaPlayer;
    /**
     * Stock on hand per position; the increase handler divides it by the item's minimum sale
     * quantity to get sale units.
     */
    List<Float> quantityInHAndList;
    /**
     * Blocked stock per position, already in sale units, subtracted from the available count
     * before an increase is allowed.
     */
    List<Double> blockQuantityList;
    List<Float> minSaleQtyList;
    List<Float> mProductOfferPrice;



    /**
     * All lists are stored as given and read by adapter position, so they must stay aligned with
     * mProductList index for index.
     */
    public ShoppingCartAdapter(Context context, List<CartItems> mProductList, List<Float> quantityInHAndList, List<Double> blockQuantity, List<Float> minSaleQtyList, List<Float> productOfferPrice) {
        mContext = context;
        itemList = mProductList;
        this.quantityInHAndList = quantityInHAndList;
        blockQuantityList = blockQuantity;
        this.minSaleQtyList = minSaleQtyList;
        this.mProductOfferPrice = productOfferPrice;
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView attaches the row itself when it
     * lays it out.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.shopping_cart_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Fills one row and, as a side effect, recomputes the whole cart total from every item, so
     * each bind rewrites the activity's totals.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // Any exception while binding is only printed, which can leave this row partly filled with
        // values from a recycled view.
        try {

            // Alternates row colours: odd positions are white, even ones use item_list. That is
            // why removals also rebind the rows below.
            if (position % 2 == 1) {
                holder.main_linear_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.main_linear_layout.setBackgroundColor(mContext.getResources().getColor(R.color.item_list));
            }
            holder.cart_item_product_name.setText(itemList.get(position).getItemName());


            // The unit size shown defaults to 0 and an empty unit. It takes the item's minimum
            // sale quantity only when a measure range is present.
            float measureRange = 0;
            String uom = "";

            if (itemList.get(position).getMeasureRange() != null) {
                measureRange = itemList.get(position).getMinSaleQty();
            }
            if (itemList.get(position).getUom() != null) {
                uom = itemList.get(position).getUom();
            }

            // The price for one sale unit is MRP times minimum sale quantity, padded by the 00.00
            // pattern. For example, MRP 40 and quantity 0.5 give "20.00", and 5.5 would show as
            // "05.50".
            String price  =new DecimalFormat("00.00").format((itemList.get(position).getMrp().floatValue() * itemList.get(position).getMinSaleQty()));
            holder.umo_tv.setText(mContext.getString(R.string.rupee) + price + "/" + measureRange + uom);

            // The discounted price block and its strike-through layout appear only for a positive
            // discount; zero or negative hides both.
            if (itemList.get(position).getDiscountPrice() > 0) {
                holder.redlineLayout.setVisibility(View.VISIBLE);
                holder.discountedPriceId.setVisibility(View.VISIBLE);
                // Unlike the other prices this is not formatted. MRP 40, minimum 0.5 and discount
                // 2 show as 18.0.
                holder.discountedPriceId.setText(mContext.getString(R.string.rupee) + ((itemList.get(position).getMrp().floatValue() * itemList.get(position).getMinSaleQty()) - itemList.get(position).getDiscountPrice()));
            } else {
                holder.redlineLayout.setVisibility(View.GONE);
                holder.discountedPriceId.setVisibility(View.GONE);
            }

            BigDecimal tes = new BigDecimal(itemList.get(position).getDiscountPrice());
            // The line total is (MRP × minimum sale quantity − discount) × quantity. With 40, 0.5,
            // 2 and quantity 3 it is (20 − 2) × 3 = 54, shown as "54.00".
            String  totalPrice= new DecimalFormat("00.00").format(((itemList.get(position).getMrp().floatValue() * itemList.get(position).getMinSaleQty())-itemList.get(position).getDiscountPrice()) * itemList.get(position).getQuantity());
            holder.fragment_tv_product_price.setText(mContext.getString(R.string.rupee) + totalPrice);

            // Rounded to a whole number because the click handlers read this text back with
            // Integer.parseInt; a stored 2.0 becomes "2".
            holder.fragment_tv_qty.setText("" + Math.round((itemList.get(position).getQuantity())));
            holder.fragment_tv_qty.setVisibility(View.VISIBLE);
            // Cart rows always show the counter and the decrease control; the add label stays
            // hidden.
            holder.itemAdd_tv.setVisibility(View.INVISIBLE);
            holder.fragment_iv_decrease_qty.setVisibility(View.VISIBLE);


            // The cart amount is the sum of each item's stored total price times its minimum sale
            // quantity. Shipment is then added once for the displayed total and subtotal.
            float totalamount=0;
            float itemTotalPrice;
            float minSaleQty;
            for (int i=0; i<itemList.size();i++) {
                itemTotalPrice = itemList.get(i).getTotalPrice();
                minSaleQty =itemList.get(i).getMinSaleQty();
                totalamount +=  itemTotalPrice * minSaleQty;
            }
            ShoppingCartActivity.totalAmount.setText(String.valueOf(ShoppingCartActivity.shipmentRate +totalamount));
            ShoppingCartActivity.subtotal.setText(String.valueOf(ShoppingCartActivity.shipmentRate +totalamount));
            // netPay gets the same sum as the labels, kept as a float for the activity to use.
            ShoppingCartActivity.netPay = totalamount + ShoppingCartActivity.shipmentRate;

        } catch (Exception
                e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty cart.
        return (null == itemList ? 0 : itemList.size());
    }


    /**
     * Looks up the row's views once and attaches the quantity and remove listeners. The listeners
     * resolve the item through getAdapterPosition at click time, not a position captured at bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView brand_name;
        private LinearLayout main_linear_layout;
        private TextView cart_item_product_name;
        private TextView fragment_tv_qty;
        private TextView fragment_tv_product_price;
         RelativeLayout redlineLayout;
        private TextView fragment_iv_increase_qty;
        private TextView fragment_iv_decrease_qty;
        private TextView itemAdd_tv;
        private TextView umo_tv;
        private TextView discountedPriceId;
        private Spinner spinnerUmo;
        ImageView remove_item;

        /**
         * A failed lookup or listener setup is only printed, leaving the holder with whatever
         * views were assigned before the failure.
         */
        public MyViewHolder(View view) {
            super(view);

            try {
                main_linear_layout = (LinearLayout) view.findViewById(R.id.main_linear_layout);
                cart_item_product_name = (TextView) view.findViewById(R.id.cart_item_product_name);
                brand_name = (TextView) view.findViewById(R.id.brandName);
                fragment_iv_decrease_qty = (TextView) view.findViewById(R.id.fragment_iv_decrease_qty);
                fragment_iv_increase_qty = (TextView) view.findViewById(R.id.fragment_iv_increase_qty);
                fragment_tv_product_price = (TextView) view.findViewById(R.id.fragment_tv_product_price);
                umo_tv = (TextView) view.findViewById(R.id.cart_item_umo);
                itemAdd_tv = (TextView) view.findViewById(R.id.itemAdd_tv);
                fragment_tv_qty = (TextView) view.findViewById(R.id.fragment_tv_qty);
                spinnerUmo = (Spinner) view.findViewById(R.id.umo_sp);
                discountedPriceId = (TextView) view.findViewById(R.id.discountedPriceId);
                redlineLayout = (RelativeLayout) view.findViewById(R.id.redline);

                remove_item = (ImageView) view.findViewById(R.id.remove_item);

                    // A decrease from 1 deletes the item on the server and from the list. A
                    // decrease from more than 1 lowers the counter and sends the updated record.
                    // Both paths then recompute the cart totals.
                    fragment_iv_decrease_qty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                ShoppingCartActivity.isClickFromShoppingCartList =true;

                                // The first tick plays on every press, even when the counter is
                                // already 0.
                                mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                                mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                mMediaPlayer.start();
                                // The view id is overwritten with the current adapter position;
                                // the increase handler reads the position back from the id the
                                // same way.
                                v.setId(getAdapterPosition());
                                // A second tick plays only when there is something to decrease, so
                                // a press at 1 or more sounds twice.
                                if (Integer.parseInt(fragment_tv_qty.getText().toString()) >= 1) {

                                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick2);
                                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                                    mMediaPlayer.start();
                                    // Decreasing from one removes the item from the cart
                                    if (Integer.parseInt(fragment_tv_qty.getText().toString()) == 1) {
                                        // The item's serial number identifies the cart line for
                                        // the background delete task, which runs on the thread
                                        // pool.
                                        String sno = itemList.get(getAdapterPosition()).getSno().toString();
                                        AddToCartActivity addToCartActivity = new AddToCartActivity();
                                        AddToCartActivity.deleteItemFromCart _deleteItemFromCart = addToCartActivity.new deleteItemFromCart(mContext);
                                        _deleteItemFromCart.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sno);

                                        // The list is updated and the removal announced before the
                                        // range change, so rows below rebind with their new
                                        // positions and alternating colours.
                                        itemList.remove(getAdapterPosition());
                                        notifyItemRemoved(getAdapterPosition());
                                        notifyItemRangeChanged(getAdapterPosition(), itemList.size());

                                    }
                                    // Reads the counter text again. After a removal it still reads
                                    // 1, so this branch is skipped for the deleted item.
                                    if (Integer.parseInt(fragment_tv_qty.getText().toString()) > 1) {
                                        int quantity = Integer.parseInt(fragment_tv_qty.getText().toString());

                                        // Lowers the counter by one. For example, "3" becomes "2",
                                        // and the watcher below stores 2.0 as the quantity.
                                        int newQuantity=quantity-1;
                                        fragment_tv_qty.setText(String.valueOf(newQuantity));

                                        fragment_tv_qty.getText().toString();



                                        // Stores the decreased quantity on the item before the
                                        // line total is computed from it.
                                        itemList.get(getAdapterPosition()).setQuantity(Float.valueOf(fragment_tv_qty.getText().toString()));


                                        // The line total uses the same formula as in binding, now
                                        // with the lowered quantity.
                                        String  totalPrice= new DecimalFormat("00.00").format((itemList.get(getAdapterPosition()).getMrp().floatValue()*itemList.get(getAdapterPosition()).getMinSaleQty()-itemList.get(getAdapterPosition()).getDiscountPrice())*itemList.get(getAdapterPosition()).getQuantity());
                                        fragment_tv_product_price.setText(mContext.getString(R.string.rupee) + totalPrice);

                                        // The stored total price is item price times quantity; the
                                        // cart sum later multiplies it by the minimum sale
                                        // quantity.
                                        itemList.get(getAdapterPosition()).setTotalPrice(itemList.get(getAdapterPosition()).getItemPrice() * itemList.get(getAdapterPosition()).getQuantity());


                                        // Comma-separated item record passed to AddToCartItems
                                        String itemStr ="";
                                        // The fifth field is the counter text, so the record must
                                        // be built after the counter has been changed to carry the
                                        // new quantity.
                                        itemStr = itemList.get(getAdapterPosition()).getItemName()+ ","
                                                + itemList.get(getAdapterPosition()).getItemPrice() + ","
                                                + itemList.get(getAdapterPosition()).getSkuId()+ "," +
                                                itemList.get(getAdapterPosition()).getPluCode()+ ","+
                                                fragment_tv_qty.getText().toString() +","+
                                                itemList.get(getAdapterPosition()).getUom() +","+
                                                itemList.get(getAdapterPosition()).getMeasureRange() +","+
                                                itemList.get(getAdapterPosition()).getTaxCode() +","+
                                                itemList.get(getAdapterPosition()).getSubCategory() +","+
                                                itemList.get(getAdapterPosition()).getClass() +","+
                                                itemList.get(getAdapterPosition()).getClass() +","+
                                                itemList.get(getAdapterPosition()).getDepartment() +","+
                                                itemList.get(getAdapterPosition()).getSubDepartment() +","+
                                                itemList.get(getAdapterPosition()).getBatch() +","+
                                                itemList.get(getAdapterPosition()).getStyle() +","+
                                                itemList.get(getAdapterPosition()).getEan() +","+
                                                itemList.get(getAdapterPosition()).getUtility() +","+
                                                itemList.get(getAdapterPosition()).getSection() +","+
                                                itemList.get(getAdapterPosition()).getHsnCode() +","+
                                                itemList.get(getAdapterPosition()).getEan() +","+
                                                itemList.get(getAdapterPosition()).getMeasureRange() +","+
                                                itemList.get(getAdapterPosition()).isPacked() +","+
                                                itemList.get(getAdapterPosition()).isEditableFlag() +","+
                                                itemList.get(getAdapterPosition()).isEditableFlag() +"," + " ,"+
                                                itemList.get(getAdapterPosition()).isZeroStockFlag() +","+
                                                itemList.get(getAdapterPosition()).isTrackingRequired() +","+
                                                itemList.get(getAdapterPosition()).getBrand() +","+
                                                itemList.get(getAdapterPosition()).getSize() +","+
                                                itemList.get(getAdapterPosition()).getColor() +","+
                                                itemList.get(getAdapterPosition()).getModel() +","+
                                                itemList.get(getAdapterPosition()).getMrp() +","+
                                                itemList.get(getAdapterPosition()).getProductRange()+","+
                                                itemList.get(getAdapterPosition()).getCategory()+","+
                                                itemList.get(getAdapterPosition()).getMinSaleQty()+","+
                                                itemList.get(getAdapterPosition()).getDiscountPrice();
                                        // A fresh AddToCartActivity instance exists here only to
                                        // construct its inner task, which runs on the thread pool
                                        // with the record as its single argument.
                                        AddToCartActivity addToCartActivity = new AddToCartActivity();
                                        AddToCartActivity.AddToCartItems atCItem = addToCartActivity.new AddToCartItems(mContext);
                                        atCItem.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, itemStr);

                                    }


                                }
                                // Runs after either branch and also when nothing changed,
                                // rewriting total, subtotal and netPay from the current list.
                                float totalamount=0;
                                float itemTotalPrice;
                                float minSaleQty;
                                for (int i=0; i<itemList.size();i++) {
                                    itemTotalPrice = itemList.get(i).getTotalPrice();
                                    minSaleQty=itemList.get(i).getMinSaleQty();
                                    totalamount +=  itemTotalPrice * minSaleQty;

                                }
                                ShoppingCartActivity.totalAmount.setText(String.valueOf(ShoppingCartActivity.shipmentRate +totalamount));
                                ShoppingCartActivity.subtotal.setText(String.valueOf(ShoppingCartActivity.shipmentRate +totalamount));
                                ShoppingCartActivity.netPay = totalamount + ShoppingCartActivity.shipmentRate;

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });



                // An increase is allowed only if the new count fits within available sale units
                // (stock on hand ÷ minimum sale quantity − blocked). If so, the counter goes up,
                // the line and cart totals are recomputed, and the updated record is sent.
                fragment_iv_increase_qty.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {

                            ShoppingCartActivity.isClickFromShoppingCartList =true;

                            mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();
                            v.setId(getAdapterPosition());
                            // Stock available in sale units, less the blocked quantity
                            int itemPosition = v.getId();
                            // Stock is read at the current adapter position, so quantityInHAndList
                            // and blockQuantityList must follow the same order as itemList.
                            float avi_quantity_size = quantityInHAndList.get(getAdapterPosition());
                            // Converts stock to sale units. For example, 10 on hand at 0.5 per
                            // unit is 20 units, and 3 blocked leaves 17. With a zero minimum the
                            // float division gives infinity or NaN, and neither makes the
                            // comparison below true.
                            double tot_stock = avi_quantity_size / itemList.get(itemPosition).getMinSaleQty();
                            double blocksv = blockQuantityList.get(getAdapterPosition());
                            double avi_stock = tot_stock - blocksv;

                            String check_stock = fragment_tv_qty.getText().toString();
                            // The count this press would reach. With the counter at 17 and 17
                            // available, 18 exceeds it and only the toast is shown.
                            float checkqty=Float.parseFloat(check_stock) +1;

                            if (checkqty > avi_stock) {
                                Toast.makeText(mContext, "OUT OF STOCK", Toast.LENGTH_SHORT).show();

                            } else {
                                itemAdd_tv.setVisibility(View.INVISIBLE);
                                fragment_iv_decrease_qty.setVisibility(View.VISIBLE);
                                fragment_tv_qty.setVisibility(View.VISIBLE);

                                // Stores the count from before the increment; the setText below
                                // fires the text watcher, which stores the incremented count.
                                itemList.get(getAdapterPosition()).setQuantity(Float.valueOf(fragment_tv_qty.getText().toString()));

                                if (Integer.parseInt(fragment_tv_qty.getText().toString()) >= 0) {

                                    int quantity = Integer.parseInt(fragment_tv_qty.getText().toString());
                                    // Changing the text runs the watcher's onTextChanged at once,
                                    // so the quantity read on the next line is already the new
                                    // one.
                                    fragment_tv_qty.setText(String.valueOf(quantity+1));
                                    String  totalPrice= new DecimalFormat("00.00").format((itemList.get(getAdapterPosition()).getMrp().floatValue()*itemList.get(getAdapterPosition()).getMinSaleQty()-itemList.get(getAdapterPosition()).getDiscountPrice())*itemList.get(getAdapterPosition()).getQuantity());
                                    fragment_tv_product_price.setText(mContext.getString(R.string.rupee) + totalPrice);


                                    // Recomputed with the incremented quantity; the cart sum
                                    // multiplies this by each item's minimum sale quantity.
                                    itemList.get(getAdapterPosition()).setTotalPrice(itemList.get(getAdapterPosition()).getItemPrice() * itemList.get(getAdapterPosition()).getQuantity());

                                    float totalamount = 0;
                                    float itemTotalPrice;
                                    float minSaleQty;
                                    for (int i = 0; i < itemList.size(); i++) {
                                        itemTotalPrice = itemList.get(i).getTotalPrice();
                                       minSaleQty =itemList.get(i).getMinSaleQty();
                                        totalamount += itemTotalPrice * minSaleQty;
                                    }
                                    ShoppingCartActivity.totalAmount.setText(String.valueOf(ShoppingCartActivity.shipmentRate + totalamount));

                                    ShoppingCartActivity.subtotal.setText(String.valueOf(ShoppingCartActivity.shipmentRate +totalamount));

                                    ShoppingCartActivity.netPay = totalamount + ShoppingCartActivity.shipmentRate;

                                }


                                // Comma-separated item record passed to AddToCartItems
                                String itemStr ="";
                                // Built after the counter text changed, so the record carries the
                                // incremented quantity.
                                itemStr = itemList.get(getAdapterPosition()).getItemName()+ ","
                                        + itemList.get(getAdapterPosition()).getItemPrice() + ","
                                        + itemList.get(getAdapterPosition()).getSkuId()+ "," +
                                        itemList.get(getAdapterPosition()).getPluCode()+ ","+
                                        fragment_tv_qty.getText().toString() +","+
                                        itemList.get(getAdapterPosition()).getUom() +","+
                                        itemList.get(getAdapterPosition()).getMeasureRange() +","+
                                        itemList.get(getAdapterPosition()).getTaxCode() +","+
                                        itemList.get(getAdapterPosition()).getSubCategory() +","+
                                        itemList.get(getAdapterPosition()).getClass() +","+
                                        itemList.get(getAdapterPosition()).getClass() +","+
                                        itemList.get(getAdapterPosition()).getDepartment() +","+
                                        itemList.get(getAdapterPosition()).getSubDepartment() +","+
                                        itemList.get(getAdapterPosition()).getBatch() +","+
                                        itemList.get(getAdapterPosition()).getStyle() +","+
                                        itemList.get(getAdapterPosition()).getEan() +","+
                                        itemList.get(getAdapterPosition()).getUtility() +","+
                                        itemList.get(getAdapterPosition()).getSection() +","+
                                        itemList.get(getAdapterPosition()).getHsnCode() +","+
                                        itemList.get(getAdapterPosition()).getEan() +","+
                                        itemList.get(getAdapterPosition()).getMeasureRange() +","+
                                        itemList.get(getAdapterPosition()).isPacked() +","+
                                        itemList.get(getAdapterPosition()).isEditableFlag() +","+
                                        itemList.get(getAdapterPosition()).isEditableFlag() +"," + " ,"+
                                        itemList.get(getAdapterPosition()).isZeroStockFlag() +","+
                                        itemList.get(getAdapterPosition()).isTrackingRequired() +","+
                                        itemList.get(getAdapterPosition()).getBrand() +","+
                                        itemList.get(getAdapterPosition()).getSize() +","+
                                        itemList.get(getAdapterPosition()).getColor() +","+
                                        itemList.get(getAdapterPosition()).getModel() +","+
                                        itemList.get(getAdapterPosition()).getMrp() +","+
                                        itemList.get(getAdapterPosition()).getProductRange()+","+
                                        itemList.get(getAdapterPosition()).getCategory()+","+
                                        itemList.get(getAdapterPosition()).getMinSaleQty()+","+
                                        itemList.get(getAdapterPosition()).getDiscountPrice();
                                AddToCartActivity addToCartActivity = new AddToCartActivity();
                                AddToCartActivity.AddToCartItems atCItem = addToCartActivity.new AddToCartItems(mContext);
                                atCItem.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, itemStr);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

                // Any change to the counter text, including the click handlers' own setText calls,
                // updates the item's quantity, line total, stored total price and the activity's
                // total label.
                fragment_tv_qty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Skips empty text, since Float.valueOf would throw on it and nothing here
                        // catches that.
                        if (fragment_tv_qty.getText().toString().length() > 0) {


                            // Accepts any float text, so a value set elsewhere such as "2.5" is
                            // stored as 2.5 here.
                            itemList.get(getAdapterPosition()).setQuantity(Float.valueOf(fragment_tv_qty.getText().toString()));
                            Log.e("check: ","-- executed this method.");
                            String  totalPrice= new DecimalFormat("00.00").format((itemList.get(getAdapterPosition()).getMrp().floatValue()*itemList.get(getAdapterPosition()).getMinSaleQty()-itemList.get(getAdapterPosition()).getDiscountPrice())*itemList.get(getAdapterPosition()).getQuantity());
                            fragment_tv_product_price.setText(mContext.getString(R.string.rupee) + totalPrice);


                            itemList.get(getAdapterPosition()).setTotalPrice(itemList.get(getAdapterPosition()).getItemPrice() * itemList.get(getAdapterPosition()).getQuantity());


                            float totalamount=0;
                            float itemTotalPrice;
                            for (int i=0; i<itemList.size();i++)
                            {
                                itemTotalPrice=itemList.get(i).getTotalPrice();
                                totalamount += itemTotalPrice*itemList.get(i).getMinSaleQty();
                            }

                            // Only the total label is updated here; subtotal and netPay are left
                            // to the click handlers and binding.
                            ShoppingCartActivity.totalAmount.setText(String.valueOf(totalamount+ShoppingCartActivity.shipmentRate));

                            itemList.get(getAdapterPosition()).setQuantity(Float.valueOf(fragment_tv_qty.getText().toString()));


                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }

                });


                // Deletes the whole line regardless of quantity: server delete by serial number,
                // list removal, row notifications, then the cart totals are recomputed.
                remove_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION is returned while the row is being removed or has no adapter
                        // position yet; indexing the list with it would fail.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        ShoppingCartActivity.isClickFromShoppingCartList =true;

                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        String sno = itemList.get(getAdapterPosition()).getSno().toString();
                        AddToCartActivity addToCartActivity = new AddToCartActivity();
                        AddToCartActivity.deleteItemFromCart _deleteItemFromCart = addToCartActivity.new deleteItemFromCart(mContext);
                        _deleteItemFromCart.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, sno);

                        // The list entry is removed before the notifications so the adapter's
                        // count already matches them. For example, removing position 2 of 5 leaves
                        // 4 items, and rows from 2 onward rebind.
                        itemList.remove(getAdapterPosition());

                        notifyItemRemoved(getAdapterPosition());
                        notifyItemRangeChanged(getAdapterPosition(), itemList.size());

                        // Recomputes the total from the remaining items only. An empty cart gives
                        // 0, so the labels show just the shipment rate.
                        float totalamount=0;
                        float itemTotalPrice;
                        for (int i=0; i<itemList.size();i++) {
                            itemTotalPrice = itemList.get(i).getTotalPrice();
                            totalamount += itemTotalPrice*itemList.get(i).getMinSaleQty();
                        }

                            ShoppingCartActivity.totalAmount.setText(String.valueOf(ShoppingCartActivity.shipmentRate +totalamount));
                            ShoppingCartActivity.subtotal.setText(String.valueOf(ShoppingCartActivity.shipmentRate +totalamount));

                        ShoppingCartActivity.netPay = totalamount + ShoppingCartActivity.shipmentRate;
                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
