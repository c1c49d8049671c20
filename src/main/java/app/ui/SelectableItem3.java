/*
 * Pairs a name with a selection flag, both set at construction.
 */
package app.ui;

class SelectableItem3 {
  String name;
  boolean selected;

  SelectableItem3(String name, boolean selected) {
    this.name = name;
    this.selected = selected;
  }
}
