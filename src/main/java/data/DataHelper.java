package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.settings.Contact;

/**
 * Keeps the contacts whose name has been recorded, so that a new import marks them registered
 * again.
 */
public class DataHelper extends SQLiteOpenHelper {

    public DataHelper(Context context) {
        // Version 1. Raising it runs onUpgrade, which drops the table and every registered contact
        // with it.
        super(context, "data.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name is the primary key, so two contacts with the same name share one row, and the later
        // save replaces the number.
        db.execSQL("CREATE TABLE registered (name TEXT PRIMARY KEY, number TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS registered");
        onCreate(db);
    }

    /**
     * Stores a contact once its name is recorded; recording it again keeps one entry.
     */
    public void saveContact(String name, String number) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("number", number);
        getWritableDatabase().insertWithOnConflict("registered", null, cv,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<Contact> getContacts() {
        List<Contact> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query("registered", null, null, null, null, null, null);
        while (c.moveToNext()) {
            // Columns 0 and 1 are name and number, in table order. The last two Contact arguments
            // are always null.
            list.add(new Contact(c.getString(0), c.getString(1), null, null));
        }
        c.close();
        return list;
    }
}
