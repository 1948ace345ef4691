package com.cynezo.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cynezo.beans.CartItems;
import com.cynezo.beans.Categories;
import com.cynezo.beans.Customer;
import com.cynezo.beans.CustomerAddress;
import com.cynezo.cart.AddToCartActivity;
import com.cynezo.main.AppRun;
import com.cynezo.main.HomePageDisplay;
import com.cynezo.main.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import omniretailer.CartServices;
import omniretailer.CustomerServices;
import omniretailer.OmniRetailerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 9: categories (home grid and list) with the delivery address, products with sub-category chips, prices,
 * offers and stock, product details, search, featured products, and the cart lines, run from the launcher against
 * the stand-in server as a customer whose first address slot is empty and second lies in the Madhapur store's area.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {

    private OmniRetailerServer server;
    private CategoriesActivity shell;

    @Before
    public void setUp() throws Exception {
        // These fields are static and survive from one test to the next in the same JVM, so each
        // test clears them before it starts.
        AddToCartActivity.cartResponse = null;
        HomePageDisplay.shipmentAdderssList.clear();
        Categories.setCategoryName(null);
        server = AppRun.startServer();
        CustomerAddress home = new CustomerAddress();
        home.setHouse_type("Home");
        home.setLocality("Madhapur");
        home.setLatitude("17.4490");
        home.setLongitude("78.3910");
        Customer customer = new Customer();
        customer.setPhone("9000000001");
        customer.setName("Asha");
        // Slot 0 is an empty address and slot 1 is Home in Madhapur. The dialog tests expect only
        // the Home slot to become a radio button.
        customer.setAddressList(new ArrayList<>(Arrays.asList(new CustomerAddress(), home)));
        CustomerServices.customers.put("9000000001", customer);
        // The number must match the key used in CustomerServices.customers so the app loads this
        // customer.
        prefs("CONFIGURATION_DETAILS").edit().putString("customerMobile", "9000000001").putString("customerName", "Asha").commit();
    }

    @After
    public void tearDown() {
        // Each test starts its own server in setUp, so this one is stopped before the next test
        // begins.
        server.stop();
    }

    @Test
    public void homeCategoryTapWithChosenAddressShowsItsProductsChipsOffersAndStock() {
        launch();
        RecyclerView grid = (RecyclerView) shell.findViewById(R.id.categoryList);
        // Both the grid and the address list must have loaded. Otherwise the tap below opens a
        // dialog with no addresses to offer.
        assertTrue(AppRun.waitFor(() -> grid.getChildCount() == 3 && !HomePageDisplay.shipmentAdderssList.isEmpty()));
        // No address has been chosen yet, so tapping a category opens the address dialog instead
        // of the products.
        grid.getChildAt(0).findViewById(R.id.idProductImage).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RadioGroup addresses = dialog.findViewById(R.id.radiogroup);
        assertEquals(1, addresses.getChildCount());
        assertEquals("Home", ((TextView) addresses.getChildAt(0)).getText().toString());
        dialog.findViewById(R.id.saveAdderssBtn).performClick();

        ListView products = productsShowing("Apple Shimla");
        // Saving the address stores the locationId from the service-area reply as the store the
        // products come from.
        assertEquals("STORE-MDP", prefs("AppSettingPreferance").getString("location", ""));
        assertEquals(Arrays.asList("Fresh Fruits", "Dry Fruits"), texts(shell.findViewById(R.id.subCategory_lv)));
        // flat offer: MRP 200 less 20
        assertEquals(Arrays.asList("FarmFresh", "Apple Shimla", "Quantity : 1.0KG", "MRP ₹200.00", "180.0", "Rs 20 off a kg of Shimla apples", "Add"),
                texts(products.getChildAt(0)));

        ((ViewGroup) shell.findViewById(R.id.subCategory_lv)).getChildAt(1).performClick();
        products = productsShowing("Apricot Dried");
        // An out-of-stock row shows a toast on tap and must never create a server cart.
        find(products.getChildAt(0), "Out Of Stock").performClick();
        assertEquals("OUT OF STOCK", ShadowToast.getTextOfLatestToast());
        assertTrue(CartServices.carts.isEmpty());
    }

    @Test
    public void plusChangesTheCartWhoseListedCartCarriesNoItems() {
        chooseMadhapur();
        launch();
        RecyclerView grid = (RecyclerView) shell.findViewById(R.id.categoryList);
        // The cart reply must have arrived, because the test edits it after the first add.
        assertTrue(AppRun.waitFor(() -> grid.getChildCount() == 3 && AddToCartActivity.cartResponse != null));
        grid.getChildAt(0).findViewById(R.id.idProductImage).performClick();
        View row = productsShowing("Apple Shimla").getChildAt(0);
        find(row, "Add").performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU001") == 1f && "1".equals(count())));

        // a cart reply whose cart list gives the cart without its items (they are in cartObj)
        AddToCartActivity.cartResponse.getCartList().get(0).setItemsList(null);
        find(row, "+").performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU001") == 2f));
        // Two kilos at the offer price of 180: 2 × 180 = 360.
        assertEquals(360f, CartServices.carts.get("CART1").getItemsList().get(0).getTotalPrice(), 0f);
    }

    @Test
    public void categoryListWithChosenAddressShowsItsProductsAndKeepsOnlyRunningOffers() {
        launch();
        shell.findViewById(R.id.img_category).performClick();
        assertTrue(AppRun.waitFor(() -> list().getChildCount() == 3 && !HomePageDisplay.shipmentAdderssList.isEmpty()));
        assertEquals(Arrays.asList("Staples", "Rice and Dals"), texts(list().getChildAt(2)));
        list().getChildAt(2).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioGroup) dialog.findViewById(R.id.radiogroup)).getChildAt(0).performClick();
        dialog.findViewById(R.id.saveAdderssBtn).performClick();
        // Picking the radio button and saving closes the dialog and stores the chosen locality.
        assertFalse(dialog.isShowing());
        assertEquals("Madhapur", prefs("ADDRESS_PREFERANCE").getString("locality", ""));

        ListView products = productsShowing("Basmati Rice");
        assertEquals(Arrays.asList("Rice", "Pulses"), texts(shell.findViewById(R.id.subCategory_lv)));
        // percentage offer: 10 % off MRP 700
        assertEquals(Arrays.asList("RoyalGrain", "Basmati Rice", "Quantity : 1.0BAG", "MRP ₹700.00", "630.0", "10% off Basmati rice", "Add"),
                texts(products.getChildAt(0)));

        // with the address chosen a category opens straight away; Toned Milk's 5 % offer ended 3 days ago
        shell.findViewById(R.id.img_category).performClick();
        assertTrue(AppRun.waitFor(() -> list().getChildCount() == 3));
        list().getChildAt(1).performClick();
        assertEquals(Arrays.asList("DailyDairy", "Toned Milk", "Quantity : 1.0PKT", "MRP ₹28.00", "Add"),
                texts(productsShowing("Toned Milk").getChildAt(0)));
    }

    @Test
    public void addPlusMinusAndRemoveKeepTheServerCartAndTheCount() {
        prefs("ADDRESS_PREFERANCE").edit().putString("locality", "Madhapur").putInt("addressPreference", 1).commit();
        prefs("AppSettingPreferance").edit().putString("location", "STORE-MDP").commit();
        launch();
        RecyclerView grid = (RecyclerView) shell.findViewById(R.id.categoryList);
        assertTrue(AppRun.waitFor(() -> grid.getChildCount() == 3 && AddToCartActivity.cartResponse != null));
        grid.getChildAt(0).findViewById(R.id.idProductImage).performClick();
        View row = productsShowing("Apple Shimla").getChildAt(0);

        find(row, "Add").performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU001") == 1f && "1".equals(count())));
        find(row, "+").performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU001") == 2f));
        find(row, "-").performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU001") == 1f && "1".equals(count())));
        CartItems line = CartServices.carts.get("CART1").getItemsList().get(0);
        // The line total follows the quantity back down: 1 × 180 (MRP 200 less 20).
        assertEquals(180f, line.getTotalPrice(), 0f);

        find(row, "-").performClick();
        // A minus at quantity 1 removes the line instead of keeping it at 0, and the badge drops
        // to 0.
        assertTrue(AppRun.waitFor(() -> CartServices.carts.get("CART1").getItemsList().isEmpty() && "0".equals(count())));
    }

    @Test
    public void searchFindsTheProductAndOpensItsDetailsWherePlusAndMinusChangeTheCart() {
        launch();
        AutoCompleteTextView box = (AutoCompleteTextView) shell.findViewById(R.id.delayAutoCompleteTextView);
        shell.findViewById(R.id.searchItems).performClick();
        box.requestFocus();
        type(box, "app");
        // The search fills this static SKU array in the same order as the suggestions. Suggestion
        // 0 shows SKU001's description.
        assertEquals(Arrays.asList("SKU001"), ProductsActivity.mCorrespondentSkuIDStringArray);
        assertEquals("Crisp red apples from Shimla", box.getAdapter().getItem(0));
        box.showDropDown(); // what the box does itself once its window has focus, which Robolectric's window lacks
        // Lets the drop-down finish showing before its state is checked.
        AppRun.settle(200);
        assertTrue(box.isPopupShowing());
        // nothing matches: the suggestions close
        type(box, "zzz");
        assertTrue(ProductsActivity.mCorrespondentSkuIDStringArray.isEmpty());
        // An empty result must close an already open drop-down, not just leave it empty.
        assertFalse(box.isPopupShowing());

        type(box, "app");
        box.showDropDown();
        AppRun.settle(200);
        // Picks suggestion 0, which is SKU001, and opens its details page.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        assertTrue(AppRun.waitFor(() -> find(fragment().getView(), "Rs 20 off a kg of Shimla apples") != null));
        assertTrue(fragment() instanceof ProductDetailsFragment);
        assertNotNull(find(fragment().getView(), "Apple Shimla"));
        assertNotNull(find(fragment().getView(), "Crisp red apples from Shimla"));

        View plus = fragment().getView().findViewById(R.id.fragment_iv_increase_qty);
        plus.performClick();
        // SKU001 is not in the cart yet, so the first plus on the details page adds it at quantity
        // 1.
        assertTrue(AppRun.waitFor(() -> quantity("SKU001") == 1f && "1".equals(count())));
        plus.performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU001") == 2f));
        fragment().getView().findViewById(R.id.fragment_iv_decrease_qty).performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU001") == 1f && "1".equals(count())));
    }

    @Test
    public void featuredProductsShowOnHomeAndAddToTheCart() {
        launch();
        RecyclerView featured = (RecyclerView) shell.findViewById(R.id.productList);
        assertTrue(AppRun.waitFor(() -> featured.getChildCount() == 3 && AddToCartActivity.cartResponse != null));
        assertEquals(Arrays.asList("FarmFresh", "Apple Shimla", "1 Kg", "₹180.0", "+", "Add"), texts(featured.getChildAt(0)));
        assertEquals(Arrays.asList("RoyalGrain", "Basmati Rice", "5 Kg", "₹650.0", "+", "Add"), texts(featured.getChildAt(2)));

        find(featured.getChildAt(2), "+").performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU007") == 1f && "1".equals(count())));
        find(featured.getChildAt(2), "+").performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU007") == 2f));
        // Two of the 650 product: 2 × 650 = 1300.
        assertEquals(1300f, CartServices.carts.get("CART1").getItemsList().get(0).getTotalPrice(), 0f);
        // The price column now shows the line total, written without decimals.
        assertEquals("₹1300", texts(featured.getChildAt(2)).get(3));
    }

    @Test
    public void categoryScreenSetsItsFooterAndComesBackAfterRecreation() {
        launch();
        shell.findViewById(R.id.img_category).performClick();
        assertTrue(AppRun.waitFor(() -> list().getChildCount() == 3));
        // The footer's background must equal the colour held in the static field.
        assertEquals(CategoriesActivity.footerBackGroundcolor, ((ColorDrawable) shell.findViewById(R.id.cartRow).getBackground()).getColor());

        // The old activity is destroyed by recreation, so shell must point to the new one before
        // any more lookups.
        shell = AppRun.recreate();
        assertTrue(fragment() instanceof CategoriesFragment);
        assertTrue(AppRun.waitFor(() -> list().getChildCount() == 3));
    }

    @Test
    public void productDetailsComeBackAfterRecreation() {
        launch();
        AutoCompleteTextView box = (AutoCompleteTextView) shell.findViewById(R.id.delayAutoCompleteTextView);
        shell.findViewById(R.id.searchItems).performClick();
        type(box, "app");
        box.showDropDown();
        AppRun.settle(200);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        assertTrue(AppRun.waitFor(() -> find(fragment().getView(), "Rs 20 off a kg of Shimla apples") != null));

        shell = AppRun.recreate();
        assertTrue(fragment() instanceof ProductDetailsFragment);
        assertTrue(AppRun.waitFor(() -> find(fragment().getView(), "Apple Shimla") != null));
    }

    @Test
    public void withoutOffersTheProductsAndTheirDetailsStillShow() {
        // With the offers call refused, rows must still show with MRP only, and no offer price or
        // offer text.
        server.on("OffersServices", "getOffer", json -> {
            throw new OmniRetailerServer.Refusal("1", "No offers found");
        });
        chooseMadhapur();
        launch();
        RecyclerView grid = (RecyclerView) shell.findViewById(R.id.categoryList);
        assertTrue(AppRun.waitFor(() -> grid.getChildCount() == 3));
        grid.getChildAt(0).findViewById(R.id.idProductImage).performClick();
        View row = productsShowing("Apple Shimla").getChildAt(0);
        assertEquals(Arrays.asList("FarmFresh", "Apple Shimla", "Quantity : 1.0KG", "MRP ₹200.00", "Add"), texts(row));

        // an offers reply that can't be read, on the first details page of the run
        server.on("OffersServices", "getOffer", json -> Collections.singletonMap("offerList", "none"));
        // Clears the cached offer reply so this details page fetches again and meets the
        // unreadable reply.
        ProductDetailsFragment.getOfferResponse = null;
        find(row, "FarmFresh").performClick();
        assertTrue(AppRun.waitFor(() -> fragment() instanceof ProductDetailsFragment && find(fragment().getView(), "Apple Shimla") != null));
    }

    @Test
    public void afterASearchTheSubCategoryChipsStillListTheirProducts() {
        chooseMadhapur();
        launch();
        RecyclerView grid = (RecyclerView) shell.findViewById(R.id.categoryList);
        assertTrue(AppRun.waitFor(() -> grid.getChildCount() == 3));
        grid.getChildAt(0).findViewById(R.id.idProductImage).performClick();
        productsShowing("Apple Shimla");
        shell.findViewById(R.id.searchItems).performClick();
        AutoCompleteTextView box = (AutoCompleteTextView) shell.findViewById(R.id.delayAutoCompleteTextView);
        type(box, "app");
        assertEquals(Arrays.asList("SKU001"), ProductsActivity.mCorrespondentSkuIDStringArray);
        ((ViewGroup) shell.findViewById(R.id.subCategory_lv)).getChildAt(1).performClick();
        productsShowing("Apricot Dried");

        // a search's suggestion opens the details; back shows the category's products again
        type(box, "app");
        box.showDropDown();
        AppRun.settle(200);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(0);
        assertTrue(AppRun.waitFor(() -> fragment() instanceof ProductDetailsFragment));
        // Back leaves the details page and returns to the category's products, not the last
        // chip's.
        shell.onBackPressed();
        productsShowing("Apple Shimla");
    }

    @Test
    public void everyTapOnTheProductsScreenReleasesItsSound() {
        chooseMadhapur();
        launch();
        RecyclerView grid = (RecyclerView) shell.findViewById(R.id.categoryList);
        assertTrue(AppRun.waitFor(() -> grid.getChildCount() == 3 && AddToCartActivity.cartResponse != null));
        grid.getChildAt(0).findViewById(R.id.idProductImage).performClick();
        productsShowing("Apple Shimla");

        // Every MediaPlayer from the taps below must be released by the end of the test.
        List<MediaPlayer> players = AppRun.trackPlayers();
        shell.findViewById(R.id.searchItems).performClick();
        shell.findViewById(R.id.delayAutoCompleteTextView).performClick();
        ViewGroup chips = (ViewGroup) shell.findViewById(R.id.subCategory_lv);
        chips.getChildAt(1).performClick();
        productsShowing("Apricot Dried");
        chips.getChildAt(0).performClick();
        View row = productsShowing("Apple Shimla").getChildAt(0);
        find(row, "Add").performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU001") == 1f && "1".equals(count())));
        find(row, "+").performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU001") == 2f));
        find(row, "-").performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU001") == 1f));
        find(row, "FarmFresh").performClick();
        assertTrue(AppRun.waitFor(() -> find(fragment().getView(), "Rs 20 off a kg of Shimla apples") != null));
        fragment().getView().findViewById(R.id.fragment_iv_increase_qty).performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU001") == 2f));
        assertTrue(AppRun.allReleased(players));
    }

    @Test
    public void featuredMinusToZeroTakesTheItemOutOfTheCartAndEachTapsSoundIsReleased() {
        launch();
        RecyclerView featured = (RecyclerView) shell.findViewById(R.id.productList);
        assertTrue(AppRun.waitFor(() -> featured.getChildCount() == 3 && AddToCartActivity.cartResponse != null));
        List<MediaPlayer> players = AppRun.trackPlayers();
        find(featured.getChildAt(2), "+").performClick();
        assertTrue(AppRun.waitFor(() -> quantity("SKU007") == 1f && "1".equals(count())));
        featured.getChildAt(2).findViewById(R.id.itemDecrement_btn).performClick();
        assertTrue(AppRun.waitFor(() -> CartServices.carts.get("CART1").getItemsList().isEmpty() && "0".equals(count())));
        assertTrue(AppRun.allReleased(players));
    }

    @Test
    public void featuredRoundPriceKeepsItsZerosWhenTheQuantityIsCleared() {
        // A single featured product whose price string is "180" and which has no offer.
        server.on("FeaturedProductsService", "getFeaturedProducts", json -> new Gson().fromJson("{'productObj': {'productList': [{'skuId': 'SKU001',"
                + " 'brandName': 'FarmFresh', 'priceList': [{'skuId': 'SKU001', 'description': 'Apple Shimla', 'price': '180'}]}]}}", JsonObject.class));
        launch();
        RecyclerView featured = (RecyclerView) shell.findViewById(R.id.productList);
        assertTrue(AppRun.waitFor(() -> featured.getChildCount() == 1));
        TextView quantity = featured.getChildAt(0).findViewById(R.id.quantity_et);
        TextView price = featured.getChildAt(0).findViewById(R.id.itemPrice_tv);
        // "₹180" must keep its trailing zero both while the box is empty and after Done.
        quantity.setText("");
        assertEquals("₹180", price.getText().toString());
        quantity.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("₹180", price.getText().toString());
    }

    @Test
    public void homeAddressSaveShowsItsProgressWhileTheServiceAreaIsAsked() {
        CountDownLatch areaReply = new CountDownLatch(1);
        AtomicInteger answered = new AtomicInteger(); // 1 when released by the test, 2 when it waited it out
        server.on("appSettingsServices", "getServiceArea", json -> {
            // The reply waits for the test to release it. The value 1 shows it was released in
            // time, and 2 shows it timed out after 5 s.
            answered.set(areaReply.await(5, TimeUnit.SECONDS) ? 1 : 2);
            return new Gson().fromJson("{'storesList': [{'locationId': 'STORE-MDP'}]}", JsonObject.class);
        });
        launch();
        RecyclerView grid = (RecyclerView) shell.findViewById(R.id.categoryList);
        assertTrue(AppRun.waitFor(() -> grid.getChildCount() == 3 && !HomePageDisplay.shipmentAdderssList.isEmpty()));
        grid.getChildAt(0).findViewById(R.id.idProductImage).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.saveAdderssBtn).performClick();
        // While the service-area reply is held back, a progress dialog must be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        areaReply.countDown();
        productsShowing("Apple Shimla");
        // Shows the products came from the released reply, not from the 5 s timeout.
        assertEquals(1, answered.get());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void homeAddressDialogWithNoNamedAddressStaysOnSaveAndReleasesItsSound() {
        // A blank house type gives no radio button. Save then keeps the dialog open, and its sound
        // must still be released.
        CustomerServices.customers.get("9000000001").getAddressList().get(1).setHouse_type("");
        launch();
        RecyclerView grid = (RecyclerView) shell.findViewById(R.id.categoryList);
        assertTrue(AppRun.waitFor(() -> grid.getChildCount() == 3 && !HomePageDisplay.shipmentAdderssList.isEmpty()));
        grid.getChildAt(0).findViewById(R.id.idProductImage).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(0, ((RadioGroup) dialog.findViewById(R.id.radiogroup)).getChildCount());
        List<MediaPlayer> players = AppRun.trackPlayers();
        dialog.findViewById(R.id.saveAdderssBtn).performClick();
        // With nothing selected, save must leave the dialog showing.
        assertTrue(dialog.isShowing());
        assertTrue(AppRun.allReleased(players));
    }

    private void launch() {
        shell = AppRun.launch();
    }

    /** The customer has chosen the Madhapur address, so a category opens without the address dialog. */
    private static void chooseMadhapur() {
        prefs("ADDRESS_PREFERANCE").edit().putString("locality", "Madhapur").putInt("addressPreference", 1).commit();
        prefs("AppSettingPreferance").edit().putString("location", "STORE-MDP").commit();
    }

    private static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private ListView list() {
        return (ListView) shell.findViewById(R.id.productList_rv);
    }

    private Fragment fragment() {
        return shell.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The products screen once its first row shows the product. */
    private ListView productsShowing(String name) {
        // The list fills asynchronously, so row 0 may be null at first; find returns null for it,
        // and the wait keeps polling.
        assertTrue(AppRun.waitFor(() -> find(((ListView) shell.findViewById(R.id.product_list)).getChildAt(0), name) != null));
        return (ListView) shell.findViewById(R.id.product_list);
    }

    /** Types into a search box and lets its delayed filter and the search call run. */
    private static void type(AutoCompleteTextView box, String text) {
        box.setText(text);
        // Runs the main looper through the box's delayed filter first. settle then gives the
        // search call and its reply time to land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        AppRun.settle(1500);
    }

    private static String count() {
        // The cart badge is a static view on CategoriesActivity.
        return CategoriesActivity.cartItemCountTextView.getText().toString();
    }

    /** The quantity of the SKU in the server's cart, 0 when absent. */
    private static float quantity(String skuId) {
        // Before the first add there is no CART1, which counts as quantity 0.
        if (CartServices.carts.get("CART1") == null) {
            return 0;
        }
        for (CartItems item : CartServices.carts.get("CART1").getItemsList()) {
            if (item.getSkuId().equals(skuId)) {
                return item.getQuantity();
            }
        }
        return 0;
    }

    /** The visible texts under a view, in layout order (the screens replace their views' ids with row positions). */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden or empty TextViews are skipped, so a row without an offer lists no offer price or
        // offer text.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // A null or non-group view ends the search here. Children are searched depth first, so the
        // first match in layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
