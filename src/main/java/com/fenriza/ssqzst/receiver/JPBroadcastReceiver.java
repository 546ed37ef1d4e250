/*
 * Receives broadcasts but ignores every intent and its context, so delivery has no effect.
 */
package com.fenriza.ssqzst.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = JPBroadcastReceiver.class.getClass().getName();

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
