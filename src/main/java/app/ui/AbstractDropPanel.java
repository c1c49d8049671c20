/*
 * Base class for editor panels that accept dropped items: installDropTarget routes drops on the
 * editor pane through a TextComponentDropHandler, and subclasses supply the drop handling, tab
 * pane, item map and update suspension. The eleven public keys simply re-expose ResourceStrings
 * values under panel-level names.
 */
package app.ui;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.util.HashMap;
import java.util.List;

public abstract class AbstractDropPanel extends FileEditorPanel {

  public static final String settingKeyOne = ResourceStrings.qAnalyzerEditor;
  public static final String settingKeyTwo = ResourceStrings.qAnalyzerTabText;
  public static final String settingKeyThree = ResourceStrings.qAnalyzerTabMessages;
  public static final String settingKeyFour = ResourceStrings.qAnalyzerTabCompileMessages;
  public static final String settingKeyFive = ResourceStrings.qAnalyzerTabGrid;
  public static final String settingKeySix = ResourceStrings.qAnalyzerTabTextHistory;
  public static final String settingKeySeven = ResourceStrings.qAnalyzerTabClientStats;
  public static final String settingKeyEight = ResourceStrings.qAnalyzerTabScripts;
  public static final String settingKeyNine = ResourceStrings.qAnalyzerTabExecutionPlan;
  public static final String settingKeyTen = ResourceStrings.qAnalyzerSelectedText;
  public static final String settingKeyEleven = ResourceStrings.qAnalyzerTabPivotTable;


  protected AbstractDropPanel() {
    super();
  }


  /**
   * Constructing a DropTarget with a component registers it on that component, so the pane accepts
   * drops without the local being kept. Only link drops are accepted.
   */
  protected void installDropTarget() {
    TextComponentDropHandler dropHandler = new TextComponentDropHandler(this);
    DropTarget dropTarget = new DropTarget(getEditorPane(), DnDConstants.ACTION_LINK, dropHandler);
  }


  /**
   * Called with the records taken from a drop; each subclass decides how to insert them.
   */
  protected abstract void dropItems(List records);

  public abstract PaddedTabbedPane getTreeModel();

  public abstract HashMap getItemMap();

  public abstract void resumeUpdates();

  public abstract void suspendUpdates();


}
