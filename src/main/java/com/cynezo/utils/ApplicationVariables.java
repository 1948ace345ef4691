/*
 * Holds app-wide session state in static fields: loaded menu data, navigation flags, the current
 * order and bill, customer contact details, mail settings and the server address. One screen
 * writes a value through a setter and another reads it later through the getter, so every caller
 * shares one copy for the life of the process. Nothing here resets or synchronizes these fields,
 * and a value stays until a setter overwrites it.
 */
package com.cynezo.utils;

import com.cynezo.beans.MenuCategory;
import com.cynezo.beans.MenuItems;

import java.util.List;

public class ApplicationVariables {

    /**
     * Navigation flags like this one start false and stay set until a setter clears them, so a
     * screen that sets one must reset it or the next reader still sees true.
     */
    private static boolean isFromShoppingCart;
    /**
     * String fields with an initializer start as empty text, so their getters return "" rather
     * than null until set; a setter can still store null.
     */
    private static String billID = "";

   /**
    * These lists are public as well as exposed through getters and setters, so code may assign
    * them directly; either route changes the same shared reference.
    */
   public static List<MenuCategory> listMenuCategories;
   public static List<MenuItems> listMenuItems;

    /**
     * No initializer, so getOrderType returns null until setOrderType runs.
     */
    private static String orderType ;
    /**
     * Public and explicitly false; it can be changed here directly or through
     * setFromShowingMenuActivity, and both paths write the same field.
     */
    public static boolean isFromShowingMenuActivity = false;
    private static boolean isFromDeals;

    /**
     * These three lists start null and are stored and returned by reference with no copying, so
     * changes a caller makes to a returned list are seen by every other reader.
     */
    public static  List<String>  itemsList;

    public static  List<String>  categoriesList;

    public static  List<String> itemPrice;

    private static String mail_id ="";

    private static String mail_host ="";

    private static String password ="";

    /**
     * portNo is a separate field from portNumber below; setting one leaves the other at its own
     * value, 0 by default.
     */
    private static int portNo;

    /**
     * Starts at 0 and holds whatever count is passed in; nothing here keeps it in step with the
     * item lists.
     */
    private static int cartItemsCount;

    /**
     * Held as text, so callers must parse it before doing any arithmetic.
     */
    private static String totalBillAmount = "";

    /**
     * A boxed Float that starts null: unboxing it into a float before setProductUnitPrice has run
     * throws NullPointerException.
     */
    private static Float productUnitPrice;

    private static String productName = "";

    private static String productDescription = "";

    private static int productQuantity;

    private static String customerState = "";

    private static String customerCity = "";

    private static String customerAddress = "";

    private static String customerMobileNo = "";

    private static String customerMailId = "";

    private static String customerName = "";

    private static String webServerDomain = "";

    private static int portNumber;

    private static boolean isFromNewBillingOnBackPressed;

    private static boolean isFromHomePageOnBackPressed;
    
    public static  boolean isFromShoppingCart() {
        return isFromShoppingCart;
    }

    public static void setIsFromShoppingCart(boolean isFromShoppingCart) {
        ApplicationVariables.isFromShoppingCart = isFromShoppingCart;
    }

    public static  boolean isFromShowingMenuActivity() {
        return isFromShowingMenuActivity;
    }

    public static void setFromShowingMenuActivity(boolean isFromShowingMenuActivity) {
        ApplicationVariables.isFromShowingMenuActivity = isFromShowingMenuActivity;
    }

    public static List<MenuCategory> getListMenuCategories() {
        return listMenuCategories;
    }

    public static void setListMenuCategories(List<MenuCategory> listMenuCategories) {
        ApplicationVariables.listMenuCategories = listMenuCategories;
    }

    public static List<MenuItems> getListMenuItems() {
        return listMenuItems;
    }

    public static void setListMenuItems(List<MenuItems> listMenuItems) {
        ApplicationVariables.listMenuItems = listMenuItems;
    }


    public static String getOrderType() {
        return orderType;
    }

    public static void setOrderType(String orderType) {
        ApplicationVariables.orderType = orderType;
    }

    public static List<String> getItemsList() {
        return itemsList;
    }

    public static void setItemsList(List<String> itemsList) {
        ApplicationVariables.itemsList = itemsList;
    }

    public static List<String> getCategoriesList() {
        return categoriesList;
    }

    public static void setCategoriesList(List<String> categoriesList) {
        ApplicationVariables.categoriesList = categoriesList;
    }

    public static List<String> getItemPrice() {
        return itemPrice;
    }

    public static void setItemPrice(List<String> itemPrice) {
        ApplicationVariables.itemPrice = itemPrice;
    }

