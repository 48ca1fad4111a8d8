/*
 * Counts how many times the service is started and keeps that count in private shared preferences.
 * It posts a reminder notification on the 1st, 3rd, 7th and 14th start and on every start whose
 * count is a multiple of 30. onStartCommand reads, increments and saves the counter, then calls
 * placeNoti, which builds and posts the chosen message. Tapping any reminder opens AppActivity.
 * The other lifecycle methods do nothing, and binding is not supported.
 */
package org.cocos2dx.cpp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.pixelsonfire.circle.armor.R;

public class MyServices extends Service {

    @Override
    public void onCreate() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only runs through start
        // requests.
        return null;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart(Intent intent, int startid) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        SharedPreferences pref = getSharedPreferences("j.pof.armor", MODE_PRIVATE);
        int pushtimer = pref.getInt("j.pof.armor.pushtimer", 0);

        // The counter defaults to 0 when nothing is stored, so the first start gives 1 and shows
        // the first message. For example, a stored 29 becomes 30, falls into default, and 30 % 30
        // == 0 posts the fifth message, while 31 posts nothing.
        pushtimer++;
        switch(pushtimer)
        {
            case 1:
                placeNoti("Armor", "Did you enjoy Armor? Let's go for another round!", "noti1", 0, System.currentTimeMillis());
                break;
            case 3:
                placeNoti("Armor", "One Level a day, keeps the boredom away!", "noti2", 1, System.currentTimeMillis());
                break;
            case 7:
                placeNoti("Armor", "Couldn't beat the game yet?! Don't give up, you can do it!", "noti3", 2, System.currentTimeMillis());
                break;
            case 14:
                placeNoti("Armor", "Time to smash some circles!", "noti4", 3, System.currentTimeMillis());
                break;
            default:
                if(pushtimer % 30 == 0)
                {
                    placeNoti("Armor", "Hi there, are you bored? One Stage won't hurt. ;)", "noti5", 4, System.currentTimeMillis());
                }
                break;
        }
        // The new count is saved whether or not a notification was posted, so each start moves the
        // schedule forward once; apply writes in the background.
        SharedPreferences.Editor edit = pref.edit();
        edit.putInt("j.pof.armor.pushtimer", pushtimer);
        edit.apply();

        // START_STICKY asks the system to recreate the service after it is killed, and such a
        // restart may pass a null intent, which this method never reads.
        return START_STICKY;
    }


    private void placeNoti(String title, String text, String ticker, int mid, long when)
    {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(text);
// Creates an explicit intent for an Activity in your app
        Intent resultIntent = new Intent(this, AppActivity.class);

        // With request code 0 and FLAG_UPDATE_CURRENT, all reminders share one pending intent,
        // which is updated each time.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        /*
         notify(int id, Notification) mit uniquer ID, wenn man mehrere/ähnliche Noti's will, (notification) werden Notis einfach wieder "überschrieben",
         */
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Ids 0 to 4 keep each message as its own notification, and posting the same id again
        // replaces the earlier one.
        mNotifyMgr.notify(mid, mBuilder.build());
    }

}
