package app.ui;

/**
 * A Marker must have a name
 */
public abstract interface Marker2 extends NamedObject {        
  
}
