// Stand-in for the Firebase Realtime Database's value listener (w4.h_2): only the members MainActivity calls.
package w4;

public interface h_2 {
    // The read failed.
    void a(a_2 error);

    // The read succeeded with the snapshot at the reference.
    void b(com.google.firebase.database.a_2 snapshot);
}
