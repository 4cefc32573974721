package app.settings;

import b5.k_2;

import j5.n_2;

public class Overwrite extends Operation {
  private final n_2 snapshot;

  public Overwrite(OperationSource source, k_2 path, n_2 snapshot) {
    super(OperationType.Overwrite, source, path);
    this.snapshot = snapshot;
  }

  @Override
  public Operation operationForChild(j5.b_2 childKey) {
    // Never returns null. With path empty, the child gets snapshot.e0(childKey) at k_2.r();
    // otherwise it gets the same snapshot with path.v().
    if (path.isEmpty()) {
      return new Overwrite(
          source, k_2.r(), this.snapshot.e0(childKey));
    } else {
      // With a non-empty path the snapshot belongs further down, so it passes through unchanged
      // until the path is used up.
      return new Overwrite(source, path.v(), this.snapshot);
    }
  }

  public n_2 getSnapshot() {
    return this.snapshot;
  }

  @Override
  public String toString() {
    return String.format("Overwrite { path=%s, source=%s, snapshot=%s }", getPath(), getSource(),
        snapshot);
  }
}
