package app.settings;

import b5.k_2;

public class c_2 extends d_2 {
  private final b5.a_2 children;

  public c_2(e_2 source, k_2 path, b5.a_2 children) {
    super(d_2.a_2.Merge, source, path);
    this.children = children;
  }

  @Override
  public d_2 d(j5.b_2 childKey) {
    // Null means the merge touches nothing under childKey.
    if (c.isEmpty()) {
      b5.a_2 childTree = children.m(new k_2(childKey));
      if (childTree.isEmpty()) {
        return null;
      } else if (childTree.y() != null) {
        return new f_2(b, k_2.r(), childTree.y());
      } else {
        return new c_2(b, k_2.r(), childTree);
      }
    } else if (c.s().equals(childKey)) {
      return new c_2(b, c.v(), children);
    } else {
      return null;
    }
  }

  public b5.a_2 e() {
    return children;
  }

  @Override
  public String toString() {
    return String.format("Merge { path=%s, source=%s, children=%s }", a(), b(), children);
  }
}
