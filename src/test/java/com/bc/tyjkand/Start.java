/*
 * A manual launcher run that boots the app under Robolectric against StandInServer and reports
 * what appears on screen, without asserting anything. The server starts once for the class.
 * start() either keeps only the server alive for a set time, or builds the chosen activity and
 * advances the main looper about three seconds. It then gathers the activity's decor view and
 * every other visible window root from WindowManagerGlobal. Each root is printed as text by
 * print() and painted onto one black bitmap, saved as a PNG, and the toasts and EgretNative log
 * lines are printed alongside.
 */
package com.bc.tyjkand;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.bradalix.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start on this machine, where Robolectric is the host:
 * {@code mvn -B test -Dtest=Start [-Dstart.activity=com.garvefen.sdk.SplashActivity]}.
 * Starts the stand-in server, launches the launcher activity (or the one named), lets the main
 * looper run, prints what the screen shows and what the app sent to the game, and saves
 * target/screen.png. It clicks nothing. With -Dstart.serve=SECONDS it runs the stand-in server alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @BeforeClass
    public static void server() {
        // Prints whatever StandInServer.start() returns, so the run's output names the server it
        // brought up.
        System.out.println("stand-in server: " + StandInServer.start());
    }

    @Test
    public void start() throws Exception {
        // start.serve defaults to 0, which means launching the activity. Any positive value keeps
        // only the server alive: -Dstart.serve=30 sleeps 30 × 1000 = 30000 ms and returns without
        // touching an activity.
        long serve = Long.getLong("start.serve", 0);
        if (serve > 0) {
            System.out.println("serving alone for " + serve + " s");
            Thread.sleep(serve * 1000);
            return;
        }
        // One name serves both as the intent's component and as the class to load, so it must be a
        // fully qualified Activity subclass on the test classpath, or Class.forName or asSubclass
        // throws.
        String name = System.getProperty("start.activity", "com.MainActivity");
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        // Thirty rounds of 100 ms move the main looper's clock 3 s in all. A real 100 ms sleep
        // each round gives background threads, such as HTTP calls, time to answer and post back
        // between rounds.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        // top is never reassigned. A next activity the launched one started is only printed, never
        // built, so the picture and the class name printed at the end are those of the launched
        // activity.
        Activity top = activity;
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) System.out.println("started: " + next);
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        java.util.List<View> views = new java.util.ArrayList<>();
        views.add(screen);
        for (String root : windows.getViewRootNames()) {
            View view = windows.getRootView(root);
            // Dialogs, popups and floating windows added through the window manager are separate
            // roots. The decor view is skipped because it is already first in the list, and roots
            // that are not VISIBLE are left out.
            if (view != null && view != screen && view.getVisibility() == View.VISIBLE) views.add(view);
        }
        for (View view : views) {
            System.out.println(view == screen ? "screen:" : "window:");
            print(view, "  ");
            canvas.save();
            // Each root is drawn centred on the decor-sized bitmap. For example, a 400×300 dialog
            // on a 1080×1920 screen is moved by (340, 810). save and restore keep one root's move
            // from adding to the next.
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // ShadowLog keeps the app's log lines, so whatever the app logged under the EgretNative
        // tag during the run is echoed here.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EgretNative")) {
            System.out.println("egret: " + item.msg);
        }
        // The path is relative to the process's working directory.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath() + " (" + top.getClass().getName() + ")");
    }

    /**
     * Walks the tree depth first and prints each visible TextView that has text. A view that is
     * not VISIBLE hides its whole subtree, because the return comes before the recursion. The
     * indent is passed on unchanged, so all lines under one root share it.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
