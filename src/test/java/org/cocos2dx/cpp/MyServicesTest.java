/*
 * Checks MyServices under Robolectric. Repeated starts must post one notification at each of the
 * counts 1, 3, 7, 14 and 30, each with matching text. Stopping AppActivity must request the
 * service, and tapping the service's notification must reopen AppActivity. Both tests read the
 * posted notifications through the shadow notification manager.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow records every posted notification, so size() counts them across all service
     * instances within one test.
     */
    private final ShadowNotificationManager notifications =
            shadowOf(app.getSystemService(NotificationManager.class));

    @Test
    public void remindsAtCounts1_3_7_14_30AndGoesOnFromSavedCount() {
        int[] counts = {1, 3, 7, 14, 30};
        String[] words = {"enjoy", "Level", "give up", "smash", "bored"};
        // id indexes the next expected reminder. For example, at count 3 id is 1 and counts[1] is
        // 3, so a second notification must appear containing "Level".
        for (int count = 1, id = 0; count <= 30; count++) {
            // A new service instance each time: the count must come from the saved preference.
            Robolectric.buildService(MyServices.class).create().startCommand(0, count);
            boolean due = id < counts.length && counts[id] == count;
            assertEquals("notifications after start " + count, due ? id + 1 : id, notifications.size());
            if (due) {
                Notification n = notifications.getNotification(id);
                assertTrue(shadowOf(n).getContentText().toString().contains(words[id]));
                id++;
            }
        }
    }

    @Test
    public void leavingTheGameStartsRemindersAndTappingOneOpensIt() {
        // Drives the lifecycle through onStop. The shadow application records the service intent
        // instead of running the service, so the service is built separately below.
        Robolectric.buildActivity(AppActivity.class).setup().pause().stop();
        assertEquals(MyServices.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        Robolectric.buildService(MyServices.class).create().startCommand(0, 1);
        Notification n = notifications.getNotification(0);
        assertEquals(AppActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
