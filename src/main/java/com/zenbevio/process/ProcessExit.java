package com.zenbevio.process;

import android.content.Context;

public class ProcessExit {
    public static void exitApp(Context context) {}
}
