/*
 * Starts MyServices from onStop, so the service is requested every time this activity stops being
 * visible.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;

// Stand-in for the game's activity: the game itself runs in the Cocos2d-x engine, which is not part
// of these sources. This one only starts the reminder service when the player leaves the game.
public class AppActivity extends Activity {

    @Override
    protected void onStop() {
        super.onStop();
        // Follows super.onStop(), which Android requires in lifecycle callbacks.
        startService(new Intent(this, MyServices.class));
    }
}
