/*
 * Adds a server-supplied announcement to a bar. If the loaded data has an entry for the screen
 * under "announcements", it appends a button that opens the entry's link, then a text capped at
 * maxLines.
 */
package com.calnotro.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotro.R;
import com.calnotro.server.Server;

import org.json.JSONObject;

public class Announcements {
  public static void init(Activity activity, String screen, LinearLayout bar, int maxLines) {
    JSONObject announcement = Server.getData().optJSONObject("announcements").optJSONObject(screen);
    // A screen with no entry adds no views, so the bar keeps only what it already had.
    if (announcement == null) {
      return;
    }
    ImageButton action = new ImageButton(activity);
    action.setId(R.id.announcement_action);
    action.setImageResource(android.R.drawable.ic_menu_view);
    action.setOnClickListener(view -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(announcement.optString("link")))));
    bar.addView(action);

    TextView text = new TextView(activity);
    text.setText(announcement.optString("text"));
    text.setMaxLines(maxLines);
    bar.addView(text);
  }
}
