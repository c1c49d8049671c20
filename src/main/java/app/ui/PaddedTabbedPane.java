/*
 * A JideTabbedPane that hides the close button on tabs and appends TITLE_PADDING to every title it
 * is given. Titles are padded in each add and set method, and indexOfTab pads its argument the
 * same way, so callers always pass the bare title. Change listeners are wrapped before
 * registration.
 */
package app.ui;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.event.ChangeListener;

/**
 * JideTabbedPane that appends 3 spaces after every tab title
 * and hides the close button on the tabs.
 */
public class PaddedTabbedPane extends JideTabbedPane {

  public static final String TITLE_PADDING = "   ";
  
  public PaddedTabbedPane() {
    super();
    setShowCloseButtonOnTab(false);
  }
  
  public PaddedTabbedPane(int tabPlacement) {
    super(tabPlacement);
    setShowCloseButtonOnTab(false);
  }

  @Override
  public void addTab(String title, Component component) {
    // Each addTab overload pads once; e.g. "Data" is stored as "Data" followed by three spaces.
    super.addTab(title + TITLE_PADDING, component);
  }

  @Override
  public void addTab(String title, Icon icon, Component component) {
    super.addTab(title + TITLE_PADDING, icon, component);
  }

  @Override
  public void addTab(String title, Icon icon, Component component, String tip) {
    super.addTab(title + TITLE_PADDING , icon, component, tip);
  }

  @Override
  public void setTitleAt(int index, String title) {
    super.setTitleAt(index, title + TITLE_PADDING);
  }

  @Override
  public int indexOfTab(String title) {
    // Pads the search key to match stored titles, so indexOfTab("Data") finds a tab added as
    // "Data".
    return super.indexOfTab(title + TITLE_PADDING);
  }

  @Override
  public void addChangeListener(ChangeListener listener) {
    // The pane registers an EdtChangeListener built from this pane and the given listener, not the
    // listener itself.
    super.addChangeListener(new EdtChangeListener(this, listener));
  }  
  
}
