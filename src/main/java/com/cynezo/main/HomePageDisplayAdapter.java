/*
 * Binds featured products to cards that show description, brand, measure range, price and image,
 * and lets the user change the cart quantity in place. Each row reads the first entry of its
 * product's price list, and the quantity field drives a live price total. The plus and minus
 * buttons first pull the current quantity from the cart held statically in AddToCartActivity. They
 * then change it and either send a comma-separated cart entry through HomePageDisplay.addToCart or
 * delete the cart item when it reaches zero. Tapping the image opens the product details fragment.
 */
package com.cynezo.main;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.FeaturedProductList;
import com.cynezo.beans.SkuPriceList;
import com.cynezo.cart.AddToCartActivity;
import com.cynezo.categories.ProductDetailsFragment;
import com.cynezo.utils.FragmentTransactionUtil;

import java.util.List;

public class HomePageDisplayAdapter extends RecyclerView.Adapter<HomePageDisplayAdapter.MyViewHolder> {

    Context mContext;
    /**
     * Held by reference, so quantity changes made by the buttons are written into the caller's
     * product objects.
     */
    List<FeaturedProductList> skuList;



    /**
     * Replaced on every button tap; each player releases itself when its sound ends.
     */
    MediaPlayer mMediaPlayer;



    HomePageDisplayAdapter(List<FeaturedProductList> skuList,Context mContext) {

        this.skuList = skuList;
        this.mContext = mContext;

    }

