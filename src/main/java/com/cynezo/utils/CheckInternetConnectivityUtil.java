package com.cynezo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cynezo.main.SplashScreenActivity;

public class CheckInternetConnectivityUtil {

    /*
     * True when the active network is a connected Wi-Fi or mobile network.
     */
    public static boolean checkInternetConnectivity() {
        // Needs SplashScreenActivity to have run, or the application context is null.
        ConnectivityManager connManager = (ConnectivityManager) SplashScreenActivity.getContextOfApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            // Only Wi-Fi and mobile count; any other connected network type returns false.
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI || activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }
}
