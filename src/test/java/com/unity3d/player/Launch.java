package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, no test: launches the app from the manifest's launcher intent, as Android does, then
 * makes each no-argument call named in -Dcalls, in order, as the game's Unity scripts do. It
 * prints the app's log and saves the screen as target/screen.png.
 * mvn -q test -Dtest=Launch -Dcalls=ChaPing,GameVideo1,YinSi
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /** Creates, starts, resumes and shows the launcher activity, and lets the main looper run. */
    static UnityPlayerActivity start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher entry, so the test follows whichever
        // activity the manifest names.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, post-create, resume and makes the window visible.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return (UnityPlayerActivity) activity;
    }

    static void idle() {
        // Runs everything posted to the main looper, including the answers the HMS stubs post
        // there.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean logged(String tag, String message) {
        // Matches only the whole message, not a part of it.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        UnityPlayerActivity activity = start();
        // With no -Dcalls the split gives one empty name, which isBlank skips. Names are trimmed,
        // so "A, B" also works.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (!call.isBlank()) {
                // getMethod with no parameter types finds only public methods that take no
                // arguments.
                UnityPlayerActivity.class.getMethod(call.trim()).invoke(activity);
                idle();
            }
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the run must start where a target
        // folder exists.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
