package com.zenbevio.exit;

final class AppExit$1 implements Runnable {
    @Override
    public void run() {
        // Ends the whole process with status 0, so run never returns.
        System.exit(0);
    }
}