    public static boolean isFromDeals() {
        return isFromDeals;
    }

    public static void setFromDeals(boolean isFromDeals) {
        ApplicationVariables.isFromDeals = isFromDeals;
    }

    public static String getMail_id() {
        return mail_id;
    }

    public static void setMail_id(String mail_id) {
        ApplicationVariables.mail_id = mail_id;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        ApplicationVariables.password = password;
    }

    public static int getPortNo() {
        return portNo;
    }

    public static void setPortNo(int portNo) {
        ApplicationVariables.portNo = portNo;
    }

    public static String getMail_host() {
        return mail_host;
    }

    public static void setMail_host(String mail_host) {
        ApplicationVariables.mail_host = mail_host;
    }

    public static int getCartItemsCount() {
        return cartItemsCount;
    }

    /**
     * Stores the given count as is; negative or stale values are not checked.
     */
    public static void setCartItemsCount(int cartItemsCount) {
        ApplicationVariables.cartItemsCount = cartItemsCount;
    }

    public static String getTotalBillAmount() {
        return totalBillAmount;
    }

    public static void setTotalBillAmount(String totalBillAmount) {
        ApplicationVariables.totalBillAmount = totalBillAmount;
    }

    public static Float getProductUnitPrice() {
        return productUnitPrice;
    }

    public static void setProductUnitPrice(Float productUnitPrice) {
        ApplicationVariables.productUnitPrice = productUnitPrice;
    }

    public static String getProductName() {
        return productName;
    }

    public static void setProductName(String productName) {
        ApplicationVariables.productName = productName;
    }

    public static String getProductDescription() {
        return productDescription;
    }

    public static void setProductDescription(String productDescription) {
        ApplicationVariables.productDescription = productDescription;
    }

    public static int getProductQuantity() {
        return productQuantity;
    }

    public static void setProductQuantity(int productQuantity) {
        ApplicationVariables.productQuantity = productQuantity;
    }

    public static String getBillID() {
        return billID;
    }

    public static void setBillID(String billID) {
        ApplicationVariables.billID = billID;
    }

    public static String getCustomerState() {
        return customerState;
    }

    public static void setCustomerState(String customerState) {
        ApplicationVariables.customerState = customerState;
    }

    public static String getCustomerCity() {
        return customerCity;
    }

    public static void setCustomerCity(String customerCity) {
        ApplicationVariables.customerCity = customerCity;
    }

    public static String getCustomerAddress() {
        return customerAddress;
    }

    public static void setCustomerAddress(String customerAddress) {
        ApplicationVariables.customerAddress = customerAddress;
    }

    public static String getCustomerMobileNo() {
        return customerMobileNo;
    }

    public static void setCustomerMobileNo(String customerMobileNo) {
        ApplicationVariables.customerMobileNo = customerMobileNo;
    }

    public static String getCustomerMailId() {
        return customerMailId;
    }

    public static void setCustomerMailId(String customerMailId) {
        ApplicationVariables.customerMailId = customerMailId;
    }

    public static String getCustomerName() {
        return customerName;
    }

    public static void setCustomerName(String customerName) {
        ApplicationVariables.customerName = customerName;
    }

    public static String getWebServerDomain() {
        return webServerDomain;
    }

    public static void setWebServerDomain(String webServerDomain) {
        ApplicationVariables.webServerDomain = webServerDomain;
    }

    public static int getPortNumber() {
        return portNumber;
    }

    public static void setPortNumber(int portNumber) {
        ApplicationVariables.portNumber = portNumber;
    }

    /**
     * Reports the value last given to setFromNewBillingOnBackPressed; that setter assigns without
     * the class prefix because its parameter name differs from the field.
     */
    public static boolean isFromNewBillingOnBackPressed() {
        return isFromNewBillingOnBackPressed;
    }

    public static void setFromNewBillingOnBackPressed(boolean fromNewBillingOnBackPressed) {
        isFromNewBillingOnBackPressed = fromNewBillingOnBackPressed;
    }

    public static boolean isFromHomePageOnBackPressed() {
        return isFromHomePageOnBackPressed;
    }

    public static void setFromHomePageOnBackPressed(boolean fromHomePageOnBackPressed) {
        isFromHomePageOnBackPressed = fromHomePageOnBackPressed;
    }

    /**
     * Declared after the methods, but as a static field it is still set to empty text when the
     * class initializes, before any getter can run.
     */
    private static String cardType = "";

    public static String getCardType() {
        return cardType;
    }

    public static void setCardType(String cardType) {
        ApplicationVariables.cardType = cardType;
    }
}
