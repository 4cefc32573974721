/*
 * Runs MainActivity against a fake phone contacts provider with all needed permissions granted. It
 * checks what the import stores in ContactsDatabase, and it reads the adapter's private contacts
 * list and recorder through reflection. The tests cover sorting and the ad row, search filtering,
 * and recording a name, which must register the contact across a refresh.
 */
package com.welvara.usyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.settings.Contact;
import app.settings.ContactsDatabase;
import app.settings.Preferences;
import data.DataHelper;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /** Puts name/number pairs into the phone's contacts, grants permissions, starts MainActivity. */
  private MainActivity start(String... phone) {
    // Registered again on each start, so every start sees only the pairs passed to that call.
    ShadowContentResolver.registerProviderInternal("com.android.contacts", new ContentProvider() {
      @Override public boolean onCreate() { return true; }
      @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
        // The columns follow whatever projection the app asks for, and each row holds the index,
        // name, number and null in that order.
        MatrixCursor c = new MatrixCursor(p);
        for (int i = 0; i < phone.length; i += 2) {
          // Values come in name, number pairs; an odd count throws ArrayIndexOutOfBoundsException.
          c.addRow(new Object[] {i, phone[i], phone[i + 1], null});
        }
        return c;
      }
      @Override public String getType(Uri u) { return null; }
      @Override public Uri insert(Uri u, ContentValues v) { return null; }
      @Override public int delete(Uri u, String s, String[] a) { return 0; }
      @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    });
    // Permissions are granted before the activity starts, so it runs its import instead of asking.
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_CALL_LOG);
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    // One second of looper time lets posted import work finish before the test reads results.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    return a;
  }

  // Import stores each phone contact once, a prefix pair and an apostrophe (as a comma)
  // included, also after a refresh, and marks those DataHelper holds as registered.
  @Test
  public void firstStartImportsAndMarksKnownRegistered() {
    // Mona is saved in DataHelper before the import, so she is the only one expected as
    // registered.
    new DataHelper(app).saveContact("Mona", "+20 100 555 0101");
    MainActivity a = start("Zed", "111 222 3333", "Mona", "+20 100 555 0101", "Sam Lee", "0101",
        "Sam", "0202", "D'Arcy", "0303");
    // The second pass refreshes from the menu and expects the same five rows, so a refresh adds no
    // duplicates and keeps Mona registered.
    for (int i = 0; i < 2; i++) {
      if (i == 1) shadowOf(a).clickMenuItem(R.id.menu_refresh);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertEquals(asList("Zed 111 222 3333 false", "Mona +20 100 555 0101 true",
          "Sam Lee 0101 false", "Sam 0202 false", "D,Arcy 0303 false"),
          new ContactsDatabase(app).getAllContacts().stream()
              .map(c -> c.name + " " + c.number + " " + c.registered).collect(toList()));
    }
  }

  // The list is sorted by Arabic collation, with the ad row at 1 only when there is a network.
  @Test
  public void listSortedWithAdRowOnlyOnline() {
    ContactsDatabase db = new ContactsDatabase(app);
    // Seeded straight into ContactsDatabase; start() passes no phone pairs.
    for (String n : new String[] {"Zed", "bob", "\u00c9mile", "alice"}) {
      db.saveContact(n, "1", "", "");
    }
    RecyclerView rv = start().findViewById(R.id.rvContacts);
    List<Contact> rows = getField(rv.getAdapter(), "contacts");
    // Case is ignored and É sorts with E, so alice, bob, Émile, Zed, with the ad row's null name
    // at position 1.
    assertEquals(asList("alice", null, "bob", "\u00c9mile", "Zed"),
        rows.stream().map(c -> c.name).collect(toList()));
    assertEquals(2, rv.getAdapter().getItemViewType(1));
    assertEquals(app.getString(R.string.your_contacts), ((TextView) rv.getRootView()
        .findViewById(R.id.tvMainActivityTitle)).getText().toString());
    // With no active network, the next start's list has no ad row.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(null);
    rv = start().findViewById(R.id.rvContacts);
    rows = getField(rv.getAdapter(), "contacts");
    assertEquals(asList("alice", "bob", "\u00c9mile", "Zed"),
        rows.stream().map(c -> c.name).collect(toList()));
  }

  // Typing in etSearch filters by name, ignoring case, and by number.
  @Test
  public void searchFiltersByNameAndNumber() {
    MainActivity a = start("alice", "+1 555 0100", "Zed", "0800 123", "Alan", "+44 20 7946",
        "bob", "+1 555 0199");
    RecyclerView rv = a.findViewById(R.id.rvContacts);
    Supplier<List<String>> shown = () -> ((List<Contact>) getField(rv.getAdapter(), "contacts"))
        .stream().map(c -> c.name).filter(Objects::nonNull).collect(toList());
    EditText search = a.findViewById(R.id.etSearch);
    search.setText("AL");
    // "AL" matches both names starting with "al" regardless of case, in sorted order.
    assertEquals(asList("Alan", "alice"), shown.get());
    search.setText("555 01");
    // "555 01" is matched as text inside "+1 555 0100" and "+1 555 0199", spaces included.
    assertEquals(asList("alice", "bob"), shown.get());
  }

  // Two presses record to the file BroadK plays at the stored rate and register the contact.
  @Test
  public void recordingRegistersContactAcrossRefresh() {
    // This stored rate is what onRecordPressed reads back.
    Preferences.setSoundQuality(app, 16000);
    String number = "+1 555 123 4567";
    MainActivity a = start("Mona", number);
    RecyclerView rv = a.findViewById(R.id.rvContacts);
    Supplier<View> row = () -> rv.findViewHolderForAdapterPosition(0).itemView;
    row.get().findViewById(R.id.bRecord).performClick();
    // The adapter's private recorder field is non-null only between the two presses.
    ShadowMediaRecorder rec = shadowOf((MediaRecorder) getField(rv.getAdapter(), "recorder"));
    // Must be the same path that the announcer plays, built the same way from the number's digits.
    assertEquals(new File(app.getFilesDir(), ".Recs/"
        + new ContactsDatabase(app).extractDigits(number) + ".wav").getPath(), rec.getOutputPath());
    assertEquals(16000, rec.getAudioSamplingRate());
    assertEquals(ShadowMediaRecorder.STATE_RECORDING, rec.getState());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    // The row view is looked up again because notifyDataSetChanged rebinds the rows after the
    // first press.
    row.get().findViewById(R.id.bRecord).performClick();
    assertEquals(ShadowMediaRecorder.STATE_RELEASED, rec.getState());
    // DataHelper keeps the number as imported, country code and spaces included.
    Contact dh = new DataHelper(app).getContacts().get(0);
    assertEquals("Mona " + number, dh.name + " " + dh.number);
    for (int i = 0; i < 2; i++) {
      if (i == 1) shadowOf(a).clickMenuItem(R.id.menu_refresh);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      // Checked before and after a refresh, so re-importing does not lose the registered mark.
      assertTrue(new ContactsDatabase(app).getAllContacts().get(0).registered);
      assertEquals(app.getString(R.string.registered),
          ((TextView) row.get().findViewById(R.id.tvRegistered)).getText().toString());
    }
  }
}
