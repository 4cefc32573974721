// Stand-in for the Firebase app: p initialises it and returns a plain object.
package l4;

import android.content.Context;

public final class d_2 {

    private d_2() {
    }

    public static d_2 p(Context context) {
        return new d_2();
    }
}
