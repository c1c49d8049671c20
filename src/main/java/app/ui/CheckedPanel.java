/*
 * Builds a titled panel whose title is a checkbox that starts selected, so the panel's contents
 * can be switched on and off together. Toggling the box notifies a CheckedPanelCheckBoxListener
 * and any listeners added through addCheckListener, and a PanelToggleListener for the inner
 * content panel is set as the enable listener. Every add and layout method forwards to that inner
 * panel rather than to this container, so added components fall under the toggle.
 * setEnabledRecursive pushes one enabled state through a whole component tree.
 */
package app.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * This panel should be used as the base panel when the contained components should be enabled/disabled based
 * on a checkbox. To add extra components always use the components in this panel.
 */
public class CheckedPanel extends TitledPanel {

  /**
   * Field initializers run after super(...) returns, so this reads the title component once
   * TitledPanel has been built with the checkbox; the cast requires that component to be a
   * JCheckBox.
   */
  private JCheckBox _checkBox = (JCheckBox) getComponent();

  public CheckedPanel(String label) {
    super(new JCheckBox(label));
    _checkBox.setSelected(true);
    _checkBox.addItemListener(new CheckedPanelCheckBoxListener(this));
    setSyncEnabled(true);
    // Registered after the checkbox listener and sync flag are set, so the content panel is tied
    // to the checkbox from construction on.
    setEnableListener(new PanelToggleListener(this, getPanel()));
  }

  public void addCheckListener(ItemListener listener) {
    _checkBox.addItemListener(listener);
  }

  public void setContentLayout(LayoutManager mgr) {
    _panel.setLayout(mgr);
  }

  public Component addComponent(Component component) {
    return _panel.add(component);
  }

  public Component addConstrainedComponent(String i18nId, Component component) {
    // The string is passed to Container.add(String, Component) as the constraint name, ahead of
    // the component.
    return _panel.add(i18nId, component);
  }

  public Component addComponentAt(Component component, int index) {
    return _panel.add(component, index);
  }

  public void addComponentWithConstraint(Component component, Object object) {
    _panel.add(component, object);
  }

  public void addComponentWithConstraintAt(Component component, Object object, int index) {
    _panel.add(component, object, index);
  }

  public void setCheckBoxEnabled(boolean enable) {
    _checkBox.setEnabled(enable);
  }

  /**
   * Depth-first: sets the state on the component itself, then on every descendant; e.g. a panel
   * holding a panel with one text field ends with all three set to b.
   */
  void setEnabledRecursive(Component component, boolean b) {
    if (component instanceof Container) {
      Component[] children = ((Container) component).getComponents();
      if (children.length == 0) {
        component.setEnabled(b);
      } else {
        component.setEnabled(b);
        for (int i = 0; i < children.length; i++) {
          setEnabledRecursive(children[i], b);
        }
      }
    } else {
      component.setEnabled(b);
    }
  }
}
