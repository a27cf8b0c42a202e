/*
 * Passes every event, with its name and optional bundle, unchanged to the injected a_2 object's c
 * method with "clx" as the first argument, holding no other state and doing no filtering.
 */
package app.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o3.a_2;

/** Forwards events to the connector under the "clx" origin. */
public class FirebaseAnalyticsForwarder implements AnalyticsEventListener {

  @NonNull public final a_2 analytics;

  public FirebaseAnalyticsForwarder(@NonNull a_2 analytics) {
    this.analytics = analytics;
  }

  @Override
  public void logEvent(@NonNull String activityName, @Nullable Bundle params) {
    // The event name and bundle go through as given, so a null bundle reaches c as null.
    this.analytics.c("clx", activityName, params);
  }
}
