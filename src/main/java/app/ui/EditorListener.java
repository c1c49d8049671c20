/*
 * Listener contract with six callbacks, through which implementors are told of changed nodes,
 * links and names, and of removed, selected and updated objects, each passed as an argument.
 */
package app.ui;

import java.util.EventListener;

public interface EditorListener extends EventListener
{
  public void onNodeChanged(Object node, JobStatus cookie, QualifiedObjectName objectName, int i);
  public void onLinkChanged(JobStatus cookie, QualifiedObjectName objectName, int i);
  public void onNameChanged(Object node, String nodeName);
  public void onRemoved(Breakpoint2 node);
  public void onSelected(PropertyNode node);
  public void onUpdated(SourceLocation node);
}
