package com.calnotro.helpers;

import android.content.Context;
import android.util.Log;

// Stands in for an analytics service: it only logs.
public class Analytics {
  public static void trackScreen(Context context, String screen) {
    Log.i("Analytics", screen);
  }

  public static void trackEvent(Context context, String category, String action, boolean interaction) {
    Log.i("Analytics", category + " " + action);
  }
}
