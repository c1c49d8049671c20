/*
 * Two-constant enum whose helpers return a fresh copy of the constant array and look up a constant
 * by its exact name.
 */
package app.ui;

enum ChangeKind {
  ADD, CHANGE;

  public static ChangeKind[] valuesCopy() {
    return values().clone();
  }

  public static ChangeKind valueOfName(final String name) {
    return Enum.valueOf(ChangeKind.class, name);
  }
}
