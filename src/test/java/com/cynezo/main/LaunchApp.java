package com.cynezo.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cynezo.categories.CategoriesActivity;

import omniretailer.OmniRetailerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the stand-in server on a free loopback port, the launcher under Robolectric, and
 * what the home screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /**
     * Prints the home screen and asserts nothing.
     */
    @Test
    public void launch() throws Exception {
        OmniRetailerServer server = AppRun.startServer();
        try {
            CategoriesActivity shell = AppRun.launch();
            ViewFlipper banners = (ViewFlipper) shell.findViewById(R.id.viewFlipper1);
            RecyclerView categories = (RecyclerView) shell.findViewById(R.id.categoryList);
            // The result is unchecked: after 10 s whatever is there is printed, possibly zero.
            AppRun.waitFor(() -> banners.getChildCount() > 0 && categories.getChildCount() > 0);
            System.out.println("Home screen of " + shell.getClass().getSimpleName());
            System.out.println("banners: " + banners.getChildCount());
            StringBuilder names = new StringBuilder();
            // Counts only the RecyclerView's laid-out children, not every category in its adapter.
            for (int i = 0; i < categories.getChildCount(); i++) {
                View cell = categories.getChildAt(i);
                names.append(((TextView) cell.findViewById(R.id.idProductName)).getText()).append("; ");
            }
            System.out.println("categories: " + names);
            ListView drawer = (ListView) shell.findViewById(R.id.basic_list);
            StringBuilder items = new StringBuilder();
            for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
                // Builds every row from the adapter, so rows off screen are listed too.
                View row = drawer.getAdapter().getView(i, null, drawer);
                items.append(((TextView) row.findViewById(R.id.navigation_item_name)).getText()).append("; ");
            }
            System.out.println("drawer: " + items);
        } finally {
            // Stops the server even when the launch throws.
            server.stop();
        }
    }
}
