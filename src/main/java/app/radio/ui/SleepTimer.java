/*
 * Keeps the setting preferences and an editor for them, used to wipe sleep-timer values that are
 * out of date.
 */
package app.radio.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class SleepTimer {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public SleepTimer(Context context) {
        prefs = context.getSharedPreferences("setting", 0);
        editor = prefs.edit();
    }

    // Resets the stored sleep timer once its end time has passed
    public void clearExpiredTimer(){
        // A missing sleepTime reads as 0, which is never later than now, so the reset also runs
        // when no timer was ever set.
        long sleepTime = prefs.getLong("sleepTime", 0);
        long current = System.currentTimeMillis();
        if (sleepTime <= current){
            editor.putBoolean("isTimerOn", false);
            editor.putLong("sleepTime", 0);
            editor.putInt("sleepTimeID", 0);
            // The three writes share the editor made in the constructor and are saved together, in
            // the background, by apply.
            editor.apply();
        }
    }
}
