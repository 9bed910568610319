/*
 * Drives the main activity under Robolectric. start builds it and clicks a section tab, and serve
 * runs a local HTTP server so the real fetch succeeds. The tests check the action-bar title, tab
 * indicator color, Analytics log messages, back handling after recreation and the announcement
 * bar.
 */
package com.calnotro.main;

import static org.junit.Assert.*;

import android.graphics.drawable.*;
import android.view.*;
import android.widget.*;
import com.astuetz.*;
import com.calnotro.R;
import com.calnotro.server.*;
import com.sun.net.httpserver.*;
import java.net.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  ActivityController<MainActivity> controller;
  MainActivity activity;

  TextView start(int tab) {
    activity = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get();
    // The tab strip's first child holds the tab views, so tab indexes among them.
    TextView view = (TextView) ((ViewGroup) activity.<ViewGroup>findViewById(R.id.details_tabs).getChildAt(0)).getChildAt(tab);
    view.performClick();
    return view;
  }

  ViewGroup serve(String document) throws Exception {
    HttpServer server = HttpServer.create(new InetSocketAddress(8173), 0);
    server.createContext("/", exchange -> {
      // A length of 0 makes HttpServer stream the body chunked, so its size needn't be known.
      exchange.sendResponseHeaders(200, 0);
      exchange.getResponseBody().write(document.getBytes());
      exchange.close();
    });
    server.start();
    start(1);
    // Polls up to 500 × 10 ms, about 5 s, idling the main looper so the Handler post that stores
    // the data can run.
    for (int i = 0; Server.getData() == null && i < 500; i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
    server.stop(0);
    assertNotNull(Server.getData());
    return activity.findViewById(R.id.announcement);
  }

  void assertSection(String title, int color) {
    assertEquals(title, activity.getActionBar().getTitle());
    assertEquals(color, activity.<PagerSlidingTabStrip>findViewById(R.id.details_tabs).getIndicatorColor());
    var logs = ShadowLog.getLogsForTag("Analytics");
    // The newest Analytics log must equal the title.
    assertEquals(title, logs.get(logs.size() - 1).msg);
  }

  @Test
  public void start() {
    assertEquals("Today", start(0).getText());
    assertSection("Today", 0xFF1565C0);
  }

  @Test
  public void changeSection() {
    start(2);
    assertSection("Notes", 0xFFC62828);
    assertEquals("section changed", ShadowLog.getLogsForTag("Analytics").get(1).msg);
  }

  @Test
  public void recreateThenBack() {
    start(1);
    activity = controller.recreate().get();
    assertSection("Calendar", 0xFF2E7D32);
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void announcement() throws Exception {
    // org.json accepts the single-quoted strings here.
    ViewGroup bar = serve("{'announcements':{'main':{'text':'Hi','link':'x:y'}}}");
    assertEquals("Hi", ((TextView) bar.getChildAt(1)).getText());
    // The button background is expected in the same green as the Calendar section, the tab that
    // serve selects.
    assertEquals(0xFF2E7D32, ((ColorDrawable) bar.getChildAt(0).getBackground()).getColor());
    bar.getChildAt(0).performClick();
    assertEquals("x:y", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test
  public void noAnnouncement() throws Exception {
    assertEquals(0, serve("{'announcements':{}}").getChildCount());
  }
}
