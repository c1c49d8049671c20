/*
 * Plain holder that pairs a name with its selected flag.
 */
package app.ui;

class NamedSelection {
  String _name;
  boolean _isSelected;

  NamedSelection(String name, boolean selected) {
    _name = name;
    _isSelected = selected;
  }
}
