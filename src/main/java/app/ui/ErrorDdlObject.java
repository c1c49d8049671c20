/*
 * A DatabaseObjectScript that always reports itself as an error and displays as bracketed,
 * localized text saying the DDL could not be generated.
 */
package app.ui;

/**
 * Special error reporting for DDL
 */
final class ErrorDdlObject extends DatabaseObjectScript {

  ErrorDdlObject(String ct, String obj, String sch, String db, SchemaTextBuilder ddler) {
    super(ct, obj, sch, db, ddler);
  }

  @Override
  public boolean isError() {
    return true;
  }

  @Override
  public String toString() {
    return "[" + Messages.get("AFScriptedObject.ErrorGenerateDDL", "Error generating DDL") + "]";
  }

}
