/*
 * Robolectric tests that drive the splash screen, the main screen's permission gate, its menu and
 * hint, the update notice and the ad loader through real activities on a simulated main looper.
 * Most tests build the main screen through start, which may grant the four permissions first and
 * then runs the looper so posted work finishes. The update test writes a JSON file and points the
 * "firebase.database" system property at it. The @After method clears that property so a later
 * test does not read an earlier test's file.
 */
package com.welvara.usyc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.settings.NativeAdLoader;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Runs after every test, including those that never set the property.
   */
  @After
  public void noDatabase() {
    System.clearProperty("firebase.database");
  }

  private static void idle() {
    // Runs main-looper tasks due within one second of simulated time, so delayed posts such as the
    // splash hand-off and the contact import complete before the asserts.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /**
   * With granted false nothing is granted, so the activity opens on its permission gate instead of
   * loading contacts.
   */
  private MainActivity start(boolean granted) {
    if (granted) {
      shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS,
          Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
          Manifest.permission.READ_CALL_LOG);
    }
    // setup() drives the activity through create, start and resume, so its views and menu exist
    // when this returns.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    return activity;
  }

  private String title(MainActivity activity) {
    // The title text is the state signal the tests read: givePermission, then loading, then
    // your_contacts.
    return ((TextView) activity.findViewById(R.id.tvMainActivityTitle)).getText().toString();
  }

  @Test
  public void launcherShowsVersionThenOpensMain() {
    // Resolving the launcher intent through the package manager checks that the manifest's
    // launcher entry is the splash activity.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    assertEquals("v2022.06.14", ((TextView) splash.findViewById(R.id.tvVer)).getText().toString());
    idle();
    assertEquals(MainActivity.class.getName(),
        shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    assertTrue(splash.isFinishing());
  }

  @Test
  public void permissionGateAsksRetriesAndImportsOnGrant() {
    MainActivity activity = start(false);
    assertEquals(app.getString(R.string.givePermission), title(activity));
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    // A single request carries all four permissions that start grants.
    assertEquals(4, asked.requestedPermissions.length);
    int no = PackageManager.PERMISSION_DENIED, yes = PackageManager.PERMISSION_GRANTED;
    // The request code 9 is passed through unchanged. Denying all four leaves the gate up, and
    // clicking the title must issue a fresh request, hence assertNotSame against the first one.
    activity.onRequestPermissionsResult(9, asked.requestedPermissions, new int[] {no, no, no, no});
    activity.findViewById(R.id.tvMainActivityTitle).performClick();
    assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
    // After a full grant the title shows loading at once and switches to your_contacts only after
    // the looper idles.
    activity.onRequestPermissionsResult(9, asked.requestedPermissions, new int[] {yes, yes, yes, yes});
    assertEquals(app.getString(R.string.loading), title(activity));
    idle();
    assertEquals(app.getString(R.string.your_contacts), title(activity));
  }

  @Test
  public void menuItemsAndHint() {
    MainActivity activity = start(true);
    ShadowActivity shadow = shadowOf(activity);
    // getNextStartedActivity pops the started-activity queue, so each assert sees only the intent
    // from the click just before it.
    shadow.clickMenuItem(R.id.menu_setting);
    assertEquals(Settings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    shadow.clickMenuItem(R.id.menu_privacyPolicy);
    assertEquals("https://blog.studio.example/privacy-policy.html", shadow.getNextStartedActivity().getDataString());
    shadow.clickMenuItem(R.id.menu_contact);
    assertEquals("https://www.vendor.example/pro-version.html", shadow.getNextStartedActivity().getDataString());
    ViewGroup hint = activity.findViewById(R.id.llHint);
    shadow.clickMenuItem(R.id.menu_info);
    assertEquals(View.VISIBLE, hint.getVisibility());
    // In the hint, child 1 opens the chat link and child 2 hides the hint again.
    hint.getChildAt(1).performClick();
    assertEquals("https://api.whatsapp.com/send?phone=+15550100000", shadow.getNextStartedActivity().getDataString());
    hint.getChildAt(2).performClick();
    assertEquals(View.GONE, hint.getVisibility());
  }

  private void database(String json) throws Exception {
    File file = File.createTempFile("update", ".json");
    // Nests the given object under MANAGE/UPDATE, the node the activity reads for its update
    // notice.
    Files.writeString(file.toPath(), "{\"MANAGE\":{\"UPDATE\":" + json + "}}");
    System.setProperty("firebase.database", file.getPath());
  }

  @Test
  public void updateNoticeFromDatabase() throws Exception {
    // Between this case and the next, ver 35 shows the notice and ver 34 does not. Here cancelable
    // false gives a non-cancelable dialog, and exit true makes the positive button open url and
    // finish the activity.
    database("{\"ver\":35,\"title\":\"New\",\"msg\":\"Get it\",\"cancelable\":false,\"exit\":true,\"url\":\"https://x.example/app\"}");
    MainActivity activity = start(true);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("New", shadowOf(dialog).getTitle().toString());
    assertEquals("Get it", shadowOf(dialog).getMessage().toString());
    assertFalse(shadowOf(dialog).isCancelable());
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertEquals("https://x.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
    assertTrue(activity.isFinishing());
    // Clears the recorded dialog so the null check that follows can only pass if the second launch
    // shows none.
    ShadowAlertDialog.reset();
    database("{\"ver\":34,\"title\":\"Old\",\"msg\":\"m\",\"cancelable\":true,\"exit\":false,\"url\":\"u\"}");
    start(true);
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    // An unreadable database file produces a toast naming the path rather than a crash.
    System.setProperty("firebase.database", "/missing/db.json");
    start(true);
    assertTrue(ShadowToast.getTextOfLatestToast().contains("/missing/db.json"));
  }

  @Test
  public void adsRetryOnceHideEmptyAssetsAndShowInterstitialOnFirstBack() {
    ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
    // Saved so the network can be restored after the offline half of the test.
    NetworkInfo online = manager.getActiveNetworkInfo();
    ShadowConnectivityManager network = shadowOf(manager);
    network.setActiveNetworkInfo(null);
    // A one-element array, because the anonymous class may only capture effectively final locals
    // yet must increment the count.
    int[] asks = {0};
    Context counting = new ContextWrapper(app) {
      @Override
      public Object getSystemService(String name) {
        if (CONNECTIVITY_SERVICE.equals(name)) asks[0]++;
        return super.getSystemService(name);
      }
    };
    View ad = LayoutInflater.from(app).inflate(R.layout.native_ad_contacts, null);
    new NativeAdLoader().loadAd(counting, ad, "id", R.layout.native_ad_contacts);
    idle();
    // Two connectivity lookups while offline: the first attempt plus exactly one retry.
    assertEquals(2, asks[0]);
    network.setActiveNetworkInfo(online);
    // Online, the stub NativeAd returns null for every asset, so each listed asset view must be
    // hidden.
    new NativeAdLoader().loadAd(app, ad, "id", R.layout.native_ad_contacts);
    idle();
    for (int id : new int[] {R.id.ad_body, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_price,
        R.id.ad_store, R.id.ad_stars, R.id.ad_advertiser}) {
      assertEquals(View.GONE, ad.findViewById(id).getVisibility());
    }
    MainActivity activity = start(true);
    // The first back press does not finish; only the second one does.
    activity.onBackPressed();
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }
}
