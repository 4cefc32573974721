/*
 * Keeps contacts in one SQLite table, nums, through SQLiteOpenHelper, which creates the schema on
 * first open and rebuilds it when the version changes. saveContact, updateContact and
 * setRegistered write rows and match them by the name column, not by id. getAllContacts reads
 * every row back into Contact objects. The registered column holds the text "true" or "false", so
 * readers compare strings rather than reading a boolean.
 */
package app.settings;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class ContactsDatabase extends SQLiteOpenHelper {


    /**
     * Read only by the constructor, so a change here affects only helpers built afterwards.
     */
    public static String DB_NAME = "contacts.db";

    public ContactsDatabase(Context context) {
        // Schema version 1; raising it makes onUpgrade drop and recreate the table, which loses
        // every row.
        super(context, DB_NAME, null, 1);

    }


    /**
     * Scans right to left and keeps at most 7 digits, in reversed order.
     * Example: "+1 555 123 4567" gives "7654321". Null input is returned as null.
     */
    public String extractDigits(String number) {
        if (number != null) {
            char[] numArr = number.toCharArray();
            StringBuilder b = new StringBuilder();
            int count = 0;
            for (int i = numArr.length - 1; i >= 0; i--) {
                if (numArr[i] != ' ' && "1234567890".contains(String.valueOf(numArr[i]))) {
                    b.append(numArr[i]);
                    if (count == 6) break;
                    count++;
                }
            }
            return String.valueOf(b);

        }
        return number;
    }

    public boolean hasContact(String name) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The name is used as a LIKE pattern, so the match ignores ASCII case, and any % or _ in
        // the name acts as a wildcard.
        Cursor c = db.rawQuery("select * from nums where name like ?", new String[]{name});

        c.moveToFirst();
        // With no match the cursor is already past the end, so this is true only when at least one
        // row matched.
        boolean hasContact = !c.isAfterLast();
        c.close();
        return hasContact;
    }

    public void setRegistered(String name, String value) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("registered", value);
        // Matches with =, which is exact and case-sensitive, unlike hasContact; if no row has that
        // name, nothing changes.
        db.update("nums", cv, "name = ?", new String[]{name});
    }

    public int getContactCount() {

        String countQuery = "select * from nums";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // Counts by loading every row; an empty table gives 0.
        int cnt = cursor.getCount();
        cursor.close();

        return cnt;
    }

    public void updateContact(String name, String number) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("name", name);
        cv.put("number", number);
        // The name is both the new value and the match key, so on the matched row only number and
        // the flag change.
        cv.put("registered","true");

        db.update("nums", cv, "name = ?", new String[]{name});
    }


    /**
     * Apostrophes are stored as commas. The existence check and the update WHERE use the stored
     * name.
     */
    public void saveContact(String name, String ph, String Cid, String img) {

        StringBuilder sb = new StringBuilder();
        char[] arr = name.toCharArray();
        for (char c : arr) {
            if (c == '\'') sb.append(",");
            else sb.append(c);
        }

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("name", sb.toString());
        cv.put("number", ph);
        cv.put("photo", img);

        // Chooses between update and insert. A new row always starts unregistered, and an update
        // keeps the row's existing flag.
        if (hasContact(sb.toString())) {
            db.update("nums", cv, "name = ?", new String[]{sb.toString()});
        } else {
            cv.put("registered", "false");
            // id is an INTEGER PRIMARY KEY that is left unset, so SQLite assigns the next rowid.
            db.insert("nums", null, cv);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column except id is TEXT, registered included.
        String str = "CREATE TABLE `nums` (\n" +
                "\t`id`\tINTEGER,\n" +
                "\t`name`\tTEXT,\n" +
                "\t`number`\tTEXT,\n" +
                "\t`photo`\tTEXT,\n" +
                "\t`registered`\tTEXT,\n" +
                "\t`Cid`\tTEXT,\n" +
                "\tPRIMARY KEY(`id`)\n" +
                ");";

        db.execSQL(str);
    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS nums");
        onCreate(sqLiteDatabase);
    }

    public List<Contact> getAllContacts() {

        String selectQuery = "select * from nums";
        List<Contact> list = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        c.moveToFirst();
        while (!c.isAfterLast()) {
            String name = c.getString(c.getColumnIndex("name"));
            String number = c.getString(c.getColumnIndex("number"));
            String photo = c.getString(c.getColumnIndex("photo"));
            String cid = c.getString(c.getColumnIndex("Cid"));
            // Needs a non-null registered value in each row; saveContact sets it to "false" on
            // insert.
            boolean registered =c.getString(c.getColumnIndex("registered")).equals("true");
            // The bitmap stays null, and only the photo string is restored, parsed into a Uri.
            list.add(new Contact(name,number,cid,null,Uri.parse(photo),registered,1));
            c.moveToNext();

        }
        c.close();
        return list;
    }
}
