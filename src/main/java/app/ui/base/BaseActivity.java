/*
 * Applies the saved light or dark theme to the whole app each time a subclass activity is created.
 * The choice comes from the boolean "locked" in the shared_pref_light_dark_mode store, and it
 * defaults to light when unset. The same value is copied into AppConstants.darkMode for other code
 * to read.
 */
package app.ui.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.util.AppConstants;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("shared_pref_light_dark_mode",MODE_PRIVATE);

        Boolean isDarkModeOn = sharedPreferences.getBoolean("locked", false);
        if (isDarkModeOn){

            AppConstants.darkMode = true;
            Log.e("mode","darkmode");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else {
            AppConstants.darkMode = false;
            Log.e("mode","LIGHTMODE");
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }
}
