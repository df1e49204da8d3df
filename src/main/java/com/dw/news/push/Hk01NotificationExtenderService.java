/*
 * Replaces the default display of an incoming OneSignal push with custom collapsed and expanded
 * layouts, but only when the payload carries a big picture. onNotificationProcessing builds both
 * RemoteViews into fields. It then calls loadNotification, which blocks while Glide fetches the
 * image, sets the image on both views and calls showNotification. The extender created there reads
 * those same fields. Returning true tells the library this service handled display, so the
 * displayNotification call in showNotification is the only one made. Payloads without a big
 * picture return false and get the library's default display.
 */
package com.dw.news.push;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.dw.news.R;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import java.text.DateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

public class Hk01NotificationExtenderService extends NotificationExtenderService {

    /**
     * Collapsed view, written by onNotificationProcessing and read later by the extender in
     * showNotification; each processed notification overwrites it.
     */
    private RemoteViews remoteViews;
    /**
     * Expanded view, with the same sharing as the collapsed view.
     */
    private RemoteViews bigContentRemoteViews;

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {
        // Without an image there is nothing custom to show, so false lets the library render the
        // notification its usual way.
        if (notification.payload.bigPicture == null) {
            return false;
        }
        remoteViews = buildNotificationView(R.layout.push_content_view, notification);
        bigContentRemoteViews = buildNotificationView(R.layout.push_big_content_view, notification);

        // Has to run after both views are built, because it writes the downloaded bitmap into both
        // fields before showing.
        loadNotification(notification);
        return true;
    }

    private RemoteViews buildNotificationView(int layout, OSNotificationReceivedResult notification) {
        RemoteViews newRemoteViews = new RemoteViews(getPackageName(), layout);
        setTextView(newRemoteViews, R.id.push_tv_content, notification.payload.body);
        setTextView(newRemoteViews, R.id.push_tv_title, notification.payload.title);
        if (notification.payload.bigPicture == null) {
            newRemoteViews.setViewVisibility(R.id.push_iv_image, View.GONE);
        }

        // Only the collapsed layout gets a time element; the expanded layout is returned without
        // one.
        if (layout == R.layout.push_content_view) {
            RemoteViews timeView;
            // A DateTimeView is given the current epoch milliseconds through setTime. The fallback
            // instead shows a short localized time string fixed when the view is built.
            if (checkIsDateTimeViewAvailable()) {
                timeView = new RemoteViews(getPackageName(), R.layout.push_time_datetime_view);
                timeView.setLong(R.id.push_tv_time, "setTime", new Date().getTime());
            } else {
                timeView = new RemoteViews(getPackageName(), R.layout.push_time_text_view);
                timeView.setTextViewText(R.id.push_tv_time, DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date()));
            }
            // Clearing the container first leaves it holding exactly one time view.
            newRemoteViews.removeAllViews(R.id.date_container);
            newRemoteViews.addView(R.id.date_container, timeView);
        }

        return newRemoteViews;
    }

    /**
     * Reflection confirms both that the class exists and that it declares setTime(long). Any
     * exception, such as a missing class or method, yields false and selects the plain-text
     * layout.
     */
    private boolean checkIsDateTimeViewAvailable() {
        try {
            Class<?> classDateTimeView = Class.forName("android.widget.DateTimeView");
            classDateTimeView.getDeclaredMethod("setTime", long.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void setTextView(RemoteViews views, int id, String contentText) {
        // A null or empty string hides the view so the layout shows no blank line.
        if (contentText == null || contentText.isEmpty()) {
            views.setViewVisibility(id, View.GONE);
        } else {
            views.setTextViewText(id, contentText);
            views.setViewVisibility(id, View.VISIBLE);
        }
    }

    private void loadNotification(OSNotificationReceivedResult result) {
        String bigPicture = result.payload.bigPicture;
        Bitmap bitmap = null;
        try {
            // Blocking get on the service's worker thread, with the image requested at an 800 by
            // 450 target size.
            bitmap = Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(bigPicture)
                    .submit(800, 450)
                    .get();
            remoteViews.setImageViewBitmap(R.id.push_iv_image, bitmap);
            bigContentRemoteViews.setImageViewBitmap(R.id.push_iv_image, bitmap);
        } catch (ExecutionException | InterruptedException e) {
            // ignore
        }
        // If loading fails the bitmap stays null, so the notification is still displayed, but
        // without the custom views.
        showNotification(bitmap != null);
    }

    private void showNotification(boolean hasBitmap) {
        OverrideSettings overrideSettings = new OverrideSettings();
        // Without an extender the OverrideSettings are left empty and the library's default layout
        // is used.
        if (hasBitmap) {
            overrideSettings.extender = new NotificationCompat.Extender() {
                @Override
                public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                    builder.setCustomContentView(remoteViews);
                    builder.setCustomBigContentView(bigContentRemoteViews);
                    return builder;
                }
            };
        }
        displayNotification(overrideSettings);
    }

}
