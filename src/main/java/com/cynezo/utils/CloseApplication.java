package com.cynezo.utils;

public class CloseApplication {

    /*
     * Ends the app's process: killSafely lets Android kill it, otherwise the VM exits.
     */
    public static void killApp(boolean killSafely) {
        if (killSafely) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            System.exit(0);
        }
    }
}
