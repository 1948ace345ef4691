package com.cynezo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cynezo.beans.CartResponse;
import com.cynezo.cart.ShoppingCartActivity;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.categories.CategoriesFragment;
import com.cynezo.menuorders.OrdersJobsTest;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import omniretailer.OmniRetailerServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2, 3 and 8: the start, the home page's banners and categories, and the shell's navigation. */
@RunWith(RobolectricTestRunner.class)
public class StartAndNavigationTest {

    private OmniRetailerServer server;

    @Before
    public void startServer() throws Exception {
        server = AppRun.startServer();
        // The list is static, so without this reset the banners loaded by an earlier test in the
        // same run would still be there when this one launches.
        HomePageDisplay.imageBitmapList = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Fragment shown(CategoriesActivity shell) {
        return shell.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void launchShowsTheServersSettingsBannersAndCategories() {
        CategoriesActivity shell = AppRun.launch();
        ViewFlipper banners = (ViewFlipper) shell.findViewById(R.id.viewFlipper1);
        RecyclerView grid = (RecyclerView) shell.findViewById(R.id.categoryList);
        assertTrue(AppRun.waitFor(() -> banners.getChildCount() == 2 && grid.getChildCount() == 3));
        assertEquals("STORE-MDP", SplashScreenActivity.appSettingsResponse.getOutletDetails()[0].getLocation());
        assertTrue(shown(shell) instanceof HomePageDisplay);
        assertEquals("Dairy", ((TextView) grid.getChildAt(1).findViewById(R.id.idProductName)).getText().toString());
        assertEquals("0", ((TextView) shell.findViewById(R.id.shoppingCartItem_tv)).getText().toString());
    }

    @Test
    public void drawerBottomBarAndFloatingCartOpenTheirScreensAndSignOutClearsTheCustomer() {
        SharedPreferences customer = RuntimeEnvironment.getApplication().getSharedPreferences("CONFIGURATION_DETAILS", 0);
        // commit writes synchronously, so the customer is stored before the shell launches and
        // reads it.
        customer.edit().putString("customerMobile", "9000000001").putString("cartId", "CART1").commit();
        CategoriesActivity shell = AppRun.launch();
        ListView drawer = (ListView) shell.findViewById(R.id.basic_list);

        shell.findViewById(R.id.img_category).performClick();
        AppRun.settle(300);
        assertTrue(shown(shell) instanceof CategoriesFragment);
        shell.findViewById(R.id.img_cart).performClick();
        assertEquals(shell.getString(R.string.your_cart_empty), ShadowToast.getTextOfLatestToast());
        View floatingCart = shell.findViewById(R.id.drag_img_relative);
        // The floating cart is driven by touch events, not performClick. A down and an up at the
        // same point, with no move between them, stand for a tap.
        floatingCart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        floatingCart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(shell).getNextStartedActivity().getComponent().getClassName());

        // Positions 6 and 7 follow the drawer's item order: 6 opens the terms screen and 7 signs
        // out. Reordering the drawer's entries breaks these taps.
        drawer.performItemClick(null, 6, 6);
        AppRun.settle(300);
        assertTrue(shown(shell) instanceof TermAndCondition);

        drawer.performItemClick(null, 7, 7);
        AppRun.settle(300);
        // Sign-out stores empty strings rather than removing the keys. A removed key would read as
        // the null default here.
        assertEquals("", customer.getString("customerMobile", null));
        assertEquals("", customer.getString("cartId", null));
        assertTrue(shown(shell) instanceof HomePageDisplay);
    }

    @Test
    public void bottomBarHighlightsOnlyTheTappedTabAndEveryTapReleasesItsSound() {
        CategoriesActivity shell = AppRun.launch();
        // Started after launch and before the taps, so it records the players those taps create.
        List<MediaPlayer> players = AppRun.trackPlayers();
        shell.findViewById(R.id.img_category).performClick();
        AppRun.settle(300);
        shell.findViewById(R.id.img_search).performClick();
        // After the search tap only the search tab keeps its highlighted icon, and the category
        // tab is back to its plain one.
        assertEquals(R.drawable.category_black, shadowOf(((ImageView) shell.findViewById(R.id.img_category)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.red_order_list, shadowOf(((ImageView) shell.findViewById(R.id.img_search)).getDrawable()).getCreatedFromResId());
        AppRun.settle(300);
        shell.findViewById(R.id.img_home).performClick();
        shell.findViewById(R.id.shoppingCart).performClick();
        shell.findViewById(R.id.logo_goodseeds).performClick();
        View floatingCart = shell.findViewById(R.id.drag_img_relative);
        floatingCart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        floatingCart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        ((ListView) shell.findViewById(R.id.basic_list)).performItemClick(null, 1, 1);
        AppRun.settle(300);
        // Every player created by the taps above, from bottom bar, cart icon, logo, floating cart
        // and drawer, must have been released.
        assertTrue(AppRun.allReleased(players));
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesTheDrawer() {
        CategoriesActivity shell = AppRun.launch();
        shell.findViewById(R.id.img_category).performClick();
        AppRun.settle(300);
        // the drawer as it stands once slid open (the host does not run the slide)
        ((DrawerLayout) shell.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);

        // With the drawer open, back closes it and leaves the categories screen in place.
        shell.onBackPressed();
        AppRun.settle(300);
        assertTrue(shown(shell) instanceof CategoriesFragment);
    }

    @Test
    public void backFromAScreenOpenedByTheCartGoesHomeThenAsksBeforeExiting() {
        // The "activity" extra set to "category" opens the shell on the categories screen, as when
        // it is reached from the cart. The first back then goes home, and only the second asks
        // before exiting.
        Intent fromCart = new Intent(RuntimeEnvironment.getApplication(), CategoriesActivity.class).putExtra("activity", "category");
        CategoriesActivity shell = Robolectric.buildActivity(CategoriesActivity.class, fromCart).setup().get();
        AppRun.settle(300);
        assertTrue(shown(shell) instanceof CategoriesFragment);

        shell.onBackPressed();
        AppRun.settle(300);
        assertTrue(shown(shell) instanceof HomePageDisplay);

        shell.onBackPressed();
        assertEquals(shell.getString(R.string.do_you_want_to_exit),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aBackendThatAnswersAFailureCodeShowsItsMessage() {
        server.on("BannerServices", "getBanners", json -> {
            throw new OmniRetailerServer.Refusal("1", "No banners today");
        });
        CategoriesActivity shell = AppRun.launch();
        // For the failure code the app shows its own no_banners text and adds no banner views.
        assertTrue(AppRun.waitFor(() -> shell.getString(R.string.no_banners).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((ViewFlipper) shell.findViewById(R.id.viewFlipper1)).getChildCount());
    }

    @Test
    public void theHomePageFillsWhileTheCartIsStillLoading() {
        CountDownLatch cartReply = new CountDownLatch(1);
        AtomicInteger answered = new AtomicInteger(); // 1 when released by the test, 2 when it waited it out
        server.on("CartService", "getCartItems", json -> {
            answered.set(cartReply.await(5, TimeUnit.SECONDS) ? 1 : 2);
            return new CartResponse();
        });
        CategoriesActivity shell = AppRun.launch();
        RecyclerView grid = (RecyclerView) shell.findViewById(R.id.categoryList);
        assertTrue(AppRun.waitFor(() -> grid.getChildCount() == 3));
        cartReply.countDown();
        assertTrue(AppRun.waitFor(() -> answered.get() != 0));
        // A value of 1 means the test released the cart reply within the five seconds, after the
        // category grid had already filled. So the home page filled while the cart was still
        // loading.
        assertEquals(1, answered.get());
    }

    @Test
    public void anEmptyOrUnreadableSettingsReplyStillOpensTheHomePage() throws Exception {
        // Port 0 lets the system pick a free port. The app is pointed at it through the portNumber
        // preference below.
        HttpsServer empty = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        empty.setHttpsConfigurator(new HttpsConfigurator(OmniRetailerServer.TLS));
        empty.createContext("/", exchange -> {
            // A length of -1 sends the 200 with no body at all, which is the empty settings reply.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        HttpServer signIn = OrdersJobsTest.signInPage();
        try {
            // Neither an empty body nor an HTML page parses as JSON. Both must still end on the
            // home page, with the json_exception toast.
            for (HttpServer page : Arrays.asList(empty, signIn)) {
                RuntimeEnvironment.getApplication().getSharedPreferences("userAccountPreferences", 0).edit()
                        .putString("portNumber", String.valueOf(page.getAddress().getPort())).commit();
                Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
                // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity
                // below still finds it.
                assertTrue(AppRun.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null));
                assertEquals(CategoriesActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
                assertEquals(splash.getString(R.string.json_exception), ShadowToast.getTextOfLatestToast());
            }
        } finally {
            // Both servers stop even when an assertion fails, so their ports do not stay bound for
            // later tests.
            empty.stop(0);
            signIn.stop(0);
        }
    }
}
