/*
 * Wraps a content panel as a movable, non-closable document tied to a diagram panel and its cell
 * manager.
 */
package app.ui;

import com.jidesoft.document.DocumentComponent;

import javax.swing.JPanel;

public class DocumentPanel
  extends DocumentComponent
{
  public final DiagramPanel owner;
  private static int idCounter;
  
  public DocumentPanel(DiagramPanel owner, JPanel contentPanel, String title) {
    super(contentPanel, nextId(), title, null);
    this.owner = owner;
    setAllowClosing(false);
    setAllowMoving(true);
    setClosable(false);
  }
  
  /**
   * Synchronized so that panels built at the same time still get distinct ids: "0", "1", "2" and
   * so on.
   */
  private synchronized static String nextId() { return String.valueOf(idCounter++); }
  
  public GraphCellManager getDocumentModel() {
    return owner.cellManager;
  }
}
