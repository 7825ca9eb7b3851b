/*
 * Stops the running process with status zero, scheduled on the main looper's queue.
 */
package com.zenbevio.process;

import android.content.Context;
import android.os.Handler;

public class ProcessExit {
    public static void exitApp(Context context) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread only after earlier queued messages are handled.
                System.exit(0);
            }
        });
    }
}
