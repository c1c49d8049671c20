/*
 * Defines three change states, with helpers that return a fresh copy of the constants and look one
 * up by its exact name.
 */
package app.ui;

public enum ConflictState
{
  CHANGEDFIRST,CHANGEDSECOND,CONFLICT; 

  public static ConflictState[] copyValues()
  {
    return (values().clone()); 
  }
  
  public static ConflictState parseState( final String stateName )
  {
    return ( Enum.valueOf(ConflictState.class,stateName) ); 
  }
  
}
