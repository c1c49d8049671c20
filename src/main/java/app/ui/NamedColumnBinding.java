/*
 * A CvsManager that returns the name given at construction as its CVS root, alongside the
 * selection and connection passed to the parent constructor.
 */
package app.ui;

class NamedColumnBinding extends CvsManager {
  
  final String name;
  
  final CvsConfigPanel owner;
  
  NamedColumnBinding(CvsConfigPanel owner, 
      ObjectSelection selection, ConnectionConfig connection,
      String name) {
    
    super(selection, connection);
    this.name = name;
    this.owner = owner;
  }
  
  public String getCvsRoot() {
    return name;
  }
}