    @Override
    public HomePageDisplayAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_page_display_category_item, parent, false);
        return new HomePageDisplayAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            if (skuList != null && skuList.size() > 0) {

                // Every row assumes its product has at least one price entry; index 0 supplies the
                // description, price and measure range.
                holder.item_details_tv.setText(skuList.get(position).getPriceList().get(0).getDescription());
                holder.itemPrice_tv.setText( mContext.getResources().getString(R.string.rupee)+skuList.get(position).getPriceList().get(0).getPrice());
                holder.brandName.setText(skuList.get(position).getBrandName());
                holder.measure_range.setText(skuList.get(position).getPriceList().get(0).getMeasureRange());
            }
            String logoUrl = null;
            // Image paths ending in \NA or \na mean no image and leave logoUrl null. Other paths
            // get spaces encoded as %20 and backslashes turned into forward slashes, so img\a
            // b.png becomes img/a%20b.png.
            if (skuList.get(position).getSkuImage() != null && !skuList.get(position).getSkuImage().endsWith("\\NA") && !skuList.get(position).getSkuImage().endsWith("\\na")) {
                 logoUrl = skuList.get(position).getSkuImage().replace(" ","%20").replace("\\","/");
            }
            // A non-null path marked as no image still reaches Glide, with a null URL; no_product
            // serves as both the placeholder and the error image.
            if (skuList.get(position).getSkuImage() != null) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.no_product)
                        .error(R.drawable.no_product)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH);
                Glide.with(mContext).load(logoUrl).apply(requestOptions).into(holder.ItemImage_iv);
            } else {
                holder.ItemImage_iv.setImageResource(R.drawable.no_product);
            }
            // Recomputes the shown total on every keystroke from the typed quantity and the first
            // price entry.
            holder.quantity_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                 try{
                     // An empty field shows the unit price with trailing zeros removed: the regex
                     // turns 120.00 into 120 and 12.50 into 12.5.
                     if(charSequence.toString().length()==0){
                         holder.itemPrice_tv.setText(mContext.getResources().getString(R.string.rupee)+String.valueOf(skuList.get(position).getPriceList().get(0).getPrice()).replaceAll("\\.0*$|(\\.\\d*?[1-9])0+$", "$1"));
                     }else {
                         // The price stays 0 when the price string is null or empty, so the total
                         // shows 0. A non-numeric quantity throws and is only logged, leaving the
                         // old total on screen.
                         float skuPriceUpdated=0;
                         if(skuList.get(position).getPriceList().get(0).getPrice()!=null && !skuList.get(position).getPriceList().get(0).getPrice().equals(""))
                             skuPriceUpdated=Float.valueOf(skuList.get(position).getPriceList().get(0).getPrice());
                         // The total is unit price times typed quantity as a float, and the regex
                         // strips a trailing .0, so 49.5 times 2 shows 99.
                         holder.itemPrice_tv.setText(mContext.getResources().getString(R.string.rupee)+String.valueOf(skuPriceUpdated * Float.parseFloat(holder.quantity_et.getText().toString())).replaceAll("\\.?0*$", ""));
                     }
                 }catch (Exception e){
                     e.printStackTrace();
                 }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            holder.quantity_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    try{
                        if (i == EditorInfo.IME_ACTION_DONE) {
                            holder.quantity_et.clearFocus();

                            // On Done an empty field is reset to 1 and shows the unit price. That
                            // setText also fires the text watcher, which computes the same value.
                            if(holder.quantity_et.getText().toString().length()==0){
                                holder.quantity_et.setText("1");
                                holder.itemPrice_tv.setText(mContext.getResources().getString(R.string.rupee)+String.valueOf(skuList.get(position).getPriceList().get(0).getPrice()).replaceAll("\\.0*$|(\\.\\d*?[1-9])0+$", "$1"));
                            }else {
                                float skuPriceUpdated=0;
                                if(skuList.get(position).getPriceList().get(0).getPrice()!=null && !skuList.get(position).getPriceList().get(0).getPrice().equals(""))
                                    skuPriceUpdated=Float.valueOf(skuList.get(position).getPriceList().get(0).getPrice());
                                holder.itemPrice_tv.setText(mContext.getResources().getString(R.string.rupee)+String.valueOf(skuPriceUpdated * Float.parseFloat(holder.quantity_et.getText().toString())).replaceAll("\\.?0*$", ""));
                            }
                            holder.quantity_et.clearFocus();

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Returning false lets the editor run its default Done handling as well.
                    return false;
                }
            });
            holder.itemDecrement_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        // Before changing the count, the field is overwritten with the rounded
                        // quantity of the matching cart entry, so the buttons start from the
                        // cart's value rather than what was typed. String.matches treats the row's
                        // PLU code as a regular expression that must match the whole cart code.
                        if (AddToCartActivity.cartResponse.getCartObj().getItemsList().size() > 0) {
                            for (int count = 0; count < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); count++) {
                                if (skuList.get(position).getPriceList().size() > 0) {
                                    if (AddToCartActivity.cartResponse.getCartObj().getItemsList().get(count).getPluCode()
                                            .matches(skuList.get(position).getPriceList().get(0).getPluCode())) {
                                        holder.quantity_et.setText("" + Math.round(AddToCartActivity.cartResponse.getCartObj().getItemsList().get(count).getQuantity()));
                                    }
                                }
                            }
                        }
                        // Only counts of 1 or more are decremented; at 0 nothing further happens.
                        // Example: the cart holds 3, the field shows 3, it becomes 2, and 2.0 is
                        // sent to the cart.
                        if (Integer.parseInt(holder.quantity_et.getText().toString()) >= 1) {
                            int value = Integer.parseInt(holder.quantity_et.getText().toString());
                            --value;
                            holder.quantity_et.setText(String.valueOf(value));
                            holder.quantity = holder.quantity_et.getText().toString();
                            // Reaching 0 swaps the minus button and the field for the add button.
                            if (Integer.parseInt(holder.quantity_et.getText().toString()) == 0) {
                                holder.itemDecrement_btn.setVisibility(View.INVISIBLE);
                                holder.quantity_et.setVisibility(View.INVISIBLE);
                                holder.itemAdd_iv.setVisibility(View.VISIBLE);
                            }
                            // Stores the new count in the shared product object, which the cart
                            // entry built below reads.
                            skuList.get(position).getPriceList().get(0).setQuantityInHand(Float.valueOf(holder.quantity_et.getText().toString()));
                            try {

                                if (skuList.get(position).getPriceList().get(0).getQuantityInHand() == 0) {
                                    // at zero the item leaves the cart
                                    for (CartItems item : AddToCartActivity.cartResponse.getCartObj().getItemsList()) {
                                        // Each cart entry whose PLU code matches is deleted by its
                                        // serial number through a task created from a new
                                        // AddToCartActivity instance.
                                        if (item.getPluCode().matches(skuList.get(position).getPriceList().get(0).getPluCode())) {
                                            (new AddToCartActivity()).new deleteItemFromCart(mContext).execute(item.getSno().toString());
                                        }
                                    }
                                } else {

                                    // Cart entry: description, price, skuId, pluCode, quantity, uom, measure range, 24 empty fields, mrp, productRange, category, minSaleQty, discount
                                    String update = skuList.get(position).getPriceList().get(0).getDescription() + ","
                                            + skuList.get(position).getPriceList().get(0).getPrice() + "," + skuList.get(position).getPriceList().get(0).getSkuId() + "," + skuList.get(position).getPriceList().get(0).getPluCode() + "," + skuList.get(position).getPriceList().get(0).getQuantityInHand() + "," + skuList.get(position).getUom() + "," + skuList.get(position).getPriceList().get(0).getMeasureRange() + ",,,,,,,,,,,,,,,,,,,,,,,,," + skuList.get(position).getPriceList().get(0).getPrice() + ",,,1,0";
                                    // The quantity goes into the entry as a float string such as
                                    // 2.0, and a new HomePageDisplay is built from the adapter's
                                    // context on each tap.
                                    new HomePageDisplay(mContext).addToCart(update);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            holder.itemIncrement_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                        if (AddToCartActivity.cartResponse.getCartObj().getItemsList().size() > 0) {
                            for (int count = 0; count < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); count++) {
                                if (skuList.get(position).getPriceList().size() > 0) {
                                    if (AddToCartActivity.cartResponse.getCartObj().getItemsList().get(count).getPluCode()
                                            .matches(skuList.get(position).getPriceList().get(0).getPluCode())) {
                                        holder.quantity_et.setText("" + Math.round(AddToCartActivity.cartResponse.getCartObj().getItemsList().get(count).getQuantity()));
                                    }
                                }
                            }
                        }
                        // An increment always reveals the quantity controls and hides the add
                        // button.
                        holder.itemDecrement_btn.setVisibility(View.VISIBLE);
                        holder.quantity_et.setVisibility(View.VISIBLE);
                        holder.itemAdd_iv.setVisibility(View.INVISIBLE);
                        // A fresh row starts at 0 from the holder constructor, so the first tap
                        // makes 1; a negative count is left unchanged.
                        if (Integer.parseInt(holder.quantity_et.getText().toString()) >= 0) {
                            int value = Integer.parseInt(holder.quantity_et.getText().toString());
                            ++value;
                            holder.quantity_et.setText(String.valueOf(value));
                            holder.quantity = holder.quantity_et.getText().toString();
                        }
                        skuList.get(position).getPriceList().get(0).setQuantityInHand(Float.valueOf(holder.quantity_et.getText().toString()));
                        try {
                            // The zero branch only sets 1 locally and sends nothing to the cart;
                            // any other count is sent as a cart entry.
                            if (skuList.get(position).getPriceList().get(0).getQuantityInHand() == 0) {
                                skuList.get(position).getPriceList().get(0).setQuantityInHand(Float.valueOf(1));
                            } else {
                                // Cart entry: description, price, skuId, pluCode, quantity, uom, measure range, 24 empty fields, mrp, productRange, category, minSaleQty, discount
                                String update = skuList.get(position).getPriceList().get(0).getDescription() + ","
                                        + skuList.get(position).getPriceList().get(0).getPrice() + "," + skuList.get(position).getPriceList().get(0).getSkuId() + "," + skuList.get(position).getPriceList().get(0).getPluCode() + "," + skuList.get(position).getPriceList().get(0).getQuantityInHand() + "," + skuList.get(position).getUom() + "," + skuList.get(position).getPriceList().get(0).getMeasureRange() + ",,,,,,,,,,,,,,,,,,,,,,,,," + skuList.get(position).getPriceList().get(0).getPrice() + ",,,1,0";
                                new HomePageDisplay(mContext).addToCart(update);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            holder.ItemImage_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // Opens the details fragment by SKU id with an empty third argument,
                        // through the shared transaction helper titled with the product details
                        // string.
                        String productId = skuList.get(position).getSkuId();
                        ProductDetailsFragment productDetailsFragment = new ProductDetailsFragment(mContext, productId, "");
                        FragmentTransactionUtil.transaction(mContext, mContext.getResources().getString(R.string.product_Details), productDetailsFragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Unlike onBindViewHolder, this does not check for null, so skuList must be non-null.
        return skuList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only reuses a
        // holder for the same position and its listeners stay tied to that product.
        return (position);
    }

    /**
     * Caches the card's views, and quantity mirrors the field text after each plus or minus
     * change.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView categoryName_tv;
        ImageView ItemImage_iv;
        TextView item_details_tv;
        TextView itemPrice_tv;
        TextView quantity_et;
        TextView itemIncrement_btn;
        TextView itemDecrement_btn;
        TextView itemAdd_iv;
        String quantity = null;
        TextView brandName;
        Spinner item_umo_sp;
        TextView measure_range;

        public MyViewHolder(View view) {
            super(view);
            try {

                ItemImage_iv = view.findViewById(R.id.categoryImage_iv);
                quantity_et = view.findViewById(R.id.quantity_et);
                item_details_tv = view.findViewById(R.id.item_details_tv);
                itemPrice_tv = view.findViewById(R.id.itemPrice_tv);
                itemIncrement_btn = view.findViewById(R.id.itemIncrement_btn);
                itemDecrement_btn = view.findViewById(R.id.itemDecrement_btn);
                itemAdd_iv = view.findViewById(R.id.itemAdd_btn);
                brandName = view.findViewById(R.id.brandName);
                item_umo_sp = view.findViewById(R.id.item_umo_sp);
                measure_range = view.findViewById(R.id.measure_range);
                // Starting at 0 means the first plus tap sets quantity 1 and the minus button does
                // nothing.
                quantity_et.setText("0");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
