package com.cynezo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynezo.beans.Customer;
import com.cynezo.beans.CustomerAddress;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.customer.ViewProfileFragment;
import com.cynezo.menuorders.OrdersJobsTest;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import omniretailer.CustomerServices;
import omniretailer.OmniRetailerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Issue 11 (jobs 23-26): the profile and its addresses, contact us and the terms, through the shell. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AccountJobsTest.DeviceGeocoder.class)
public class AccountJobsTest {

    /** The device's geocoder: a place-name search gives the places the test sets (on SDK 35 the blocking
     *  getFromLocationName is not answered by Robolectric's ShadowGeocoder; it times out after 15 s). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so it outlives a single test; logInAndLaunch clears it. Every search returns
         * this same list, so places added after one search show up in the next.
         */
        static final List<Address> places = new ArrayList<>();

        /**
         * Answers any name with every place set so far; the name and maxResults are not looked at.
         */
        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            return places;
        }
    }

    /**
     * The same number is the customer's key on the server, the mobile in the preferences and the
     * contact on each address.
     */
    private static final String MOBILE = "9876543210";
    private OmniRetailerServer server;
    private Customer customer;
    private CategoriesActivity shell;

    /**
     * The server starts first because startServer writes its address into the preferences. The
     * customer and the login preferences are written before launch, so the shell starts with them
     * already there.
     */
    @Before
    public void logInAndLaunch() throws Exception {
        server = AppRun.startServer();
        customer = new Customer();
        customer.setPhone(MOBILE);
        customer.setName("Ravi");
        customer.setEmail("ravi@example.com");
        // An empty list rather than none, because tests add addresses to it and check isEmpty on
        // it.
        customer.setAddressList(new ArrayList<CustomerAddress>());
        // The map holds this very object, so tests read what the server saved straight from
        // customer.
        CustomerServices.customers.put(MOBILE, customer);
        // commit writes before it returns, so the values are there when the shell starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("CONFIGURATION_DETAILS", 0).edit()
                .putString("customerMobile", MOBILE).putString("customerName", "Ravi").commit();
        // Without this, places from the last test would be suggested in this one.
        DeviceGeocoder.places.clear();
        shell = AppRun.launch();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Throws when the view is missing or is not a TextView; inside waitFor that only counts as not
     * yet.
     */
    private String text(int id) {
        return ((TextView) shell.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((TextView) shell.findViewById(id)).setText(text);
    }

    /**
     * row is both the position and the id. The row view comes from the adapter, so rows off screen
     * can be clicked too.
     */
    private void drawer(int row) {
        ListView drawer = (ListView) shell.findViewById(R.id.basic_list);
        drawer.performItemClick(drawer.getAdapter().getView(row, null, drawer), row, row);
        AppRun.settle(300);
    }

    /** Fills address 1 and picks the geocoder's first suggestion for its locality. */
    private void fillAddressOne(String houseType, String name, String door, String place, double lat, double lng) {
        type(R.id.delivery_details_house_type, houseType);
        type(R.id.delivery_details_customer_firstname, name);
        type(R.id.delivery_details_phone_num, MOBILE);
        type(R.id.delivery_details_address, door);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, place);
        address.setAddressLine(1, "Hyderabad");
        address.setFeatureName(place);
        address.setLocality("Hyderabad");
        address.setLatitude(lat);
        address.setLongitude(lng);
        DeviceGeocoder.places.add(address);
        AutoCompleteTextView locality = (AutoCompleteTextView) shell.findViewById(R.id.delivery_details_locality);
        locality.setText(place.substring(0, 4));
        // Moves the main looper's clock 800 ms, so work posted with a delay after typing runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(AppRun.waitFor(() -> locality.getAdapter().getCount() > 0));
        // The suggestion reads as feature name and locality, e.g. "Banjara Hills, Hyderabad".
        assertEquals(place + ", Hyderabad", locality.getAdapter().getItem(0));
        // Calls the listener directly with no parent or view; position 0 is the suggestion checked
        // above.
        locality.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    @Test
    public void profileShowsTheCustomerAndSavesTheName() {
        // Added before the profile opens, so the profile shows it as address 1.
        CustomerAddress home = new CustomerAddress();
        home.setHouse_type("Home");
        home.setLocality("Madhapur");
        customer.getAddressList().add(home);
        shell.findViewById(R.id.img_profile).performClick();
        assertTrue(AppRun.waitFor(() -> text(R.id.delivery_details_house_type).equals("Home")));
        assertEquals("Ravi", text(R.id.activity_view_profile_et_name));
        assertEquals(MOBILE, text(R.id.activity_view_profile_et_mobile));
        assertEquals("ravi@example.com", text(R.id.activity_view_profile_et_email));
        assertEquals("Madhapur", text(R.id.delivery_details_locality));

        type(R.id.activity_view_profile_et_name, "Ravi Kumar");
        shell.findViewById(R.id.btn_save).performClick();
        assertTrue(AppRun.waitFor(() -> "Ravi Kumar".equals(customer.getName())));
        // Saving the name leaves the address as it was.
        assertEquals("Madhapur", customer.getAddressList().get(0).getLocality());
    }

    @Test
    public void profileComesBackWhenTheSystemRecreatesIt() {
        shell.findViewById(R.id.img_profile).performClick();
        assertTrue(AppRun.waitFor(() -> text(R.id.activity_view_profile_et_name).equals("Ravi")));
        // shell must be replaced, because recreate destroys the old activity.
        shell = AppRun.recreate();
        // the shell opens its home page again; the profile on its back stack is made anew from its saved state
        assertTrue(shell.getSupportFragmentManager().findFragmentByTag(shell.getString(R.string.myprofile)) instanceof ViewProfileFragment);
    }

    @Test
    public void profileTapsReleaseTheirSounds() {
        shell.findViewById(R.id.img_profile).performClick();
        assertTrue(AppRun.waitFor(() -> text(R.id.activity_view_profile_et_name).equals("Ravi")));
        // Tracking starts once the profile is open, so only players made by the three taps below
        // count.
        List<MediaPlayer> players = AppRun.trackPlayers();
        CategoriesActivity.searchItems.performClick();
        shell.findViewById(R.id.delayAutoCompleteTextView).performClick();
        shell.findViewById(R.id.btn_save_addr1).performClick();
        // allReleased is false when there are no players, so at least one tap must have made a
        // sound.
        assertTrue(AppRun.allReleased(players));
    }

    private static CustomerAddress address(String houseType, String locality, String latitude, String longitude) {
        CustomerAddress address = new CustomerAddress();
        address.setHouse_type(houseType);
        address.setShipmentName("Ravi");
        address.setShipmentContact(MOBILE);
        address.setDoorNumber("5");
        address.setLocality(locality);
        address.setCity("Hyderabad");
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /**
     * Address 1 is Shamshabad and address 2 is Banjara Hills. After address 1's check fails,
     * saving address 2 must still pick STORE-BJH, the store the Banjara Hills save gets below.
     */
    @Test
    public void failedServiceAreaCheckLeavesTheNextSaveItsOwnAddress() throws Exception {
        customer.getAddressList().add(address("Office", "Shamshabad", "17.2403", "78.4294"));
        customer.getAddressList().add(address("Home", "Banjara Hills", "17.4156", "78.4347"));
        shell.findViewById(R.id.img_profile).performClick();
        assertTrue(AppRun.waitFor(() -> text(R.id.delivery_details_house_type_two).equals("Home")));
        HttpServer signIn = OrdersJobsTest.signInPage();
        // While requests go to the sign-in page's port the check gets no usable answer, and the
        // app shows exception_msg.
        OrdersJobsTest.usePort(signIn.getAddress().getPort());
        shell.findViewById(R.id.btn_save_addr1).performClick();
        assertTrue(AppRun.waitFor(() -> shell.getString(R.string.exception_msg).equals(ShadowToast.getTextOfLatestToast())));
        // Back to the real server before address 2 is saved.
        OrdersJobsTest.usePort(server.getPort());
        shell.findViewById(R.id.btn_save_addr2).performClick();
        assertTrue(AppRun.waitFor(() -> "STORE-BJH".equals(shell.getSharedPreferences("AppSettingPreferance", 0).getString("location", ""))));
        // The failed save leaves address 1 on screen.
        assertEquals("Office", text(R.id.delivery_details_house_type));
        signIn.stop(0);
    }

    @Test
    public void savedAddressComesBackOnTheNextOpenAndDeleteClearsIt() {
        shell.findViewById(R.id.img_profile).performClick();
        assertTrue(AppRun.waitFor(() -> text(R.id.activity_view_profile_et_name).equals("Ravi")));
        fillAddressOne("Home", "Ravi", "8-2-293", "Banjara Hills", 17.4156, 78.4347);
        assertEquals("Hyderabad", text(R.id.delivery_details_city));
        shell.findViewById(R.id.btn_save_addr1).performClick();
        assertTrue(AppRun.waitFor(() -> !customer.getAddressList().isEmpty()));
        // Coordinates are stored as text, so 17.4156 comes back as "17.4156".
        assertEquals("17.4156", customer.getAddressList().get(0).getLatitude());
        assertEquals("STORE-BJH", shell.getSharedPreferences("AppSettingPreferance", 0).getString("location", ""));

        shell.findViewById(R.id.img_home).performClick();
        AppRun.settle(300);
        // Going home and reopening from the drawer must show what was saved.
        drawer(3); // My Account
        assertTrue(AppRun.waitFor(() -> text(R.id.delivery_details_house_type).equals("Home")));
        assertEquals("Banjara Hills", text(R.id.delivery_details_locality));
        assertEquals("8-2-293", text(R.id.delivery_details_address));
        assertEquals("Hyderabad", text(R.id.delivery_details_city));

        shell.findViewById(R.id.btn_delete_addr1).performClick();
        // Delete keeps the entry and empties its house type, so the list is not empty afterwards.
        assertTrue(AppRun.waitFor(() -> customer.getAddressList().get(0).getHouse_type().isEmpty()));
    }

    @Test
    public void addressOutsideEveryServiceAreaAndEmptyNameAreRefused() {
        shell.findViewById(R.id.img_profile).performClick();
        assertTrue(AppRun.waitFor(() -> text(R.id.activity_view_profile_et_name).equals("Ravi")));
        fillAddressOne("Office", "", "5", "Shamshabad", 17.2403, 78.4294);
        shell.findViewById(R.id.btn_save_addr1).performClick();
        // There is no waitFor here, so the empty name must be refused on the click itself, before
        // any request.
        assertEquals("Please enter the name", ShadowToast.getTextOfLatestToast());

        type(R.id.delivery_details_customer_firstname, "Ravi");
        shell.findViewById(R.id.btn_save_addr1).performClick();
        assertTrue(AppRun.waitFor(() -> "Sorry, we do not deliver to this location yet".equals(ShadowToast.getTextOfLatestToast())));
        // The refused address clears the house type and saves nothing.
        assertEquals("", text(R.id.delivery_details_house_type));
        assertTrue(customer.getAddressList().isEmpty());
    }

    @Test
    public void contactIconsOpenTheirSocialPages() {
        drawer(5); // Contact Us
        String[] hosts = {"www.instagram.com", "m.facebook.com", "m.youtube.com"};
        int[] icons = {R.id.insta, R.id.fb, R.id.youtube};
        for (int i = 0; i < icons.length; i++) {
            shell.findViewById(icons[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only its
            // own click's intent. hosts and icons pair up by index.
            Intent intent = shadowOf(shell).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(hosts[i], intent.getData().getHost());
        }
    }

    private static void assertTermsShown(CategoriesActivity activity) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Expects the fragment's root to be a ScrollView whose first child is the text; any other
        // layout makes the cast throw.
        TextView terms = (TextView) ((ScrollView) shown.getView()).getChildAt(0);
        assertEquals(activity.getString(R.string.terms_text), terms.getText().toString());
    }

    @Test
    public void termsShowFromTheDrawerAndFromTheTermExtra() {
        drawer(6); // Terms & Conditions
        assertTermsShown(shell);
        // A new shell started with the extra "activity" = "term" must open straight on the terms.
        Intent term = new Intent(shell, CategoriesActivity.class).putExtra("activity", "term");
        assertTermsShown(Robolectric.buildActivity(CategoriesActivity.class, term).setup().get());
    }

    /** The screen the system restores when it recreates the shell (the shell's start then puts its home page over it). */
    private static Fragment restored(CategoriesActivity again, int tag) {
        // tag is a string resource id; the fragment is looked up by that string's text.
        return again.getSupportFragmentManager().findFragmentByTag(again.getString(tag));
    }

    @Test
    public void contactUsIsRestoredWhenTheShellIsRecreated() {
        drawer(5); // Contact Us
        assertTrue(restored(AppRun.recreate(), R.string.contactus) instanceof ContactUsFragment);
    }

    @Test
    public void termsAreRestoredWhenTheShellIsRecreated() {
        drawer(6); // Terms & Conditions
        assertTrue(restored(AppRun.recreate(), R.string.terms_condition) instanceof TermAndCondition);
    }
}
