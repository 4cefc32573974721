/*
 * Drives the call announcer through PHONE_STATE broadcasts under Robolectric. A recording file for
 * the test contact has a fake 1000 ms media entry, and every MediaPlayer created is collected. The
 * tests count players per broadcast, step the main looper's clock to check delay, replay and
 * stream volume, and press the widget's buttons to check icons, toasts and whether a ring is
 * announced.
 */
package com.welvara.usyc;

import static android.media.AudioManager.STREAM_MUSIC;
import static android.media.AudioManager.STREAM_RING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import app.settings.ContactsDatabase;
import app.settings.Preferences;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AnnouncerTest {
  private static final String NUMBER = "+1 555 123 4567";
  /**
   * Filled by the create listener set in setUp, in creation order, so players.get(i) is the i-th
   * announcement.
   */
  private final List<MediaPlayer> players = new ArrayList<>();
  private Application app;
  private AudioManager am;
  private DataSource src;
  private int widget;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // A zero delay makes announcements start during phone's idle, so most tests can count players
    // at once.
    app.getSharedPreferences("Settings", 0).edit().putInt("DelayTime", 0).commit();
    // Recorded for the contact as saved, without the country code that the call brings.
    File rec = new File(app.getFilesDir(),
        ".Recs/" + new ContactsDatabase(app).extractDigits("1234567") + ".wav");
    rec.getParentFile().mkdirs();
    // An empty file is enough, since the shadow plays from the media info registered for its path.
    assertTrue(rec.createNewFile());
    src = DataSource.toDataSource(rec.getAbsolutePath());
    // 1000 ms duration and no preparation delay, so each playback ends one second after it starts.
    ShadowMediaPlayer.addMediaInfo(src, new ShadowMediaPlayer.MediaInfo(1000, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    am = app.getSystemService(AudioManager.class);
    // A widget instance must exist so icon() can read the views the app pushes to it.
    widget = shadowOf(AppWidgetManager.getInstance(app))
        .createWidget(Work_Widget.class, R.layout.work__widget);
  }

  /**
   * Returns how many players this broadcast created; idle runs only work due now, not delayed
   * work.
   */
  private int phone(String state) {
    int before = players.size();
    app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
        .putExtra("state", state).putExtra("incoming_number", NUMBER));
    shadowOf(Looper.getMainLooper()).idle();
    return players.size() - before;
  }

  private void assertPlaying(int i) {
    assertEquals(src, shadowOf(players.get(i)).getDataSource());
    assertTrue(players.get(i).isPlaying());
  }

  private void idleFor(int ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  private void press(Class<?> button) {
    app.sendBroadcast(new Intent(app, button));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private int icon(int view) {
    ImageView image = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widget)
        .findViewById(view);
    // Compares icons by the drawable resource they were created from.
    return shadowOf(image.getDrawable()).getCreatedFromResId();
  }

  // Ringing plays after the delay, without holding the main thread, replays louder while
  // ringing, stops on IDLE.
  @Test
  public void ringingPlaysThenReplaysLouderUntilIdle() {
    // The delay of 10 is stepped in seconds below: nothing plays at 9999 ms and playback starts at
    // 10000 ms. Volume 6 is checked as max × 6 / 10; with a max of 15 that is 9.
    app.getSharedPreferences("Settings", 0).edit().putInt("DelayTime", 10)
        .putInt("RepeatDelay", 3).putInt("SoundValue", 6).commit();
    // A music volume of 0 makes the restore after playback visible as a return to 0.
    am.setStreamVolume(STREAM_MUSIC, 0, 0);
    assertEquals(0, phone("RINGING"));
    idleFor(9999);
    assertEquals(0, players.size());
    idleFor(1);
    assertPlaying(0);
    idleFor(2000);
    // The 1000 ms file ended at 11000 ms, and no replay exists yet at 12000 ms.
    assertFalse(players.get(0).isPlaying());
    assertEquals(1, players.size());
    idleFor(2000);
    // By 14000 ms exactly one replay has started, with the music volume raised.
    assertEquals(2, players.size());
    assertPlaying(1);
    assertEquals(am.getStreamMaxVolume(STREAM_MUSIC) * 6 / 10, am.getStreamVolume(STREAM_MUSIC));
    idleFor(1000);
    // One second later that replay has ended and the music volume is back to the 0 set above.
    assertEquals(0, am.getStreamVolume(STREAM_MUSIC));
    phone("IDLE");
    // After IDLE, ten more seconds bring no new player.
    idleFor(10000);
    assertEquals(2, players.size());
  }

  // The widget's work button flips the flag and icon; off means no announcement.
  @Test
  public void widgetWorkButtonSwitchesAnnouncerOffAndOn() {
    assertEquals(R.drawable.on, icon(R.id.word_wid));
    press(WorkRes.class);
    // Called with false to read the flag; the press has switched it off.
    assertFalse(Preferences.toggleWorkState(app, false));
    assertEquals(R.drawable.off, icon(R.id.word_wid));
    assertEquals(0, phone("RINGING"));
    // IDLE ends the ringing call before the next RINGING.
    phone("IDLE");
    press(WorkRes.class);
    assertTrue(Preferences.toggleWorkState(app, false));
    assertEquals(R.drawable.on, icon(R.id.word_wid));
    assertEquals(1, phone("RINGING"));
    assertPlaying(0);
  }

  // The widget's mute button flips mute mode, icon and toast; silent rings follow it.
  @Test
  public void widgetMuteButtonDecidesSilentRings() {
    // The toast is expected as "<yes_in_mute>_<on or off>_".
    String mute = app.getString(R.string.yes_in_mute) + "_";
    press(MuteRes.class);
    assertFalse(Preferences.isMuteMode(app));
    assertEquals(R.drawable.offmute, icon(R.id.mute_wid));
    assertEquals(mute + app.getString(R.string.off) + "_", ShadowToast.getTextOfLatestToast());
    am.setStreamVolume(STREAM_RING, 0, 0);
    // With mute mode off, a ring volume of 0 gives no announcement, and a ring volume of 5 gives
    // one.
    assertEquals(0, phone("RINGING"));
    phone("IDLE");
    am.setStreamVolume(STREAM_RING, 5, 0);
    assertEquals(1, phone("RINGING"));
    phone("IDLE");
    press(MuteRes.class);
    assertTrue(Preferences.isMuteMode(app));
    assertEquals(R.drawable.onmute, icon(R.id.mute_wid));
    assertEquals(mute + app.getString(R.string.on) + "_", ShadowToast.getTextOfLatestToast());
    am.setStreamVolume(STREAM_RING, 0, 0);
    // With mute mode on, a ring at volume 0 is announced, as the second player.
    assertEquals(1, phone("RINGING"));
    assertPlaying(1);
  }
}
