/*
 * Starts the app the way the launcher does, prints the main screen's visible texts and saves a
 * drawing of it. The test resolves the package's launch intent and builds that activity. It idles
 * one second so the first screen can start its follower, then builds the intent it started. It
 * idles again, walks the view tree depth-first and draws the decor view into target/screen.png.
 * Native graphics mode makes the drawing produce real pixels.
 */
package com.welvara.usyc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start: opens the app as the launcher does, prints the main screen's texts, draws it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_CALL_LOG);
    // Taken from the manifest, so the test follows whichever activity is declared as the launcher
    // entry.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Activity splash = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
        .setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Must be non-null: the first activity has to have started another within the idle second.
    Intent next = shadowOf(splash).getNextStartedActivity();
    Activity main = Robolectric.buildActivity(
        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
        .setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    View root = main.getWindow().getDecorView();
    print(root);
    // Sizes come from the layout done during setup; a width or height of 0 makes createBitmap
    // throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // The path is relative to the working directory, and the target folder must already exist.
    try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }

  private static void print(View view) {
    // A view that is not VISIBLE is skipped together with all its children.
    if (view.getVisibility() != View.VISIBLE) return;
    // TextViews with no text are skipped so that only visible words are printed.
    if (view instanceof TextView && ((TextView) view).length() > 0) {
      System.out.println(((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
