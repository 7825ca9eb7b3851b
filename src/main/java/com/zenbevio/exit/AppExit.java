/*
 * Ends the app's process with exit status zero, run later on the main thread.
 */
package com.zenbevio.exit;

import android.content.Context;
import android.os.Handler;

public class AppExit {
    public static void exitApp(Context context) {
        // Returns at once; the exit waits until main-thread work queued earlier has run.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                System.exit(0);
            }
        });
    }
}
