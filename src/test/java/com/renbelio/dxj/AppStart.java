/*
 * Runs the app under Robolectric as a command-line program. main runs the single JUnit test and
 * exits with its result. The test seeds the host, sets up MyGameActivity, then reads standard
 * input line by line, calling the named static method reflectively and settling the main looper
 * after each call. settle has to follow every call because ad loads, config and server answers all
 * arrive as posted tasks. An exception thrown by a called method fails the test, so the run stops
 * there with exit status 1.
 */
package com.renbelio.dxj;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.Signature;
import android.os.Looper;

import example.game.GameServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: Robolectric makes GlobalApplication and launches MyGameActivity from the manifest, then each
 * line of standard input, "method arg...", calls MyGameActivity's public static method of that name, as
 * the game script does. It plays the host's part too: the installed package's signing certificate and the
 * game's server (stubs/example/game).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * The same bytes are hashed by GameActivityTest.md5 to check the signature MD5 the activity
     * reports.
     */
    static final byte[] CERTIFICATE = "signing certificate of the start".getBytes(UTF_8);

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Status 1 covers both failed assertions and exceptions thrown by the methods that input
        // lines called.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** What the device and the network give the app: a signed installed package and the game's server. */
    static void host(Context context) {
        // Called before the activity is set up, so the package info the app reads already carries
        // this certificate.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getApplicationInfo().packageName)
                .signatures = new Signature[] {new Signature(CERTIFICATE)};
        GameServer.install();
    }

    /** Lets the network thread answer, then runs what the code posted, its 300 ms delays included. */
    static void settle() throws InterruptedException {
        // A server answer slower than this sleep misses the idle below and runs only at a later
        // settle.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void start() throws Exception {
        host(RuntimeEnvironment.getApplication());
        ActivityController<MyGameActivity> controller = Robolectric.buildActivity(MyGameActivity.class).setup();
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, UTF_8));
        // Reads until end of input; blank lines are skipped without a settle, other lines are
        // trimmed before parsing.
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                call(line.trim());
                settle();
            }
        }
        // Running pause, stop and destroy drives the activity's teardown, which destroys its
        // loaded ads, as the lifecycle test in GameActivityTest checks.
        controller.pause().stop().destroy();
    }

    /**
     * Calls the first public static method with that name that getMethods lists, inherited ones
     * included; with overloads, which one runs depends on that unspecified order. The line is
     * split into exactly as many arguments as the method has parameters, so the last argument
     * keeps the rest of the line, spaces included: for a two-parameter method, "eventAdjust
     * level_up {"level": 3}" gives "level_up" and "{"level": 3}".
     */
    private static void call(String line) throws Exception {
        String name = line.split(" ", 2)[0];
        for (Method method : MyGameActivity.class.getMethods()) {
            if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())) {
                Class<?>[] types = method.getParameterTypes();
                String[] words = line.split(" ", types.length + 1);
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    String word = i + 1 < words.length ? words[i + 1] : "";
                    // Only int and String parameters are converted. A missing word becomes "",
                    // which makes Integer.parseInt throw for an int parameter, and any other
                    // parameter type gets the raw word, which invoke rejects.
                    args[i] = types[i] == int.class ? Integer.parseInt(word) : word;
                }
                Object value = method.invoke(null, args);
                if (method.getReturnType() != void.class) {
                    // Output appears only for non-void methods, for example "> isRewardReayCall =
                    // true".
                    System.out.println("> " + name + " = " + value);
                }
                return;
            }
        }
        // An unknown name is reported on standard output and does not stop the run.
        System.out.println("> unknown method: " + name);
    }
}
