package com.cynezo.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.razorpay.PaymentResultListener;
import com.cynezo.beans.BillingItemTaxes;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.CustomerAddress;
import com.cynezo.beans.OrderInfo;
import com.cynezo.beans.OrderSummary;
import com.cynezo.beans.SkuTax;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.main.R;
import com.cynezo.utils.DelayAutoCompleteTextView;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends AppCompatActivity implements Animation.AnimationListener,
        PaymentResultListener {

    public static ArrayList<String> mProductUnitPriceArrayList;//price
    public static ArrayList<String> mProductIndividualQtyArrayList;//quantity
    public static ArrayList<String> mProductTotalPriceArrayList;
    public static ArrayList<Float> mProductOfferPrice;

    public static ArrayList<ArrayList<SkuTax>> skuTaxList = new ArrayList<>();
    public static ArrayList<Boolean> mProductTaxationonDiscount = new ArrayList<>();
    public static ArrayList<Boolean> mProductItemTaxExclusive = new ArrayList<>();

    public static List<Float> dealDiscount;
    public static ArrayList<ArrayList<BillingItemTaxes>> masterBillingItemTaxesList;

    public static float shipmentRate = (float) 0.00, turnOverMinPurchaseAmt = (float) 0.00,totalDealDiscount =(float)0.00,
            totalBillDiscount = (float) 0.00,turnOverOffer = (float)0.00,turnOverDeal = (float)0.00;
    public static float netPay;
    public static Context mContext;
    float loyaltyDiscount = 0;
    float couponDiscount = 0;
    float voucherDiscount = 0;
    boolean isAddressFill = false;

    public static String latitude, longitude;
    static TextView totalAmount;
    private TextView txtAddr1, txtAddr2, txtAddr3, txtAddr4;

    public static EditText delivery_details_customer_firstname, house_type, delivery_details_phone_num, delivery_details_address, delivery_detail_city,
            delivery_details_landmark;

    public static TextView err_txt_name, err_txt_addr, err_txt_locality;

    RelativeLayout address_layout;
    DelayAutoCompleteTextView delivery_details_locality;
    private MediaPlayer mMediaPlayer;

    String order_address;
    String order_city;
    String order_housetype;
    String order_landmark;
    String order_locality;
    String order_name;
    String order_number;
    ArrayList<CustomerAddress> shipmentAdderssList;
    String shipmentStatus;

    ProgressDialog mProgressDialog;

    public static void createItemDetailsLists(List<CartItems> cartItemList){

        final ArrayList<String> list = new ArrayList<String>();

        mProductUnitPriceArrayList.clear();
        mProductIndividualQtyArrayList.clear();
        mProductTotalPriceArrayList.clear();


        for (int i = 0; i < AddToCartActivity.cartResponse.getCartObj().getItemsList().size(); i++) {

            mProductUnitPriceArrayList.add(String.valueOf(cartItemList.get(i).getItemPrice()));
            mProductIndividualQtyArrayList.add(String.valueOf(cartItemList.get(i).getQuantity()));

            //TOTAL PRICE OF THE ITEM MULTIPLIED BY ITS MINIMUM SALE QUANTITY

            mProductTotalPriceArrayList.add(String.valueOf(cartItemList.get(i).getTotalPrice() * (cartItemList.get(i).getMinSaleQty())));
            Log.e("check: min saleqty ",""+(cartItemList.get(i).getMinSaleQty()));
            Log.e("check: min TotalPrice. ",""+(cartItemList.get(i).getTotalPrice() * (cartItemList.get(i).getMinSaleQty())));
        }
    }

    String skuId;

    void callGetSku(int i) {
        if (i < AddToCartActivity.cartResponse.getCartList().get(0).getItemsList().size()) {
            skuId = AddToCartActivity.cartResponse.getCartList().get(0).getItemsList().get(i).getSkuId();
            new GetSkuDetails().execute();
        } else {
            new ApplyCampaigns().execute("");
        }
    }

    void clearLists() {
        skuTaxList.clear();
        mProductTaxationonDiscount.clear();
        mProductItemTaxExclusive.clear();
    }

    public static void clearCalculatonVariables() {
        if (dealDiscount.size() > 0) {
            dealDiscount.clear();
            mProductOfferPrice.clear();
            totalDealDiscount = 0;
            totalBillDiscount = 0;
            turnOverMinPurchaseAmt = 0;
            turnOverOffer = 0;
            turnOverDeal = 0;
            netPay = 0;
            masterBillingItemTaxesList.clear();
        }
    }

    //HIDE THE KEYBOARD
    public static void hideKeyboard(Context mContext) {
        try {
            ((Activity) mContext).getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (((Activity) mContext).getCurrentFocus() != null && ((Activity) mContext).getCurrentFocus().getWindowToken() != null) {
                ((InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        ((Activity) mContext).getCurrentFocus()
                                .getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //SHOW KEYBOARD
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    //SAVE THE ADDRESS FORM INTO THE SHIPMENT ADDRESS LIST
    private void saveAdderssList(int addressId) {

        try {
            shipmentAdderssList.get(addressId).setShipmentName(delivery_details_customer_firstname.getText().toString());
            shipmentAdderssList.get(addressId).setShipmentContact(delivery_details_phone_num.getText().toString());
            shipmentAdderssList.get(addressId).setHouse_type(house_type.getText().toString());
            shipmentAdderssList.get(addressId).setDoorNumber(delivery_details_address.getText().toString());
            shipmentAdderssList.get(addressId).setLocality(delivery_details_locality.getText().toString());
            shipmentAdderssList.get(addressId).setCity(delivery_detail_city.getText().toString());
            shipmentAdderssList.get(addressId).setStreetName(delivery_details_landmark.getText().toString());
            shipmentAdderssList.get(addressId).setLatitude(latitude);
            shipmentAdderssList.get(addressId).setLongitude(longitude);

            order_number = delivery_details_phone_num.getText().toString();
            order_name = delivery_details_customer_firstname.getText().toString();
            order_housetype = house_type.getText().toString();
            order_address = delivery_details_address.getText().toString();
            order_locality = delivery_details_locality.getText().toString();
            order_city = delivery_detail_city.getText().toString();
            order_landmark = delivery_details_landmark.getText().toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //DISPLAY ADDRESS FROM THE SHIPMENT ADDRESS LIST
    private void displayAdderssList(int addressId) {
        try {
            delivery_details_customer_firstname.setId(addressId);
            delivery_details_phone_num.setId(addressId);
            house_type.setId(addressId);
            delivery_details_address.setId(addressId);
            delivery_details_locality.setId(addressId);
            delivery_details_landmark.setId(addressId);
            delivery_detail_city.setId(addressId);

            delivery_details_customer_firstname.setText(shipmentAdderssList.get(addressId).getShipmentName());
            delivery_details_phone_num.setText(shipmentAdderssList.get(addressId).getShipmentContact());
            house_type.setText(shipmentAdderssList.get(addressId).getHouse_type());
            delivery_details_address.setText(shipmentAdderssList.get(addressId).getDoorNumber());
            delivery_details_locality.setText(shipmentAdderssList.get(addressId).getLocality());
            delivery_detail_city.setText(shipmentAdderssList.get(addressId).getCity());
            delivery_details_landmark.setText(shipmentAdderssList.get(addressId).getStreetName());

            latitude = shipmentAdderssList.get(addressId).getLatitude();
            longitude = shipmentAdderssList.get(addressId).getLongitude();

            int oldAddressPreference = mContext.getSharedPreferences("ADDRESS_PREFERANCE", MODE_PRIVATE).getInt("addressPreference", 0);

            if(!shipmentAdderssList.get(oldAddressPreference).getShipmentContact().equalsIgnoreCase("")&&
               !shipmentAdderssList.get(oldAddressPreference).getShipmentName().equalsIgnoreCase("")&&
               !shipmentAdderssList.get(oldAddressPreference).getHouse_type().equalsIgnoreCase("")&&
               !shipmentAdderssList.get(oldAddressPreference).getDoorNumber().equalsIgnoreCase("")&&
               !shipmentAdderssList.get(oldAddressPreference).getLocality().equalsIgnoreCase("")&&
               !shipmentAdderssList.get(oldAddressPreference).getStreetName().equalsIgnoreCase("")&&
               !shipmentAdderssList.get(oldAddressPreference).getCity().equalsIgnoreCase("")){
                isAddressFill = true;
            }else {
                isAddressFill =  false;
            }

            if (oldAddressPreference == 0) {

                txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red));
                txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red_border));

                txtAddr1.setTextColor(getResources().getColor(R.color.white));
                txtAddr2.setTextColor(getResources().getColor(R.color.black));
                txtAddr3.setTextColor(getResources().getColor(R.color.black));
                txtAddr4.setTextColor(getResources().getColor(R.color.black));

            } else if (oldAddressPreference == 1) {

                txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red));
                txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red_border));

                txtAddr1.setTextColor(getResources().getColor(R.color.black));
                txtAddr2.setTextColor(getResources().getColor(R.color.white));
                txtAddr3.setTextColor(getResources().getColor(R.color.black));
                txtAddr4.setTextColor(getResources().getColor(R.color.black));

            } else if (oldAddressPreference == 2) {

                txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red));
                txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red_border));

                txtAddr1.setTextColor(getResources().getColor(R.color.black));
                txtAddr2.setTextColor(getResources().getColor(R.color.black));
                txtAddr3.setTextColor(getResources().getColor(R.color.white));
                txtAddr4.setTextColor(getResources().getColor(R.color.black));

            } else if (oldAddressPreference == 3) {

                txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red));

                txtAddr1.setTextColor(getResources().getColor(R.color.black));
                txtAddr2.setTextColor(getResources().getColor(R.color.black));
                txtAddr3.setTextColor(getResources().getColor(R.color.black));
                txtAddr4.setTextColor(getResources().getColor(R.color.white));

            } else {
                txtAddr1.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr2.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr3.setBackground(getResources().getDrawable(R.drawable.circle_red_border));
                txtAddr4.setBackground(getResources().getDrawable(R.drawable.circle_red_border));

                txtAddr1.setTextColor(getResources().getColor(R.color.black));
                txtAddr2.setTextColor(getResources().getColor(R.color.black));
                txtAddr3.setTextColor(getResources().getColor(R.color.black));
                txtAddr4.setTextColor(getResources().getColor(R.color.black));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //VALIDATE FORM INPUTS
    private boolean validation() {
        if (house_type.getText().toString().isEmpty()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.house_type_err), 2000).show();
            house_type.requestFocus();
            return false;
        }
        if (delivery_details_phone_num.getText().toString().isEmpty()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.phone_err), 2000).show();
            delivery_details_phone_num.requestFocus();
            return false;
        }
        if (delivery_details_phone_num.getText().toString().length() < 10) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.valid_phone_err), 2000).show();
            delivery_details_phone_num.requestFocus();
            return false;
        }
        if (delivery_details_customer_firstname.getText().toString().trim().isEmpty() ||
                delivery_details_customer_firstname.getText().toString().equals("")) {
            err_txt_name.setVisibility(View.VISIBLE);
            delivery_details_customer_firstname.requestFocus();
            return false;
        }
        if (delivery_details_address.getText().toString().trim().isEmpty() ||
                delivery_details_address.getText().toString().equals("")) {
            err_txt_addr.setVisibility(View.VISIBLE);
            delivery_details_address.requestFocus();
            return false;
        }
        if (delivery_details_locality.getText().toString().trim().isEmpty() ||
                delivery_details_locality.getText().toString().equals("")) {
            err_txt_locality.setVisibility(View.VISIBLE);
            delivery_details_locality.requestFocus();
            return false;
        }
        return true;
    }

    //shipment failure alert dialog for shipmentstatus in updateorder
    public void shipmentFailureAlert() {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final View view = layoutInflater.inflate(R.layout.alert_shipment_address_failure, null);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setView(view);

        Button okButton = (Button) view.findViewById(R.id.alert_ok_button);
        okButton.setTextColor(CategoriesActivity.popupButtonTextcolor);
        okButton.setTextSize(CategoriesActivity.popupFontSize);
        okButton.setTypeface(CategoriesActivity.popupFontName);
        okButton.setBackgroundColor(CategoriesActivity.popupBackGroundcolor);

        TextView shipmentStatusHeadText = (TextView)view.findViewById(R.id.alert_tv_order_status);
        TextView shipmentStatusText= (TextView)view.findViewById(R.id.alert_shipment_status);


        shipmentStatusText.setText(shipmentStatus);
        shipmentStatusHeadText.setBackgroundColor(CategoriesActivity.popupHeaderBackGroundcolor);
        shipmentStatusHeadText.setTextColor(CategoriesActivity.popupHeaderTextColor);

        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mMediaPlayer = new MediaPlayer();
                mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                mMediaPlayer.start();

                dialog.dismiss();

            }
        });
    }

    //order confirmation dialog for checkout
    public void orderConfirmationAlert() {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final View view = layoutInflater.inflate(R.layout.alert_order_confirmation, null);
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        alertDialog.setView(view);

        TextView orderValue = (TextView) view.findViewById(R.id.alert_order_value);
        TextView orderStatus = (TextView) view.findViewById(R.id.alert_tv_order_status);

        orderStatus.setBackgroundColor(CategoriesActivity.popupHeaderBackGroundcolor);
        orderStatus.setTextColor(CategoriesActivity.popupHeaderTextColor);

        TextView giftCouponValue = (TextView) view.findViewById(R.id.alert_gift_coupon_value);
        TextView giftVoucherValue = (TextView) view.findViewById(R.id.alert_gift_voucher_value);
        TextView loyaltyValue = (TextView) view.findViewById(R.id.alert_loyalty_value);
        TextView shipmentRateValue = (TextView) view.findViewById(R.id.alert_shipment_rate_value);
        TextView finalAmountValue = (TextView) view.findViewById(R.id.alert_final_amount_value);

        //alert display textview titles
        TextView textOrderAmount = (TextView)view.findViewById(R.id.alert_order_amount);
        TextView textGiftCoupon = (TextView)view.findViewById(R.id.alert_gift_coupon);
        TextView textGiftVoucher = (TextView)view.findViewById(R.id.alert_gift_voucher);
        TextView textLoyalty = (TextView)view.findViewById(R.id.alert_loyalty);
        TextView textShipment = (TextView)view.findViewById(R.id.alert_shipment_rate);
        TextView textfinalAmount = (TextView)view.findViewById(R.id.alert_final_amount);

        //alert display title textview background color
        textOrderAmount.setBackgroundColor(CategoriesActivity.popupTextBackGroundcolor);
        textGiftCoupon.setBackgroundColor(CategoriesActivity.popupTextBackGroundcolor);
        textLoyalty.setBackgroundColor(CategoriesActivity.popupTextBackGroundcolor);
        textShipment.setBackgroundColor(CategoriesActivity.popupTextBackGroundcolor);
        textfinalAmount.setBackgroundColor(CategoriesActivity.popupTextBackGroundcolor);
        textGiftVoucher.setBackgroundColor(CategoriesActivity.popupTextBackGroundcolor);

        //alert display title textview text color
        textGiftVoucher.setTextColor(CategoriesActivity.popupTextColor);
        textOrderAmount.setTextColor(CategoriesActivity.popupTextColor);
        textGiftCoupon.setTextColor(CategoriesActivity.popupTextColor);
        textLoyalty.setTextColor(CategoriesActivity.popupTextColor);
        textShipment.setTextColor(CategoriesActivity.popupTextColor);
        textfinalAmount.setTextColor(CategoriesActivity.popupTextColor);

        Button okButton = (Button) view.findViewById(R.id.alert_ok_button);
        Button cancelButton = (Button) view.findViewById(R.id.alert_cancel_button);

        okButton.setTextColor(CategoriesActivity.popupButtonTextcolor);
        okButton.setTextSize(CategoriesActivity.popupFontSize);
        okButton.setTypeface(CategoriesActivity.popupFontName);
        okButton.setBackgroundColor(CategoriesActivity.popupBackGroundcolor);

        cancelButton.setTextColor(CategoriesActivity.popupButtonTextcolor);
        cancelButton.setTextSize(CategoriesActivity.popupFontSize);
        cancelButton.setTypeface(CategoriesActivity.popupFontName);
        cancelButton.setBackgroundColor(CategoriesActivity.popupBackGroundcolor);
        try {
            String currency = getResources().getString(R.string.rupee);

            orderValue.setText(currency + totalAmount.getText().toString());
            giftCouponValue.setText(currency + couponDiscount);
            giftVoucherValue.setText(currency + voucherDiscount);
            loyaltyValue.setText(currency + loyaltyDiscount);
            shipmentRateValue.setText(currency + shipmentRate);

            Float grandTotal = Float.parseFloat(OrderSummary.getNetOrderAmount()) - couponDiscount - voucherDiscount - loyaltyDiscount + shipmentRate;


            OrderInfo.setGrandTotal("" + grandTotal);
            OrderSummary.setOrderDiscount("" + (Float.parseFloat(OrderSummary.getOrderDiscount()) + couponDiscount + voucherDiscount + loyaltyDiscount));

            finalAmountValue.setText(currency + grandTotal);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        final AlertDialog dialog = alertDialog.create();
        dialog.show();
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    mMediaPlayer = new MediaPlayer();
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                    mMediaPlayer.start();

                    dialog.dismiss();

                    mProgressDialog.setMessage(mContext.getResources().getString(R.string.progress_dialog_wait));

                    if (delivery_details_customer_firstname.isEnabled()) {
                        mProgressDialog.dismiss();
                        new SetShipmentAddress().execute("");
                    } else {
                        mProgressDialog.dismiss();
                    }


                } catch (NumberFormatException e) {

                    e.printStackTrace();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer = MediaPlayer.create(mContext, R.raw.tick1);
                mMediaPlayer.start();
                dialog.dismiss();
            }
        });
    }

    public void footerAnimation() {
        try {
            Animation animFadein = null;
            animFadein = AnimationUtils.loadAnimation(mContext,
                    R.anim.hide);
            address_layout.startAnimation(animFadein);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //PAYMENT GATEWAY API - RAZOR PAY
    @Override
    public void onPaymentSuccess(String s) {
        try {
            Toast.makeText(this, "Payment Successful: " + s, Toast.LENGTH_SHORT).show();
            new UpdateOrder("Pay Online", s).execute("");
        } catch (Exception e) {
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        try {
            Toast.makeText(this, "Payment failed: " + i + " " + s, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
