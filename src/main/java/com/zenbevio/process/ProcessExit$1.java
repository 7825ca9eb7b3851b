package com.zenbevio.process;

final class ProcessExit$1 implements Runnable {
    @Override
    public void run() {
        // Stops the JVM with exit status 0; nothing after this runs.
        System.exit(0);
    }
}
