/*
 * Keeps six menu check items and six toolbar toggle buttons in step, and turns their combined
 * state into display settings for the owning diagram editor. The first three pairs are mutually
 * exclusive levels; the other three are independent switches. A click on a control reaches
 * actionPerformed, which mirrors it onto its partner and, while syncing is true, sends a fresh
 * DisplayFlags to the editor. applyState goes the other way: it clears syncing, sets all twelve
 * controls from the given flags, then restores syncing and hands the same flags to the editor with
 * different arguments.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;

public class ErViewControl implements ActionListener {
  
  /**
   * Loaded once per class and shared by every instance; the six buttons use them as their faces.
   */
  public static final ImageIcon entityIcon = IconLoader.loadElegantIcon("er/disp-entity.png");
  public static final ImageIcon primaryKeyIcon = IconLoader.loadElegantIcon("er/disp-pk.png");
  public static final ImageIcon attributeIcon = IconLoader.loadElegantIcon("er/disp-attributes.png");
  public static final ImageIcon physicalSchemaIcon = IconLoader.loadElegantIcon("er/disp-phys.png");
  public static final ImageIcon commentsIcon = IconLoader.loadElegantIcon("er/disp-comments.png");
  public static final ImageIcon relationshipNameIcon = IconLoader.loadElegantIcon("er/disp-rel-name.png");
  
  public final ActionCheckBoxMenuItem entityLevelItem = new ActionCheckBoxMenuItem(Messages.get("ViewControl.menu entity level", "Entity Level"));
  public final ActionCheckBoxMenuItem primaryKeyLevelItem = new ActionCheckBoxMenuItem(Messages.get("ViewControl.menu primary key level", "Primary Key Level"));
  public final ActionCheckBoxMenuItem attributeLevelItem = new ActionCheckBoxMenuItem(Messages.get("ViewControl.menu attribute level", "Attribute Level"));
  public final ActionCheckBoxMenuItem physicalSchemaItem = new ActionCheckBoxMenuItem(Messages.get("ViewControl.menu physical schema level", "Physical Schema Level"));
  public final ActionCheckBoxMenuItem commentsItem = new ActionCheckBoxMenuItem(Messages.get("ViewControl.menu comments", "Comments"));
  public final ActionCheckBoxMenuItem relationshipNamesItem = new ActionCheckBoxMenuItem(Messages.get("ViewControl.menu relationship names", "Relationship Names"));

  /**
   * Each button is given this control as a constructor argument, which is why the constructor
   * below registers only the menu items.
   */
  public final KeyStrokeToggleButton entityLevelButton = new KeyStrokeToggleButton(entityIcon, null, this,
      Messages.get("ViewControl.button entity level", "Display Entity Level"));
  public final KeyStrokeToggleButton primaryKeyLevelButton = new KeyStrokeToggleButton(primaryKeyIcon, null, this,
      Messages.get("ViewControl.button primary key level", "Display Primary Key Level"));
  public final KeyStrokeToggleButton attributeLevelButton = new KeyStrokeToggleButton(attributeIcon, null, this,
      Messages.get("ViewControl.button attribute level", "Display Attribute Level"));
  public final KeyStrokeToggleButton physicalSchemaButton = new KeyStrokeToggleButton(physicalSchemaIcon, null, this,
      Messages.get("ViewControl.button physical schema level", "Display Physical Schema Level"));
  public final KeyStrokeToggleButton commentsButton = new KeyStrokeToggleButton(commentsIcon, null, this,
      Messages.get("ViewControl.button comments", "Display Comments"));
  public final KeyStrokeToggleButton relationshipNamesButton = new KeyStrokeToggleButton(relationshipNameIcon, null, this,
      Messages.get("ViewControl.button relationship names", "Display Relationship Names"));

  private DiagramEditor owner;
  /**
   * False only while applyState is setting the controls; while it is false, actionPerformed still
   * mirrors pairs but builds no settings.
   */
  private boolean syncing;
  
  public ErViewControl(DiagramEditor owner) {
    this.syncing = true;
    
    this.owner = owner;
    
    // Two separate groups are needed because a ButtonGroup only makes its own members exclusive:
    // selecting the entity item clears the other two level items, and the second group does the
    // same for the three level buttons.
    ButtonGroup group = new ButtonGroup();
    group.add(entityLevelItem);
    group.add(primaryKeyLevelItem);
    group.add(attributeLevelItem);

    group = new ButtonGroup();
    group.add(entityLevelButton);
    group.add(primaryKeyLevelButton);
    group.add(attributeLevelButton);

    entityLevelItem.addActionListener(this);
    primaryKeyLevelItem.addActionListener(this);
    attributeLevelItem.addActionListener(this);
    physicalSchemaItem.addActionListener(this);
    commentsItem.addActionListener(this);
    relationshipNamesItem.addActionListener(this);
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    // Every pair is checked, but syncToggle changes only the pair whose item or button is the
    // event source.
    syncToggle(source, this.entityLevelItem, this.entityLevelButton);
    syncToggle(source, this.primaryKeyLevelItem, this.primaryKeyLevelButton);
    syncToggle(source, this.attributeLevelItem, this.attributeLevelButton);
    syncToggle(source, this.physicalSchemaItem, this.physicalSchemaButton);
    syncToggle(source, this.commentsItem, this.commentsButton);
    syncToggle(source, this.relationshipNamesItem, this.relationshipNamesButton);

    if (this.syncing) {
      // The mapping from controls to flags is positional, for example the comments item feeds
      // setSortable and the relationship names item feeds setEditable; applyState reads the same
      // getters back, so the two methods must change together.
      DisplayFlags state = new DisplayFlags();
      state.setSelectedOnly(this.entityLevelItem.isSelected());
      state.setPrimaryKeys(this.primaryKeyLevelItem.isSelected());
      state.setAllColumns(this.attributeLevelItem.isSelected());
      state.setVisibleOnly(this.physicalSchemaItem.isSelected());
      state.setSortable(this.commentsItem.isSelected());
      state.setEditable(this.relationshipNamesItem.isSelected());
      // The true, false arguments here are the reverse of the false, true pair that applyState
      // passes.
      this.owner.applySettings(state, true, false);
    }
  }
  
  /**
   * Copies the source control's selection onto its partner; if the source is neither of the two,
   * nothing changes. The test is by identity, so it must receive the very control objects held in
   * the fields.
   */
  private static void syncToggle(Object source, ActionCheckBoxMenuItem item, KeyStrokeToggleButton button) {
    if (item == source)
      button.setSelected(item.isSelected());
    else if (button == source)
      item.setSelected(button.isSelected());
  }

  /**
   * Both members of each pair are set directly to the same value, so syncToggle is not needed
   * here.
   */
  public void applyState(DisplayFlags state) {
    this.syncing = false;
    
    entityLevelItem.setSelected(state.getSelectedOnly());
    entityLevelButton.setSelected(state.getSelectedOnly());
    primaryKeyLevelItem.setSelected(state.getPrimaryKeys());
    primaryKeyLevelButton.setSelected(state.getPrimaryKeys());
    attributeLevelItem.setSelected(state.getAllColumns());
    attributeLevelButton.setSelected(state.getAllColumns());
    physicalSchemaItem.setSelected(state.getVisibleOnly());
    physicalSchemaButton.setSelected(state.getVisibleOnly());
    commentsItem.setSelected(state.getSortable());
    commentsButton.setSelected(state.getSortable());
    relationshipNamesItem.setSelected(state.getEditable());
    relationshipNamesButton.setSelected(state.getEditable());
    
    // Syncing is restored before the owner is notified, so any action events raised during
    // applySettings are handled normally.
    this.syncing = true;
    this.owner.applySettings(state, false, true);
  }
}
