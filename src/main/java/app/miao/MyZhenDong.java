/*
 * Wraps the system Vibrator, taken from App's static context, to play a pattern or cancel it;
 * requires App.onCreate to have run.
 */
package app.miao;

import android.os.Vibrator;

public class MyZhenDong {
    Vibrator vibrator;
    public MyZhenDong() {
        this.vibrator = (Vibrator) App.getContext().getSystemService(App.getContext().VIBRATOR_SERVICE);
    }
    public void playVibrate(long[] pattern, int repeat) {
        this.vibrator.vibrate(pattern, repeat);
    }
    public void Stop() {
        this.vibrator.cancel();
    }
}
