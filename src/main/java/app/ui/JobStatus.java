/*
 * Enumerates four status constants, with a copy of the values array and lookup by constant name.
 */
package app.ui;

public enum JobStatus
{
  SYNCHRONIZE, RUNNING, PAUSE, END;

  public static JobStatus[] getValues() {
    return values().clone();
  }

  public static JobStatus fromName(String name) { return Enum.valueOf(JobStatus.class, name); }
}
