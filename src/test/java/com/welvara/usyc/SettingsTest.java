/*
 * Robolectric tests for the Settings screen, whose first list row holds the switches, delay
 * fields, sound seek bar and sample-rate spinner, with a bar of four buttons below the list. start
 * builds the activity and keeps that row. Small helpers find its views and click the buttons.
 * Stored values are read back through the Preferences setters with -1, which the asserts use as a
 * read that changes nothing.
 */
package com.welvara.usyc;

import static org.junit.Assert.*;
import static android.content.Intent.*;
import static app.settings.Preferences.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  /**
   * Web store link: the rate test registers a resolver for it so the fallback can start, and the
   * share text must contain it.
   */
  final String WEB = "https://play.google.com/store/apps/details?id=com.welvara.usyc";
  Application app = RuntimeEnvironment.getApplication();
  Settings a;
  View row;

  /**
   * Fails early unless the first adapter item has view type 3, the settings row the helpers
   * search.
   */
  void start() {
    a = Robolectric.buildActivity(Settings.class).setup().get();
    RecyclerView rv = a.findViewById(R.id.rvRecyclerView);
    assertEquals(3, rv.getAdapter().getItemViewType(0));
    row = rv.getChildAt(0);
  }

  <T extends View> T v(int id) { return row.findViewById(id); }

  String text(int id) { return "" + ((TextView) v(id)).getText(); }

  boolean on(int id) { return ((Checkable) v(id)).isChecked(); }

  /**
   * row's parent is the RecyclerView and its parent the screen container, whose child 1 holds the
   * buttons: 0 about, 1 rate, 2 share, 3 notes. Idling runs the work each click posts.
   */
  void button(int i) {
    ((ViewGroup) ((ViewGroup) row.getParent().getParent()).getChildAt(1)).getChildAt(i).performClick();
    ShadowLooper.idleMainLooper();
  }

  @Test // the row shows stored values
  public void bindsStoredValues() {
    toggleWorkState(app, true);
    // Writes straight to the "Settings" file with the keys the app reads. SoundQuality 16000 binds
    // to spinner position 3, and position 5 stores 8000.
    app.getSharedPreferences("Settings", 0).edit().putBoolean("MuteMode", false)
        .putInt("DelayTime", 7).putInt("RepeatDelay", 9).putInt("SoundValue", 4)
        .putInt("SoundQuality", 16000).commit();
    start();
    assertFalse(on(R.id.sWork));
    assertEquals(app.getString(R.string.enable), text(R.id.sWork));
    assertFalse(on(R.id.sMuteMode));
    assertEquals(app.getString(R.string.notIfSilent), text(R.id.tvWarning));
    assertTrue(text(R.id.tvDelayTime).contains(" 7 "));
    assertTrue(text(R.id.tvRepeatDelayTime).contains(" 9 "));
    assertEquals(4, ((SeekBar) v(R.id.sbSoundValue)).getProgress());
    assertEquals(3, ((Spinner) v(R.id.spinnerSample)).getSelectedItemPosition());
  }

  @Test // each switch flips the flag the app reads
  public void switchesStoreToggles() {
    // Puts one Work_Widget on the shadow widget manager before the work switch is clicked.
    shadowOf(AppWidgetManager.getInstance(app)).createWidget(Work_Widget.class, R.layout.work__widget);
    start();
    v(R.id.sWork).performClick();
    assertFalse(toggleWorkState(app, false));
    v(R.id.sMuteMode).performClick();
    assertFalse(isMuteMode(app));
    assertEquals(app.getString(R.string.notIfSilent), text(R.id.tvWarning));
    v(R.id.sMuteMode).performClick();
    assertTrue(isMuteMode(app));
    assertEquals(app.getString(R.string.it_will_work_ever_the_phone_in_mute_mode), text(R.id.tvWarning));
    v(R.id.sRepeatSpeaking).performClick();
    assertFalse(isRepeatEnabled(app));
  }

  /**
   * Both delay dialogs use the etDelayTime field and the tvSubmit button. The dialog is returned
   * so the caller can check whether it closed.
   */
  Dialog submit(int f, String n) {
    v(f).performClick();
    Dialog d = ShadowDialog.getLatestDialog();
    ((EditText) d.findViewById(R.id.etDelayTime)).setText(n);
    d.findViewById(R.id.tvSubmit).performClick();
    return d;
  }

  @Test // delays outside 3..12 are refused with a toast
  public void delayDialogs() {
    start();
    // 2 and 13 lie just outside 3..12. Each keeps the dialog open, shows the toast and leaves the
    // stored delay at 3, while the limits 12 and 3 themselves are accepted.
    for (String bad : "2 13".split(" ")) {
      Dialog d = submit(R.id.tvDelayTime, bad);
      assertTrue(d.isShowing());
      assertEquals(app.getString(R.string.mustBe3To12), ShadowToast.getTextOfLatestToast());
      assertEquals(3, setDelayTime(app, -1));
    }
    assertFalse(submit(R.id.tvDelayTime, "12").isShowing());
    assertEquals(12, setDelayTime(app, -1));
    assertTrue(text(R.id.tvDelayTime).contains(" 12 "));
    assertFalse(submit(R.id.tvRepeatDelayTime, "3").isShowing());
    assertEquals(3, setRepeatDelay(app, -1));
    assertTrue(text(R.id.tvRepeatDelayTime).contains(" 3 "));
  }

  @Test // spinner stores the sample rate, seek bar the volume
  public void spinnerAndSeekBarStore() {
    start();
    ((Spinner) v(R.id.spinnerSample)).setSelection(5);
    // Idling lets the spinner's selection callback run before the stored rate is read.
    ShadowLooper.idleMainLooper();
    assertEquals(8000, setSoundQuality(app, -1));
    ((SeekBar) v(R.id.sbSoundValue)).setProgress(2);
    assertEquals(2, setSoundValue(app, -1));
  }

  @Test // About dialog
  public void infoShowsAbout() {
    start();
    button(0);
    TextView t = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
    assertEquals(app.getString(R.string.About), t.getText().toString());
  }

  @Test // market link, else the web link
  public void rateOpensMarketOrWeb() {
    start();
    button(1);
    assertEquals("market://details?id=com.welvara.usyc",
        shadowOf(a).getNextStartedActivity().getDataString());
    // With activity checking on, starting an intent that has no resolver fails, so the
    // unresolvable market link falls back to the web link registered next.
    shadowOf(app).checkActivities(true);
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(
        new Intent(ACTION_VIEW, Uri.parse(WEB)), new ResolveInfo());
    button(1);
    assertEquals(WEB, shadowOf(a).getNextStartedActivity().getDataString());
  }

  @Test // text/plain share with the store link
  public void shareSendsStoreLink() {
    start();
    button(2);
    Intent c = shadowOf(a).getNextStartedActivity();
    assertEquals(ACTION_CHOOSER, c.getAction());
    // The chooser wraps the real send intent under EXTRA_INTENT.
    Intent s = c.getParcelableExtra(EXTRA_INTENT);
    assertEquals(ACTION_SEND, s.getAction());
    assertEquals("text/plain", s.getType());
    assertTrue(s.getStringExtra(EXTRA_TEXT).contains(WEB));
  }

  @Test // mail chooser, or a toast without a mail app
  public void sendNotesMailsOrToasts() {
    start();
    button(3);
    Intent s = shadowOf(a).getNextStartedActivity().getParcelableExtra(EXTRA_INTENT);
    assertEquals(ACTION_SENDTO, s.getAction());
    assertEquals("mailto", s.getData().getScheme());
    // With checking on and no mail app registered, the notes button starts nothing and shows the
    // toast instead.
    shadowOf(app).checkActivities(true);
    button(3);
    assertNull(shadowOf(a).getNextStartedActivity());
    assertEquals("ليس لديكم تطبيق يستخدم البريد الإلكتروني", ShadowToast.getTextOfLatestToast());
  }
}
