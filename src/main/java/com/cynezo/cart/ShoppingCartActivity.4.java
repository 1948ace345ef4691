package com.cynezo.cart;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.TextView;
import com.razorpay.PaymentResultListener;
import com.cynezo.beans.BillingItemTaxes;
import com.cynezo.beans.CartItems;
import com.cynezo.beans.OrderSummary;
import com.cynezo.beans.SkuTax;
import com.cynezo.beans.TaxSaleRanges;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends AppCompatActivity implements Animation.AnimationListener, PaymentResultListener {
    public static String total;
    public static double totalBill;
    static TextView subtotal;
    static TextView totalAmount;
    public static String tax;
    public static double subTotal = 0;
    public static TextView taxValue;
    public static TextView discount;
    SharedPreferences.Editor edit;
    public static float shipmentRate = 0, final_value = 0, totalOffer = 0.0f, giftCouponValu = 0.0f, turnOverMinPurchaseAmt = 0, totalDealDiscount = 0, totalBillDiscount = 0, turnOverOffer = 0, turnOverDeal = 0;
    public static float netPay;
    public static ArrayList<String> mProductUnitPriceArrayList;
    public static ArrayList<String> mProductTotalPriceArrayList;
    public static ArrayList<Float> mProductOfferPrice;
    public static ArrayList<Float> mProductOptionalDiscount;
    public static ArrayList<String> mProductIndividualQtyArrayList;
    public static ArrayList<Float> mTaxValue;
    public static List<Float> mFreeQtyArrayList;
    public static ArrayList<ArrayList<BillingItemTaxes>> masterBillingItemTaxesList;
    public static ArrayList<BillingItemTaxes> billingItemTaxesList;
    public static List<Float> dealDiscount;
    public static ArrayList<Float> mTaxPerItemValue;
    public static Context mContext;
    public static ArrayList<Boolean> mDiscountedItem;
    public static ArrayList<ArrayList<SkuTax>> skuTaxList = new ArrayList<ArrayList<SkuTax>>();
public static float totalOfferDiscountGlobal=0;
    public static void cartBillCalculations() {
        int i;
        SharedPreferences configDetails;
        String discountCalculatedOn = "";
        String discountTaxation = "";
        try {
            totalOfferDiscountGlobal=0;
            totalDealDiscount = 0;
            configDetails = mContext.getSharedPreferences("CONFIGURATION_DETAILS", 0);
            configDetails.edit();
            discountCalculatedOn = configDetails.getString("discountCalculatedOn", "");
            discountTaxation = configDetails.getString("discountTaxation", "");

            float totalTax = 0, subTotalCal = 0;

            totalDealDiscount = 0;

            for (Float offerPrice :dealDiscount) {
                totalDealDiscount = totalDealDiscount + offerPrice;
            }
            totalOffer = 0;
            for (Float offerPrice : mProductOfferPrice) {
                totalOffer = totalOffer + (offerPrice);

            }
            totalOfferDiscountGlobal=totalOffer+turnOverOffer;
            float totalCal = 0 - (totalOffer+turnOverOffer );
            totalCal = totalCal - totalDealDiscount;

            for (String str : mProductTotalPriceArrayList) {
                totalCal = (float) (totalCal + (Float.valueOf(str)));
                subTotalCal = (float) (subTotalCal + (Float.valueOf(str)));
                Log.e("check: cal Bill price ", "" + str);
            }
            mDiscountedItem = new ArrayList();
            mTaxValue = new ArrayList();
            mTaxPerItemValue = new ArrayList();
            float totalVatValue;
            int q;
            String vatValue;

            try {
                ArrayList<String> vatNameList = new ArrayList<>();
                ArrayList<String> arrayList = new ArrayList<>();
                  billingItemTaxesList=new ArrayList<>();
                  masterBillingItemTaxesList=new ArrayList<>();

                for (int i2 = 0; i2 < skuTaxList.size(); i2++) {

                    billingItemTaxesList=new ArrayList<>();


                    if (skuTaxList.get(i2) == null) {
                        masterBillingItemTaxesList.add(null);
                        mTaxValue.add(0f);
                        mDiscountedItem.add(false);
                        mTaxPerItemValue.add(0f);
                    } else if (skuTaxList.get(i2).size() > 0) {

                        Float netPerItemAmount = 0.0f, perItemTax = 0.0f;
                        vatValue = "0";

                        for (SkuTax vatObj : skuTaxList.get(i2)) {
                            if (vatObj.getTaxType() != null && vatObj.getTaxType().toLowerCase().contains("percentage")) {
                                Float perItemTaxAmount = 0.0f;
                                if (discountCalculatedOn == null || !discountCalculatedOn.equalsIgnoreCase("Original Price")) {
                                    perItemTaxAmount = (float) Float.valueOf(mProductUnitPriceArrayList.get(i2)) * Float.valueOf(mProductIndividualQtyArrayList.get(i2));
                                    perItemTaxAmount = perItemTaxAmount + (float) 0;
                                    if (mProductOfferPrice.size() > i2)
                                        perItemTaxAmount -= mProductOfferPrice.get(i2);
                                    if (dealDiscount.size() > i2)
                                        perItemTaxAmount -= dealDiscount.get(i2);
                                    if (mProductOptionalDiscount.size() > i2)
                                        perItemTaxAmount -= mProductOptionalDiscount.get(i2);
                                    netPerItemAmount = perItemTaxAmount / Float.valueOf(mProductIndividualQtyArrayList.get(i2));
                                } else {
                                    netPerItemAmount = 0.0f;
                                    if(mProductUnitPriceArrayList.size()>i2) {
                                        netPerItemAmount = Float.valueOf(mProductUnitPriceArrayList.get(i2));
                                        perItemTaxAmount = Float.valueOf(mProductUnitPriceArrayList.get(i2));
                                        perItemTaxAmount = perItemTaxAmount + (float) 0;
                                    }
                                    if (mProductIndividualQtyArrayList.size() > i2)
                                        perItemTaxAmount = perItemTaxAmount * Float.valueOf(mProductIndividualQtyArrayList.get(i2));
                                }
                                if (perItemTaxAmount < 0) {
                                    perItemTaxAmount = 0.0f;
                                }
                                if (vatObj != null) {
                                    if (vatObj.getSaleRangesList() != null) {
                                            for (TaxSaleRanges vatSalesObj : vatObj.getSaleRangesList()) {
                                                if (netPerItemAmount >= vatSalesObj.getSaleValueFrom() && netPerItemAmount <= vatSalesObj.getSaleValueTo()) {


                                                        if (discountTaxation != null && discountTaxation.equalsIgnoreCase("Exclusive")) {
                                                            vatValue = new DecimalFormat("00.00").format(Float.valueOf((float) perItemTaxAmount * ((float) vatSalesObj.getTaxRate() / 100)));
                                                        } else {

                                                            vatValue = new DecimalFormat("00.00").format(Float.valueOf(((perItemTaxAmount - ((perItemTaxAmount / ((2 * vatSalesObj.getTaxRate()) + 100)) * 100)) / 2)));
                                                        }




                                                    try {
                                                        BillingItemTaxes billingItemTaxes1 = new BillingItemTaxes();
                                                        billingItemTaxes1.setPlu_code(((CartItems) AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i2)).getPluCode());
                                                        billingItemTaxes1.setSku_id(((CartItems) AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i2)).getSkuId());
                                                        billingItemTaxes1.setTax_category(vatObj.getTaxCategory());
                                                        billingItemTaxes1.setTax_code(vatObj.getTaxCode());
                                                        billingItemTaxes1.setTax_rate(vatSalesObj.getTaxRate());
                                                        billingItemTaxes1.setTax_type(vatObj.getTaxType());
                                                        if(vatValue!=null&&!"".equals(vatValue)) {
                                                            try {
                                                                billingItemTaxes1.setTax_value(Float.valueOf(vatValue));
                                                            } catch (Exception e5) {
                                                                e5.printStackTrace();
                                                            }
                                                        }
                                                        billingItemTaxesList.add(billingItemTaxes1);
                                                    } catch (Exception e4) {
                                                        e4.printStackTrace();
                                                    }

                                                    perItemTax = perItemTax + Float.valueOf(vatValue);
                                                    if (vatNameList.indexOf(vatObj.getTaxCode()) == -1) {
                                                        vatNameList.add(vatObj.getTaxCode());
                                                        arrayList.add(vatValue);
                                                    } else {
                                                        totalVatValue = new Float(Float.valueOf((String) arrayList.get(vatNameList.indexOf(vatObj.getTaxCode()))) + Float.valueOf(vatValue)).floatValue();
                                                        arrayList.remove(vatNameList.indexOf(vatObj.getTaxCode()));
                                                        arrayList.add(vatNameList.indexOf(vatObj.getTaxCode()), "" + totalVatValue);
                                                    }
                                                    break;
                                            }
                                            }


                                    }
                                }
                                totalTax = (float) (totalTax + Double.valueOf(vatValue));
                                // no tax found yet: fall back to twice the tax's own rate
                                if (totalTax == 0) {
                                    if (discountTaxation != null && discountTaxation.equalsIgnoreCase("Exclusive")) {
                                        vatValue = new DecimalFormat("00.00").format(Float.valueOf((float) perItemTaxAmount * (((float) vatObj.getTaxRate() * 2) / 100)));
                                    } else {

                                        vatValue = new DecimalFormat("00.00").format(Float.valueOf((perItemTaxAmount - (perItemTaxAmount / (float) ((2 * vatObj.getTaxRate()) + 100)) * 100) / 2));
                                    }
                                    totalTax = (float) (totalTax + Double.valueOf(vatValue));

                                    try {
                                        BillingItemTaxes billingItemTaxes = new BillingItemTaxes();
                                        billingItemTaxes.setPlu_code(((CartItems) AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i2)).getPluCode());
                                        billingItemTaxes.setSku_id(((CartItems) AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i2)).getSkuId());
                                        billingItemTaxes.setTax_category(vatObj.getTaxCategory());
                                        billingItemTaxes.setTax_code(vatObj.getTaxCode());
                                        billingItemTaxes.setTax_rate(vatObj.getTaxRate());
                                        billingItemTaxes.setTax_type(vatObj.getTaxType());
                                        if(vatValue!=null&&!"".equals(vatValue)) {
                                            try {
                                                billingItemTaxes.setTax_value(Float.valueOf(vatValue));
                                            } catch (Exception e5) {
                                                e5.printStackTrace();
                                            }
                                        }
                                        billingItemTaxesList.add(billingItemTaxes);
                                    } catch (Exception e4) {
                                        e4.printStackTrace();
                                    }

                                    perItemTax = perItemTax + Float.valueOf(vatValue);
                                    if (vatNameList.indexOf(vatObj.getTaxCode()) == -1) {
                                        vatNameList.add(vatObj.getTaxCode());
                                        arrayList.add(vatValue);
                                    } else {
                                        totalVatValue = new Float(Float.valueOf((String) arrayList.get(vatNameList.indexOf(vatObj.getTaxCode()))) + Float.valueOf(vatValue)).floatValue();
                                        arrayList.remove(vatNameList.indexOf(vatObj.getTaxCode()));
                                        arrayList.add(vatNameList.indexOf(vatObj.getTaxCode()), "" + totalVatValue);
                                    }
                                }
                            } else {
                                // flat tax charged per unit, free units excluded
                                float taxableQty = Float.valueOf(mProductIndividualQtyArrayList.get(i2));
                                if (mFreeQtyArrayList.size() > i2)
                                    taxableQty -= mFreeQtyArrayList.get(i2);
                                vatValue = new DecimalFormat("00.00").format(vatObj.getTaxRate() * taxableQty);
                                totalTax = vatObj.getTaxRate() * taxableQty + totalTax;
                                perItemTax = perItemTax + vatObj.getTaxRate() * taxableQty;

                                try {
                                    BillingItemTaxes billingItemTaxes2 = new BillingItemTaxes();
                                    billingItemTaxes2.setPlu_code(((CartItems) AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i2)).getPluCode());
                                    billingItemTaxes2.setSku_id(((CartItems) AddToCartActivity.cartResponse.getCartObj().getItemsList().get(i2)).getSkuId());
                                    billingItemTaxes2.setTax_category(vatObj.getTaxCategory());
                                    billingItemTaxes2.setTax_code(vatObj.getTaxCode());
                                    billingItemTaxes2.setTax_rate(vatObj.getTaxRate());
                                    billingItemTaxes2.setTax_type(vatObj.getTaxType());
                                    if(vatValue!=null&&!"".equals(vatValue)) {
                                        try {
                                            billingItemTaxes2.setTax_value(Float.valueOf(vatValue));
                                        } catch (Exception e5) {
                                            e5.printStackTrace();
                                        }
                                    }
                                    billingItemTaxesList.add(billingItemTaxes2);
                                } catch (Exception e4) {
                                    e4.printStackTrace();
                                }

                                if (vatNameList.indexOf(vatObj.getTaxCode()) == -1) {
                                    vatNameList.add(vatObj.getTaxCode());
                                    arrayList.add(vatValue);
                                } else {
                                    totalVatValue = new Float(Float.valueOf((String) arrayList.get(vatNameList.indexOf(vatObj.getTaxCode()))) + Float.valueOf(vatValue)).floatValue();
                                    arrayList.remove(vatNameList.indexOf(vatObj.getTaxCode()));
                                    arrayList.add(vatNameList.indexOf(vatObj.getTaxCode()), "" + totalVatValue);
                                }
                            }
                        }
                        masterBillingItemTaxesList.add(billingItemTaxesList);
                        mDiscountedItem.add(false);
                        mTaxPerItemValue.add(perItemTax);
                    } else {
                        masterBillingItemTaxesList.add(null);
                        mTaxValue.add(0f);
                        mDiscountedItem.add(false);
                        mTaxPerItemValue.add(0f);
                    }
                }
            } catch (Exception e6) {
                e6.printStackTrace();
            }


                subTotal = totalCal;
                for (i = 0; i < mDiscountedItem.size(); i++) {
                    if (mDiscountedItem.get(i) && discountTaxation != null && discountTaxation.equalsIgnoreCase("Exclusive")) {


                        if (mTaxPerItemValue.size() > i) {
                            subTotalCal += mTaxPerItemValue.get(i);
                            totalCal=totalCal+mTaxPerItemValue.get(i);//bill amount
                        }
                    } else {
                        subTotal = subTotal - ((double) mTaxPerItemValue.get(i));
                    }
                }
                tax = totalTax + "";
                totalBill = Double.valueOf((double) subTotalCal);
                if (totalCal < 0) {
                    totalCal = 0;
                }
                totalBillDiscount = (float) (totalOfferDiscountGlobal + totalDealDiscount);
                if (turnOverDeal > 0 && totalCal - turnOverDeal >= turnOverMinPurchaseAmt) {
                    totalBillDiscount = (float) (totalBillDiscount + turnOverDeal);
                    totalCal = (float) (totalCal - turnOverDeal);
                } else {
                    turnOverDeal = 0;
                }
                for (i = 0; i < mProductOptionalDiscount.size(); i++) {
                    totalBillDiscount = (float) (totalBillDiscount + mProductOptionalDiscount.get(i));
                }
                total = new DecimalFormat("00.00").format(totalBill);

                vatValue = new DecimalFormat("00.00").format(Double.valueOf(totalCal));
                if (subTotal < 0) {
                    subTotal = 0;
                }
                netPay = (float) totalCal - giftCouponValu;
                for (q = 0; q < mProductIndividualQtyArrayList.size(); q++) {
                    Float.parseFloat(mProductIndividualQtyArrayList.get(q));
                }

                OrderSummary.setOrderAmount(String.valueOf(total));
                OrderSummary.setOrderDiscount(String.valueOf(totalBillDiscount));
                OrderSummary.setNetOrderAmount(vatValue);
                subtotal.setText("" + total);
                final_value = netPay + shipmentRate;
                totalAmount.setText("" + new DecimalFormat("00.00").format((double) final_value));
                discount.setText("" + (new BigDecimal(BigDecimal.ZERO.add(new BigDecimal((double) totalBillDiscount)).doubleValue()).setScale(2, 6).floatValue() + giftCouponValu));
                taxValue.setText(tax);
        } catch (Exception e7) {
            e7.printStackTrace();
        }
    }
}
