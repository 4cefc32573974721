/*
 * Carries a tree of writes (b5.a_2), placed at a path, and narrows it for one child key. At the
 * root it takes the child's subtree. It returns null when that subtree is empty, an Overwrite when
 * the subtree has a value at its own root (y()), and otherwise a smaller Merge. Below the root it
 * only drops the leading key, and only when that key matches.
 */
package app.settings;

import b5.k_2;

public class Merge extends Operation {
  private final b5.a_2 children;

  public Merge(OperationSource source, k_2 path, b5.a_2 children) {
    super(OperationType.Merge, source, path);
    this.children = children;
  }

  @Override
  public Operation operationForChild(j5.b_2 childKey) {
    if (path.isEmpty()) {
      // With writes a→leaf and b/c→leaf, key "a" gives a subtree whose root value is leaf, key "b"
      // gives {c→leaf}, and key "x" gives an empty tree.
      b5.a_2 childTree = children.m(new k_2(childKey));
      if (childTree.isEmpty()) {
        return null;
      } else if (childTree.y() != null) {
        return new Overwrite(source, k_2.r(), childTree.y());
      } else {
        return new Merge(source, k_2.r(), childTree);
      }
    } else if (path.s().equals(childKey)) {
      return new Merge(source, path.v(), children);
    } else {
      // A path that starts at a different key leaves this child untouched.
      return null;
    }
  }

  public b5.a_2 getChildren() {
    return children;
  }

  @Override
  public String toString() {
    return String.format("Merge { path=%s, source=%s, children=%s }", getPath(), getSource(),
        children);
  }
}
