/*
 * Implements the event listener by dropping every event; its only effect is a debug message,
 * written only when the FirebaseCrashlytics tag is loggable at DEBUG.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SkipLoggingEventListener implements AnalyticsEventListener {
  @Override
  public void logEvent(@NonNull String activityName, @Nullable Bundle params) {
    // The check keeps the call from building a log entry when debug output for this tag is off.
    if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
      Log.d(
          "FirebaseCrashlytics",
          "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
          null);
    }
  }
}
