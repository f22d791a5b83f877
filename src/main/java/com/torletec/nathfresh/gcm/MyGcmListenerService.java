/*
 * Receives push messages and registration events, saves each message through DataHelp and posts a
 * system notification that opens NotificationActivityNew. onMessageReceived reads the JSON array
 * in the price extra, stores its first element with today's date from getCurrentDate, and notifies
 * with that element's message text; onRegistered stores and shows a fixed welcome message the same
 * way. Both notification builders post under id 0, so a newer notification replaces the one
 * before. jArray and jObj are fields, so they persist between messages on the same service
 * instance.
 */
package com.torletec.nathfresh.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.torletec.nathfresh.model.DataHelp;
import com.torletec.nathfresh1.NotificationActivityNew;
import com.torletec.nathfresh1.R;
import com.google.android.gms.gcm.GcmListenerService;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyGcmListenerService extends GcmListenerService {
    private static final String TAG = "MyGcmListenerService";
    private JSONArray jArray;
    private JSONObject jObj;

    public MyGcmListenerService() {

    }

    /**
     * Called when device has been registered.
     *
     * @param context  app context.
     * @param registrationId the registration id.
     */
    public static void onRegistered(Context context, String registrationId) {
        Log.i(TAG, "Device registered: regId = " + registrationId);
        String welcome_message = "A very warm welcome from Greenleaf team. Thank you for choosing app. Now app is installed on your device and will be receiving frequent notifications.";

        try {
            DataHelp dh = new DataHelp(context);
            // The notification is posted only when insertMessagesW reports success; any exception,
            // including one from generateNotification, is caught and only printed.
            if (dh.insertMessagesW("0", "WM", welcome_message, getCurrentDate(), "", "WelcomeMessage",
                    getCurrentDate())) {
                generateNotification(context, welcome_message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // The message arrives as a JSON array string under the price key; if that extra is
        // missing, message is null and the equals call below throws, which the outer catch
        // absorbs.
        String message = data.getString("price");
        Log.d(TAG, "From: " + from);
        Log.i("Message Received : ", "Message : " + message);

        try {
            DataHelp dh = new DataHelp(this);
            if (!message.equals("")) {
                try {
                    jArray = new JSONArray(message);
                    // Only the first element is used. Its id, shortcode, message, title and
                    // created_time must all be present, or getString throws and the method returns
                    // without notifying.
                    jObj = jArray.getJSONObject(0);
                    Log.i("Message Splitting : ", "Message : " + jObj.getString("message") + " server_message_id : " + jObj.getString("id") + " Short Code : "
                            + jObj.getString("shortcode"));
                    dh.insertMessages(jObj.getString("id"), jObj.getString("shortcode"), jObj.getString("message"), getCurrentDate(),
                            "", jObj.getString("title"), jObj.getString("created_time"));

                } catch (Exception e) {

                    e.printStackTrace();
                    // an unreadable payload shows nothing, not the previous message
                    return;
                }

            }

            // An empty message text is still saved but not shown.
            if (jObj.getString("message") != null && !jObj.getString("message").equals("")) {
                generateNotification1(this, jObj.getString("message"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * Create a notification to inform the user that server has sent a message.
     */
    private static void generateNotification1(Context context, String message) {
        int icon = R.mipmap.ic_notif;

        long when = System.currentTimeMillis();

        try {

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification(icon, message, when);
            String title = context.getString(com.torletec.library.R.string.app_name);
            Intent notificationIntent = new Intent(context,
                    NotificationActivityNew.class);

            // CLEAR_TOP with SINGLE_TOP reuses an existing NotificationActivityNew at the top of
            // the stack instead of stacking a second copy.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Request code 0 and flags 0 give the same PendingIntent for every notification, which
            // works here since the intent carries no extras.
            PendingIntent intent = PendingIntent.getActivity(context, 0,
                    notificationIntent, 0);
            notification
                    .setLatestEventInfo(context, title, message, intent);
            // AUTO_CANCEL removes the notification once the user taps it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;

            notification.defaults |= Notification.DEFAULT_SOUND;

            // Vibrate if vibrate is enabled
            notification.defaults |= Notification.DEFAULT_VIBRATE;

            // Id 0 is shared with generateNotification, so each call replaces any notification
            // this class posted earlier.
            notificationManager.notify(0, notification);

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    @SuppressWarnings("deprecation")
    private static void generateNotification(Context context, String message) {
        // Builds the same notification as generateNotification1 but has no try block of its own,
        // so failures reach the catch in onRegistered.
        int icon = R.mipmap.ic_notif;
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = new Notification(icon, message, when);

        String title = context.getString(com.torletec.library.R.string.app_name);

        Intent notificationIntent = new Intent(context, NotificationActivityNew.class);
        // set intent so it does not start a new activity
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent intent = PendingIntent.getActivity(context, 0,
                notificationIntent, 0);
        notification.setLatestEventInfo(context, title, message, intent);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Play default notification sound
        notification.defaults |= Notification.DEFAULT_SOUND;

        // Vibrate if vibrate is enabled
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notificationManager.notify(0, notification);
    }

    protected void onDeletedMessages(Context context, int total) {
        Log.i(TAG, "Received deleted messages notification");
    }

    public void onError(Context context, String errorId) {
        Log.i(TAG, "Received error: " + errorId);
        showToast(context, "Server Response : Sorry, Notification Updates Failure Due To Missing Sync With Google Account!!!");
    }

    public void showToast(final Context con, final String msg) {
        // Create a Handler
        Handler h = new Handler(Looper.getMainLooper());
        // The Handler is bound to the main looper, so the Toast is shown on the UI thread
        // whichever thread calls this.
        h.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(con, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static String getCurrentDate() {
        String s = "";
        try {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int date = c.get(Calendar.DAY_OF_MONTH);
            // Builds a zero-padded year-month-day string. Calendar.MONTH counts from 0, so 1 is
            // added and indexes 0 to 8 (months 1 to 9) get a leading zero, as do days 1 to 9.
            // Month index 2 with day 5 gives year-03-05; index 10 with day 12 gives year-11-12.
            if (month >= 0 && month < 9 && date > 0 && date < 10)
                s = String.valueOf(year) + "-0" + String.valueOf(month + 1) + "-0"
                        + String.valueOf(date);
            else if (month >= 0 && month < 9)
                s = String.valueOf(year) + "-0" + String.valueOf(month + 1) + "-"
                        + String.valueOf(date);
            else if (date > 0 && date < 10)
                s = String.valueOf(year) + "-" + String.valueOf(month + 1) + "-0"
                        + String.valueOf(date);
            else
                s = String.valueOf(year) + "-" + String.valueOf(month + 1) + "-"
                        + String.valueOf(date);

        } catch (Exception e) {

        }
        return s;
    }
}
