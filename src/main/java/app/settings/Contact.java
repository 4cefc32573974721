/*
 * Plain data holder for one contact: name, phone number, a cid string, a photo as bitmap or URI, a
 * registration flag and an integer id. Each constructor fills a different subset of fields, and
 * any field it skips stays null, false or 0.
 */
package app.settings;

import android.graphics.Bitmap;
import android.net.Uri;

public class Contact {

    public Uri photoUri;
    public Bitmap photo;
    public String name,number,cid;
    public boolean registered;
    public int id;

    public Contact() {
    }

    public Contact(int id) {
        this.id = id;
    }


    public Contact(String name, String number, String cid, Bitmap photo, Uri photoUri, boolean registered, int id) {
        this.name = name;
        this.number = number;
        this.cid = cid;
        this.photo = photo;
        this.photoUri = photoUri;
        this.registered = registered;
        this.id = id;
    }

    /**
     * Leaves photo null, registered false and id 0, so a caller that needs those must set them
     * afterwards.
     */
    public Contact(String name, String number, String cid, Uri photoUri) {
        this.name = name;
        this.number = number;
        this.cid = cid;
        this.photoUri = photoUri;

    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public int getId() {
        return id;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public void setId(int id) {
        this.id = id;
    }
}
