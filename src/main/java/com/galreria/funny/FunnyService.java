/*
 * Service that places a full-screen, non-touchable, non-focusable GlView overlay through
 * WindowManager and can run in the foreground with a notification. A start intent with no action
 * shows the overlay either at once or after the delay stored in FunnyPrefs, using a delayed
 * handler message; the STOPSERVICE action stops the service, and onDestroy removes the overlay and
 * the notification. A ChangeReceiver registered for four change actions is given this service, and
 * the package-visible methods let it apply item counts, item types, new delays and notification
 * changes.
 */
package com.galreria.funny;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.view.WindowManager;
import android.widget.Toast;

import com.galreria.funny.fly.R;
import com.galreria.util.StringUtils;

public class FunnyService extends Service {

  /**
   * Message id of the delayed overlay show posted to handler.
   */
  static final int FUNNY_MSG_SHOW_DELAY = 100;
  private static final int NOTIFICATION_ID = 1000;

  /**
   * Null until the first show and again after a successful removeOverlay; the view is attached
   * exactly when getParent() is non-null.
   */
  private GlView overlayView;
  private WindowManager.LayoutParams overlayParams;

  private Handler handler;

  private ChangeReceiver changeReceiver;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    // Must exist before any show or remove, since both use it.
    handler = new FunnyHandler(this);

    overlayParams = new WindowManager.LayoutParams();
    overlayParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    overlayParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    // A full screen overlay that takes neither focus nor touches.
    overlayParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    overlayParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
    // The translucent format lets the content underneath show through the overlay.
    overlayParams.format = PixelFormat.TRANSLUCENT;
    overlayParams.token = null;
    overlayParams.windowAnimations = 0;

    registerChangeReceiver();
  }

  @Override
  public void onDestroy() {
    unregisterChangeReceiver();
    stopForegroundService();
    super.onDestroy();
  }

  private void registerChangeReceiver() {
    if (changeReceiver == null) {
      changeReceiver = new ChangeReceiver(this);
    }

    try {
      IntentFilter filter = new IntentFilter();

      filter.addAction("com.mangd.funny.DELAYCHANGED");
      filter.addAction("com.mangd.funny.NUMCHANGED");
      filter.addAction("com.mangd.funny.COLORCHANGED");
      filter.addAction("com.mangd.funny.NOTIFICATION");
      // Registered on the application context. It is unregistered on the same context in
      // unregisterChangeReceiver.
      getApplicationContext().registerReceiver(changeReceiver, filter);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void unregisterChangeReceiver() {
    if (changeReceiver != null) {
      try {
        getApplicationContext().unregisterReceiver(changeReceiver);
      } catch (Exception e) {
        e.printStackTrace();
      }
      changeReceiver = null;
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String action = intent.getAction();
    // No action means start, as FunnyController sends it; STOPSERVICE comes from the
    // notification's PendingIntent.
    if (StringUtils.isEmpty(action)) {
      showOverlay(false);
      showForegroundNotification();
    } else if ("com.mangd.funny.STOPSERVICE".equals(action)) {
      stopSelf();
    }

    // The system does not recreate the service after killing it.
    return Service.START_NOT_STICKY;
  }

  private void stopForegroundService() {
    // The overlay goes first, then the foreground state and the notification are cleared.
    removeOverlay();

    try {
      stopForeground(true);
      NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      nm.cancel(NOTIFICATION_ID);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  final void showOverlay(boolean immediately) {
    // Does nothing when the view is already attached.
    if (overlayView == null ||
        overlayView.getParent() == null) {

      if (overlayView == null) {
        overlayView = new GlView(getApplicationContext());
      }

      boolean useNow;
      if (!immediately) {
        int delay = FunnyPrefs.getShowDelayTime(getApplicationContext());
        // A stored delay of 1 means show now; any other value n posts the delayed message after n
        // * 1000 ms, so 5 gives 5000 ms and a toast that says 5.
        if (delay == 1) {
          useNow = true;
        } else {
          useNow = false;
          // A pending show is not posted twice, so a second toast does not appear.
          if (!handler.hasMessages(FUNNY_MSG_SHOW_DELAY)) {
            handler.sendEmptyMessageDelayed(FUNNY_MSG_SHOW_DELAY, delay * 1000);
            String msg = getResources().getString(R.string.funny_show_delay_toast);
            if (StringUtils.isEmpty(msg)) {
              // Fallback text when the string resource is empty; otherwise #time_delay# is
              // replaced by the seconds.
              msg = "funny joke will start after " + delay + "s";
            } else {
              msg = msg.replace("#time_delay#", String.valueOf(delay));
            }
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
          }
        }
      } else {
        useNow = true;
      }

      if (useNow) {
        // Clears any pending delayed show before adding the view now.
        handler.removeMessages(FUNNY_MSG_SHOW_DELAY);

        try {
          WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
          // If addView throws, the view stays detached but is kept in overlayView for the next
          // attempt.
          wm.addView(overlayView, overlayParams);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  private void removeOverlay() {
    handler.removeMessages(FUNNY_MSG_SHOW_DELAY);

    if (overlayView != null && overlayView.getParent() != null) {
      try {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.removeView(overlayView);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Dropped only after removal; a view that was never attached is kept for reuse.
      overlayView = null;
    }
  }

  private void showForegroundNotification() {
    // Without this preference, the service runs with no foreground notification.
    if (FunnyPrefs.isShowNotification(getApplication())) {

      NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
      builder.setSmallIcon(R.drawable.ic_launcher);
      builder.setContentTitle(getResources().getString(R.string.app_name));
      builder.setContentText(getResources().getString(R.string.funny_notification));
      builder.setAutoCancel(true);
      builder.setDefaults(16);
      // Ongoing, with a content intent that sends STOPSERVICE to this service, so tapping the
      // notification stops it.
      builder.setOngoing(true);

      Intent intent = new Intent(this, FunnyService.class);
      intent.setAction("com.mangd.funny.STOPSERVICE");
      PendingIntent pi = PendingIntent.getService(this, 0, intent, 0);

      builder.setContentIntent(pi);

      Notification n = builder.build();

      try {
        startForeground(NOTIFICATION_ID, n);

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Also posted under the same id so that cancel(NOTIFICATION_ID) in stopForegroundService
        // and refreshNotification removes it.
        nm.notify(NOTIFICATION_ID, n);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Does nothing while there is no overlay view.
   */
  final void applyItemNum() {
    if (overlayView != null) {
      overlayView.applyItemNum();
    }
  }

  /**
   * Does nothing while there is no overlay view.
   */
  final void applyItemType() {
    if (overlayView != null) {
      overlayView.applyItemType();
    }
  }

  final void rescheduleDelay() {
    // If any message there, resent it with new delay.
    if (handler.hasMessages(FUNNY_MSG_SHOW_DELAY)) {
      handler.removeMessages(FUNNY_MSG_SHOW_DELAY);
      int delay = FunnyPrefs.getShowDelayTime(getApplicationContext());
      if (delay == 1) {
        delay = 0;
      }
      handler.sendEmptyMessageDelayed(FUNNY_MSG_SHOW_DELAY, delay * 1000);
    }
  }

  final void refreshNotification() {
    // With the preference off, the foreground state and the notification are cleared; with it on,
    // the notification is posted again only while an overlay view exists.
    if (!FunnyPrefs.isShowNotification(getApplication())) {
      stopForeground(true);
      NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
      nm.cancel(NOTIFICATION_ID);
    } else {
      if (overlayView != null) {
        showForegroundNotification();
      }
    }
  }
}
