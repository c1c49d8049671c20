/*
 * A column descriptor with only a caption, which returns each SelectableDefinition row object
 * itself as the cell value.
 */
package app.ui;

class SimpleColumn extends ColumnDescriptor3<SelectableDefinition> {
  
  final RelationPanel owner;
  
  SimpleColumn(RelationPanel owner, String caption) {
    super(caption);
    this.owner = owner;
  }
  
  public Object get(SelectableDefinition node) {
    return node;
  }
  
  
}
