/*
 * Wraps a yq0 ad and shows it through the uh1 loader m. The field q records a successful show, so
 * a second call to j() reports an error instead of showing again. a() destroys the yq0, and i()
 * and k() forward their arguments to i and l.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

public final class l11 extends w31 {
    private final Context k;
    private final int j;
    private final yq0 i;
    private final s01 l;
    private final uh1 m;
    private final af1 n;
    private final l81 o;
    private final boolean p;

    l11(
            v31 queue,
            Context context,
            yq0 interstitial,
            int id,
            s01 eventSink,
            uh1 loader,
            af1 tracker,
            l81 listener
    ) {
        super(queue);
        this.i = interstitial;
        this.k = context;
        this.j = id;
        this.l = eventSink;
        this.m = loader;
        this.n = tracker;
        this.o = listener;
        // Read once as a Boolean and cached; it decides whether j() calls n.a() before the show
        // and n.zza() after it.
        this.p = (Boolean) d2.t_2.c().b(by.m4);
    }

    @Override
    public final void a() {
        // The w31 base runs first, then i is destroyed; i may be null, so every use of it in this
        // class is guarded.
        super.a();
        yq0 ad = this.i;
        if (ad != null) {
            ad.destroy();
        }
    }

    public final int h() {
        return this.j;
    }

    public final void i(cs callback) {
        yq0 ad = this.i;
        if (ad != null) {
            ad.m1(callback);
        }
    }

    private boolean q = false;

    public final void j(Activity activity, ls showListener, boolean flag) {
        // Falls back to the constructor's context when no activity is passed, so the checks and
        // m.a below still get a context.
        Context context = activity;
        if (activity == null) {
            context = this.k;
        }
        if (this.p) {
            this.n.a();
        }
        if ((Boolean) d2.t_2.c().b(by.y0)) {
            c2.t_2.q();
            if (f2.b2_2.c(context)) {
                sk0.g("Interstitials that show when your app is in the background are a violation of AdMob policies and may lead to blocked ad serving. To learn more, visit  https://googlemobileadssdk.page.link/admob-interstitial-policies");
                this.o.a();
                if ((Boolean) d2.t_2.c().b(by.z0)) {
                    new sz2(context.getApplicationContext(), c2.t_2.u().b()).a(a.b.b.b);
                    return;
                }
                return;
            }
        }
        // When q is already true the call only reports fr2.d(10, null, null) to o; the next check
        // then skips the show.
        if (this.q) {
            sk0.g("App open interstitial ad is already visible.");
            this.o.r(fr2.d(10, null, null));
        }
        if (!this.q) {
            try {
                this.m.a(flag, context, this.o);
                if (this.p) {
                    this.n.zza();
                }
                // q becomes true only after m.a returns without a th1. On a th1 the error goes to
                // o.P and q stays false, so a later call may try again.
                this.q = true;
                return;
            } catch (th1 e) {
                this.o.P(e);
                return;
            }
        }
    }

    public final void k(long currentTime, int reason) {
        this.l.a(currentTime, reason);
    }

}
