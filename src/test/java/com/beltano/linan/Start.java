/*
 * Command-line entry point. System properties pass the StubServer URL and the chosen activity to
 * the nested test, which JUnitCore runs. The test follows at most four screens. Each screen is
 * built from the intent the previous one started, the main looper is left to run, and each visible
 * text or hint is printed with its view id. The process exits with 0 only when that run succeeds.
 */
package com.beltano.linan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.beltano.linan.stub.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: runs the stand-in server and launches the manifest's LAUNCHER activity (or the activity named by the
 * first argument) under Robolectric, printing what each screen it reaches shows.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        server.start();
        System.setProperty("linan.server", server.baseUrl());
        // Values travel through system properties because JUnitCore creates Run itself, and the
        // test method takes no arguments.
        System.setProperty("start.activity", args.length > 0 && !args[0].isEmpty() ? args[0] : launcher());
        Result r = JUnitCore.runClasses(Run.class);
        r.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
        server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    static String launcher() throws Exception {
        // The manifest path is relative, so this must run from the project root.
        String m = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        String pkg = find(m, "package=\"([^\"]+)\"");
        // Group 1 is the activity name and group 2 is its body up to its own closing tag. The
        // tempered dot stops one match from running on into the next activity.
        Matcher a = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"[^>]*>((?:(?!</activity>).)*)</activity>", Pattern.DOTALL).matcher(m);
        while (a.find()) {
            if (a.group(2).contains("android.intent.category.LAUNCHER")) {
                // A name starting with a dot is relative to the manifest package. For example,
                // .Main in package a.b becomes a.b.Main.
                return a.group(1).startsWith(".") ? pkg + a.group(1) : a.group(1);
            }
        }
        throw new IllegalStateException("no LAUNCHER activity");
    }

    static String find(String s, String re) {
        Matcher m = Pattern.compile(re).matcher(s);
        // Returns null when the pattern is not found.
        return m.find() ? m.group(1) : null;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() throws Exception {
            Intent next = new Intent(RuntimeEnvironment.getApplication(), Class.forName(System.getProperty("start.activity")));
            // The loop stops after four screens, or earlier when a screen starts nothing.
            for (int screen = 0; screen < 4 && next != null; screen++) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity a = Robolectric.buildActivity(cls, next).setup().get();
                settle();
                System.out.println("== " + cls.getName());
                print(a.getWindow().getDecorView(), a);
                // getNextStartedActivity removes the intent it returns, so each started activity
                // is followed only once.
                next = shadowOf(a).getNextStartedActivity();
            }
        }

        static void settle() throws InterruptedException {
            // Thirty rounds of 500 ms looper time plus 150 ms of real sleep add up to 15 s of
            // simulated and 4.5 s of real time, giving background threads time to post their
            // results.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(150);
            }
        }

        static void print(View v, Activity a) {
            // An invisible view hides its whole subtree from the listing.
            if (v.getVisibility() != View.VISIBLE) return;
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                String text = t.getText().toString().trim();
                String hint = t.getHint() == null ? "" : t.getHint().toString().trim();
                if (!text.isEmpty() || !hint.isEmpty()) {
                    // A view without an id prints an empty name; a resource id prints its entry
                    // name.
                    String id = v.getId() > 0 ? a.getResources().getResourceEntryName(v.getId()) : "";
                    // Empty text falls back to the hint in parentheses, and editable fields get an
                    // [input] prefix.
                    System.out.println("  " + (v instanceof EditText ? "[input] " : "") + id + ": "
                            + (text.isEmpty() ? "(" + hint + ")" : text));
                }
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), a);
            }
        }
    }
}
