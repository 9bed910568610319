/*
 * Restarts the server fetch on every creation and adds the details fragment only on a fresh start.
 */
package com.calnotro.main;

import android.app.Activity;
import android.os.Bundle;

import com.calnotro.server.Server;

public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Server.init(this);
    if (savedInstanceState == null) {
      getFragmentManager().beginTransaction().add(android.R.id.content, new DetailsFragment()).commit();
    }
  }

  @Override
  public void onBackPressed() {
    // A true result means the fragment consumed Back; otherwise default handling runs.
    if (!((DetailsFragment) getFragmentManager().findFragmentById(android.R.id.content)).backPressed()) {
      super.onBackPressed();
    }
  }
}
