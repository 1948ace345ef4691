/*
 * Holds one shopping cart as a set of static, per-attribute string lists, plus integer tax codes,
 * shared by the whole program. The constructor takes twenty-three lists from the caller, stores
 * each reference into a static field, then sets isListExists to true; clearAll empties those same
 * list objects in place and resets the flag. Because every field is static, building a new
 * MenuCart replaces the cart that all code sees. Clearing also empties the caller's original
 * lists, since the references are stored rather than copies.
 */
package com.cynezo.beans;

import java.util.ArrayList;

public class MenuCart {

    public static ArrayList<String> mProductDealDescription;
    public static ArrayList<String> mProductDealQty;
    public static ArrayList<String> mProductSkuIdArrayList;
    public static ArrayList<String> mProductNameArrayList;
    public static ArrayList<String> mProductDescriptionArrayList;
    public static ArrayList<String> mProductUnitOfMeasurmentArrayList;
    public static ArrayList<String> mProductIndividualQtyArrayList;
    public static ArrayList<String> mProductTotalQtyArrayList;
    public static ArrayList<String> mProductUnitPriceArrayList;
    public static ArrayList<String> mProductTotalPriceArrayList;
    public static ArrayList<String> mSpecialInstructionsArrayList;
    public static ArrayList<String> mProductStatusArrayList;
    public static ArrayList<String> mItemTaxNameArrayList;
    public static ArrayList<String> mProductDeal;
    public static ArrayList<String> mStoreTaxNameArrayList;
   public static ArrayList<String> mItemTaxValueArrayList;
   public static ArrayList<String>  mStoreTaxValueArrayList;
   public static ArrayList<String>  mItemTaxTypeArrayList;
   public static  ArrayList<String> mStoreTaxTypeArrayList;
    public static ArrayList<String> mProductSpecialInstructions;

    public static ArrayList<Integer> mTaxCodeArrayList;
    public static ArrayList<String> mProductOfferDescription;
    public static ArrayList<String>  mProductOfferType;
    public static ArrayList<String>  mProductOfferPrice;


    /**
     * Becomes true when the constructor runs. It becomes false only once clearAll has emptied
     * every list without an exception, so code can read it to tell whether the static lists were
     * set since the last clear.
     */
    public static boolean isListExists = false;

    /**
     * The argument order differs from the field order. After the tax codes come the three deal
     * lists, then the three offer lists as description, price, type. Then come the tax lists as
     * store name, item name, store value, item value, store type, item type. Passing two
     * same-typed lists in swapped positions still compiles but files them under the wrong fields.
     */
    public MenuCart(ArrayList<String> mSkuArrayList, ArrayList<String> mProductNameArrayList,
                    ArrayList<String> mProductDescriptionArrayList,
                    ArrayList<String> mProductUnitOfMeasurmentArrayList,
                    ArrayList<String> mProductIndividualQtyArrayList,
                    ArrayList<String> mProductTotalQtyArrayList,
                    ArrayList<String> mProductUnitPriceArrayList,
                    ArrayList<String> mProductTotalPriceArrayList,
                    ArrayList<String> SpecialInstructionsArrayList,
                    ArrayList<String> mProductStatusArrayList,
                    ArrayList<Integer> mTaxCodeArrayList, ArrayList<String> mDeal, ArrayList<String> mDealQty, ArrayList<String> mDealDescription, ArrayList<String> mOfferDescription, ArrayList<String> mOfferPrice, ArrayList<String> mOfferType, ArrayList<String> productStoreTaxNameArrayList, ArrayList<String> productTaxNameArrayList, ArrayList<String> StoreTaxValueArrayList, ArrayList<String> ItemTaxValueArrayList, ArrayList<String> StoreTaxTypeArrayList, ArrayList<String> ItemTaxTypeArrayList) {
        // Although written with this, these assignments set static fields, so a MenuCart object
        // holds no state of its own.
        this.mProductSkuIdArrayList = mSkuArrayList;
        this.mProductNameArrayList = mProductNameArrayList;
        this.mProductDescriptionArrayList = mProductDescriptionArrayList;
        this.mProductUnitOfMeasurmentArrayList = mProductUnitOfMeasurmentArrayList;
        this.mProductIndividualQtyArrayList = mProductIndividualQtyArrayList;
        this.mProductTotalQtyArrayList = mProductTotalQtyArrayList;
        this.mProductUnitPriceArrayList = mProductUnitPriceArrayList;
        this.mProductTotalPriceArrayList = mProductTotalPriceArrayList;
        // The special-instructions argument is stored in mProductSpecialInstructions.
        this.mProductSpecialInstructions = SpecialInstructionsArrayList;
        this.mProductStatusArrayList = mProductStatusArrayList;
        this.mTaxCodeArrayList = mTaxCodeArrayList;
        this.mStoreTaxNameArrayList = productStoreTaxNameArrayList;
        this.mItemTaxNameArrayList = productTaxNameArrayList;
        this.mStoreTaxValueArrayList = StoreTaxValueArrayList;
        this.mItemTaxValueArrayList = ItemTaxValueArrayList;
        this.mStoreTaxTypeArrayList = StoreTaxTypeArrayList;
        this.mItemTaxTypeArrayList=ItemTaxTypeArrayList;

        this.mProductDeal = mDeal;
        this.mProductDealQty = mDealQty;
        this.mProductDealDescription = mDealDescription;
        this.mProductOfferDescription = mOfferDescription;
        this.mProductOfferPrice = mOfferPrice;
        this.mProductOfferType = mOfferType;

        isListExists = true;
    }

    /**
     * Clears in place the list objects last handed to the constructor, so the caller's lists
     * become empty as well.
     */
    public static void clearAll() {
        // Any exception is swallowed, such as a NullPointerException when this runs before any
        // MenuCart was built. Lists cleared before the failing one stay empty, and isListExists
        // keeps its old value because the flag reset comes last.
        try {


            mProductSkuIdArrayList.clear();
            mProductNameArrayList.clear();
            mProductDescriptionArrayList.clear();
            mProductUnitOfMeasurmentArrayList.clear();
            mProductIndividualQtyArrayList.clear();
            mProductTotalQtyArrayList.clear();
            mProductUnitPriceArrayList.clear();
            mProductTotalPriceArrayList.clear();
            mProductSpecialInstructions.clear();
            mProductStatusArrayList.clear();
            mTaxCodeArrayList.clear();
            mProductOfferDescription.clear();
            mStoreTaxNameArrayList.clear();
            mItemTaxNameArrayList.clear();
            mStoreTaxValueArrayList.clear();
            mItemTaxValueArrayList.clear();
            mStoreTaxTypeArrayList.clear();
            mItemTaxTypeArrayList.clear();

            mProductDeal.clear();
            mProductDealQty.clear();
            mProductDealDescription.clear();
            mProductOfferDescription.clear();
            mProductOfferPrice.clear();
            mProductOfferType.clear();

            isListExists = false;
        } catch (Exception e) {
        }
    }

}
