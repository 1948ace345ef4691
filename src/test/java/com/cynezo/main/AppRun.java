package com.cynezo.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.cynezo.categories.CategoriesActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import omniretailer.OmniRetailerServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Runs the app as its users do under Robolectric, against the stand-in server on a free loopback port. */
public class AppRun {

    /** The shell of the last launch, to recreate it as the system does after a rotation or a process restore. */
    private static ActivityController<CategoriesActivity> shellController;

    public static OmniRetailerServer startServer() throws Exception {
        // Port 0 lets the system pick a free port, and getPort gives the one chosen.
        OmniRetailerServer server = OmniRetailerServer.start(0);
        Context app = RuntimeEnvironment.getApplication();
        // commit writes before it returns, so the launch that follows reads this server's address.
        // The socket factory set below applies to every later HttpsURLConnection in this JVM.
        app.getSharedPreferences("userAccountPreferences", 0).edit()
                .putString("webServerDomain", "127.0.0.1")
                .putString("portNumber", String.valueOf(server.getPort())).commit();
        // this machine trusts the stand-in's certificate (as a device trusts the backend's)
        HttpsURLConnection.setDefaultSSLSocketFactory(OmniRetailerServer.TLS.getSocketFactory());
        // the click sounds: the host's media player plays every raw file for 10 ms
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(10, 0));
        return server;
    }

    /** Lets the main looper run, with the app's background tasks, until the condition holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. Each pass runs what is due on the main looper, then
        // checks. An exception from the condition, such as a view not there yet, counts as false.
        // The 20 ms sleep gives background threads time.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) {
                    return true;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                // not there yet
            }
        }
        // Callers assert on this; false means 10 s passed.
        return false;
    }

    /** Lets the app settle: runs the main looper for the given time. */
    public static void settle(long millis) {
        long deadline = System.currentTimeMillis() + millis;
        // The condition only holds after the deadline, so this always runs the full time, plus up
        // to one 20 ms sleep.
        waitFor(() -> System.currentTimeMillis() > deadline);
    }

    /** Starts the launcher and follows it to the shell with the home page. */
    public static CategoriesActivity launch() {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash is done once it has started its next activity; getNextStartedActivity then
        // takes that intent.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent home = shadowOf(splash).getNextStartedActivity();
        // Kept for recreate, so launch must run before recreate.
        shellController = Robolectric.buildActivity(CategoriesActivity.class, home).setup();
        settle(1500);
        return shellController.get();
    }

    /** Recreates the launched shell (saved state, destroy, a new activity from that state) and returns the new one. */
    public static CategoriesActivity recreate() {
        shellController.recreate();
        settle(300);
        return shellController.get();
    }

    /** Collects every media player the app makes from now on (the click sounds). */
    public static List<MediaPlayer> trackPlayers() {
        List<MediaPlayer> players = new ArrayList<>();
        // The listener is global. A later call replaces it, and the earlier list stops growing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        return players;
    }

    /** Plays the sounds out (the host's 10 ms), then tells whether every player was released. */
    public static boolean allReleased(List<MediaPlayer> players) {
        // Advances the looper 100 ms, well past each sound's 10 ms, so completion callbacks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (MediaPlayer player : players) {
            if (shadowOf(player).getState() != ShadowMediaPlayer.State.END) {
                return false;
            }
        }
        // No players counts as false, not as all released.
        return !players.isEmpty();
    }
}
