/*
 * Fetches one JSON document in the background and hands it to the main thread. init resets state
 * and starts the fetch. After that, onReadyListener either runs a callback at once or queues it
 * until the data arrives.
 */
package com.calnotro.server;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calnotro.R;

import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class Server {
  private static JSONObject sData;
  private static List<Runnable> sListeners;

  public static void init(Context context) {
    String url = context.getString(R.string.server_url);
    List<Runnable> listeners = sListeners = new ArrayList<>();
    sData = null;
    new Thread(() -> {
      try (Scanner scanner = new Scanner(new URL(url).openStream())) {
        // The \\A delimiter matches only the start of input, so next() returns the whole body as
        // one token.
        JSONObject data = new JSONObject(scanner.useDelimiter("\\A").next());
        new Handler(Looper.getMainLooper()).post(() -> {
          sData = data;
          listeners.forEach(Runnable::run);
        });
      } catch (Exception e) {
        Log.e("Server", url, e);
      }
    }).start();
  }

  public static void onReadyListener(Runnable listener) {
    if (sData != null) {
      listener.run();
    } else {
      sListeners.add(listener);
    }
  }

  public static JSONObject getData() {
    return sData;
  }
}
