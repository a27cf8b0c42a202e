/*
 * Decides once, at construction, whether automatic data collection is on. It reads a stored flag
 * from a per-key SharedPreferences file first, falls back to the app manifest meta-data, and
 * defaults to true. The result is cached in dataCollectionEnabled, and no shown code reads either
 * source again.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import l4.c_2;

public class DataCollectionConfig {

  public final Context context;

  public final SharedPreferences preferences;
  public final c_2 appConfig;

  public boolean dataCollectionEnabled;

  public DataCollectionConfig(Context context, String persistenceKey, c_2 appConfig) {
    // From API 24 on, the preferences live in device-protected storage, so they can be read before
    // the user unlocks the device.
    if (Build.VERSION.SDK_INT >= 24) {
      // Use device-protected storage
      context = ContextCompat.createDeviceProtectedStorageContext(context);
    }

    this.context = context;
    // The file name ends in persistenceKey, so each key gets its own preferences file and its own
    // flag.
    this.preferences =
        context.getSharedPreferences(
            "com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
    this.appConfig = appConfig;

    // Must run last, because the reader uses both context and preferences set above.
    this.dataCollectionEnabled = readAutomaticDataCollectionEnabled();
  }

  /**
   * Reads the automatic data collection enabled flag from sharedPreferences, falling back to the
   * manifest meta-data.
   */
  private boolean readAutomaticDataCollectionEnabled() {
    // contains is checked first because getBoolean with default true cannot tell a missing key
    // from a stored true; a stored false therefore overrides the manifest.
    if (preferences.contains("firebase_data_collection_default_enabled")) {
      return preferences.getBoolean(
          "firebase_data_collection_default_enabled", true);
    } else {
      try {

        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
          ApplicationInfo applicationInfo;
          applicationInfo =
              packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
          if (applicationInfo != null
              && applicationInfo.metaData != null
              && applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled")) {
            return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
          }
        }
      } catch (PackageManager.NameNotFoundException ex) {
        // When we can't find our own package we have no manifest to parse.
        return true;
      }
      // Reached when there is no package manager, no meta-data or no such key, so collection stays
      // on by default.
      return true;
    }
  }

}
