// Stand-in for the Firebase Realtime Database and its references (com.google.firebase.database.c_2): only the members MainActivity calls.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// A reference to one location of a database held as a JSON file, named by the system property
// "firebase.database" (no property: an empty database). The file is read at each read.
public final class c_2 {
    public static final String PROPERTY = "firebase.database";

    private final List<String> path;

    private c_2(List<String> path) {
        this.path = path;
    }

    // The database, at its root.
    public static c_2 b() {
        return new c_2(Collections.emptyList());
    }

    // The root reference.
    public c_2 e() {
        return new c_2(Collections.emptyList());
    }

    // The reference at child below this one.
    public c_2 g(String child) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(child);
        return new c_2(Collections.unmodifiableList(childPath));
    }

    // Reads the value here once and answers listener later on the main thread.
    public void b(w4.h_2 listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String file = System.getProperty(PROPERTY);
        a_2 snapshot;
        try {
            snapshot = new a_2(file == null ? new JSONObject() : new JSONTokener(read(file)).nextValue());
        } catch (IOException | JSONException e) {
            w4.a_2 error = new w4.a_2("can't read " + file + ": " + e.getMessage());
            main.post(() -> listener.a(error));
            return;
        }
        for (String child : path) {
            snapshot = snapshot.a(child);
        }
        a_2 result = snapshot;
        main.post(() -> listener.b(result));
    }

    private static String read(String file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
