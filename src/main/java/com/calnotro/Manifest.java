/*
 * Holds one nested permission name string constant for the app.
 */
package com.calnotro;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.trendywant_to_want_me.permission.C2D_MESSAGE";
  }
}
