// Stand-in for PreferenceStore of Amazon's Pay with Amazon SDK (not served by any registry): strings in SharedPreferences.
package com.amazon.payments.hosted.mobile;

import android.content.SharedPreferences;

public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
