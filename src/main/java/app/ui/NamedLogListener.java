/*
 * Writes script progress to standard output, each line tagged with the name in brackets; print
 * adds no newline, so messages must carry their own.
 */
package app.ui;

class NamedLogListener extends ScriptRunner
{
  final String name;
  final SchedulerJob parent;
  
  NamedLogListener(SchedulerJob job, String prompt, String s)
  {
    super(prompt);
    
    parent = job;
    name = s;
  }
  
  public void onStart()
  {
  }
  
  public void onFinish()
  {
    System.out.println("["+name+"]: Completed");
  }
  
  public void error(Throwable ax)
  {
    System.out.println("["+name+"]: " + GuiUtils.stackTraceToString(ax));
  }
  
  public void print(String msg)
  {
    System.out.print("["+name+"]: " + msg);
  }
};
