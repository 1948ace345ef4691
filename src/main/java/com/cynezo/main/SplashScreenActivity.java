package com.cynezo.main;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cynezo.beans.AppSettingsResponse;
import com.cynezo.beans.CustomerLocations;
import com.cynezo.categories.CategoriesActivity;
import com.cynezo.utils.RequestHeaderUtil;
import com.cynezo.webservice.WebServiceAccess;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Launcher: keeps the application context for the web and util helpers, loads the app settings
 * and opens the shell with the home page.
 */
public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Application context read by CheckInternetConnectivityUtil and MediaPlayerUtils; it is null
     * until this activity's onCreate has run.
     */
    public static Context mContext;
    /**
     * Stays null when the settings could not be read or the server refused them, because the shell
     * opens anyway.
     */
    public static AppSettingsResponse appSettingsResponse;

    public static Context getContextOfApplication() {
        return mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before the task starts, because onPreExecute builds the request header from
        // it.
        mContext = getApplicationContext();
        new GetAppSettings().execute();
    }

    class GetAppSettings extends AsyncTask<String, String, String> {

        CustomerLocations appSettingsRequest;
        AppSettingsResponse response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            appSettingsRequest = new CustomerLocations();
            appSettingsRequest.setRequestHeader(RequestHeaderUtil.getRequestHeader(mContext));
            appSettingsRequest.setLocation(getResources().getString(R.string.b2clocation));
        }

        @Override
        protected String doInBackground(String... param) {
            String appSettingsResponseStr = WebServiceAccess.connectToRestfulService(getResources().getString(R.string.appSettingsServices), "getAppSettings",
                    new Gson().toJson(appSettingsRequest), "appSettings", "GET");
            try {
                // Malformed JSON leaves response null, and onPostExecute reports that with the
                // JSON error toast.
                response = new Gson().fromJson(appSettingsResponseStr, AppSettingsResponse.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String temp) {
            super.onPostExecute(temp);
            if (response == null) {
                Toast.makeText(mContext, R.string.json_exception, Toast.LENGTH_SHORT).show();
            } else if (response.getResponseHeader().getResponseCode().equalsIgnoreCase("0")) {
                // Only a response code of "0" is kept as the app settings.
                appSettingsResponse = response;
            } else {
                Toast.makeText(mContext, response.getResponseHeader().getResponseMessage(), Toast.LENGTH_SHORT).show();
            }
            // The shell opens whatever the outcome, and finish removes the splash from the back
            // stack.
            startActivity(new Intent(SplashScreenActivity.this, CategoriesActivity.class));
            finish();
        }
    }
}
