/*
 * Public mutable holder for one command run's outcome: completion, success and display flags (all
 * starting true), timing, per-kind counts, collected output, warnings, the exception, and lists of
 * parameters, statements, result rows and messages (all starting empty).
 */
package app.ui;

import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.Date;

public class CommandArgs {

  public boolean completed = true;
  public boolean succeeded = true;
  public boolean showResults = true;
  public Date startTime;
  public ArrayList columnNames = new ArrayList();
  public String statusText = "";
  public long elapsedMillis;
  public int rowCount;
  public int updateCount;
  public int errorCount;
  public int warningCount;
  public int batchCount;
  public StringBuilder output;
  public SQLWarning warnings;
  public Exception exception;
  public ArrayList parameters = new ArrayList();
  public ArrayList statements = new ArrayList();
  public ArrayList resultRows = new ArrayList();
  public ArrayList messages = new ArrayList();

}
