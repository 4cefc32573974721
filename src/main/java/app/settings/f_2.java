package app.settings;

import b5.k_2;

import j5.n_2;

public class f_2 extends d_2 {
  private final n_2 snapshot;

  public f_2(e_2 source, k_2 path, n_2 snapshot) {
    super(d_2.a_2.Overwrite, source, path);
    this.snapshot = snapshot;
  }

  @Override
  public d_2 d(j5.b_2 childKey) {
    // Never returns null. With c empty, the child gets snapshot.e0(childKey) at k_2.r(); otherwise
    // it gets the same snapshot with c.v().
    if (c.isEmpty()) {
      return new f_2(
          b, k_2.r(), this.snapshot.e0(childKey));
    } else {
      return new f_2(b, c.v(), this.snapshot);
    }
  }

  public n_2 e() {
    return this.snapshot;
  }

  @Override
  public String toString() {
    return String.format("Overwrite { path=%s, source=%s, snapshot=%s }", a(), b(),
        snapshot);
  }
}
