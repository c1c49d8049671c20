package app.ui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;

/**
 * A JPanel with a border and a component on the border.
 */
public class TitledPanel extends JPanel {
    /**
     * The border.
     */
    protected ComponentTitledBorder frameBorder;

    /**
     * The wrapped or title component.
     */
    protected JComponent _component;

    /**
     * The panel.
     */
    protected JPanel _panel;

    /**
     * Controls if enable changes need to be synced.
     */
    protected boolean syncEnabled;

    /**
     * The listener for enable/disable signals.
     */
    protected ToggleListener enableListener;

    /**
     * Constructor.
     */
    public TitledPanel() {
        // The default title is a label with localized "Title" text, and that label becomes the
        // component drawn on the border.
        this(new JLabel(Messages.get("CComponentTitledPane.Label-Title", "Title")));
    }

    /**
     * Constructor.
     *
     * @param component The title component.
     */
    public TitledPanel(JComponent component) {
        super();

        _component = component;

        // The same component is given to the border, which paints it, and is added as a child
        // below so it gets events and is positioned by doLayout.
        frameBorder = new ComponentTitledBorder(new EtchedBorder(EtchedBorder.LOWERED), component);
        setBorder(frameBorder);

        _panel = new JPanel();

        // No layout manager, so doLayout sets the bounds of the title component and the content
        // panel by hand.
        setLayout(null);
        add(component);
        add(_panel);

        syncEnabled = false;
        enableListener = null;
    }

    /**
     * Returns the preferred size.
     *
     * @return The preferred size.
     */
    @Override
    public Dimension getPreferredSize() {
        // With no layout manager on the content panel there is no preferred size to compute, so a
        // fixed 100x40 is returned.
        if (_panel.getLayout() == null) {
            return new Dimension(100, 40);
        } else {
            Insets insets = getInsets();
            Dimension dim = _panel.getLayout().preferredLayoutSize(_panel);

            // The height adds the title height, a 10 pixel gap and the top inset, and the width is
            // the content's alone. Example: content 200x80, title 20 high, top inset 25 gives
            // 200x135.
            dim.height += _component.getPreferredSize().getHeight() + 10 + insets.top;

            return dim;
        }
    }

    /**
     * Sets the border and adds an outer border that surrounds the TitledPanel.
     *
     * @param border The outer border to add.
     */
    public void setOuterBorder(Border border) {
        // frameBorder stays the inner border, so doLayout can still ask it for its own insets and
        // title rectangle.
        setBorder(new CompoundBorder(border, frameBorder));
    }

    /**
     * Returns the title component.
     *
     * @return The title component.
     */
    public JComponent getComponent() {
        return _component;
    }

    /**
     * Sets the title component.
     *
     * @param component The title component.
     */
    public void setComponent(JComponent component) {
        // The old title component is replaced as a child before the border is pointed at the new
        // one, so the border paints a component that is actually a child.
        remove(_component);
        add(component);

        frameBorder.setComponent(component);
        _component = component;
    }

    /**
     * Returns the panel.
     *
     * @return The panel.
     */
    public JPanel getPanel() {
        return _panel;
    }

    /**
     * Assigns bounds to contained components.
     */
    @Override
    public void doLayout() {
        Insets insets = getInsets();

        Rectangle bounds = getBounds();
        // insets covers every border, including an outer one from setOuterBorder, while ins covers
        // only the frame border.
        Insets ins = frameBorder.getBorderInsets(this);

        // The bounds are moved to this panel's own origin, because children are positioned in its
        // coordinates.
        bounds.x = 0;
        bounds.y = 0;

        Rectangle tr = frameBorder.getTitleRectangle(bounds, insets);
        // The title moves down by half the outer border's top thickness, which is zero with no
        // outer border. Example: insets.top 30, ins.top 20 gives a shift of 5.
        tr.y += (insets.top - ins.top) / 2;

        _component.setBounds(tr);

        // The content panel fills the whole area inside all borders.
        bounds.x += insets.left;
        bounds.y += insets.top;
        bounds.width -= insets.left + insets.right;
        bounds.height -= (insets.top + insets.bottom);

        _panel.setBounds(bounds);
    }

    /**
     * Enables/disable synchronization of enables.
     *
     * @param sync True to enable sync.
     */
    public void setSyncEnabled(boolean sync) {
        syncEnabled = sync;
    }

    /**
     * Indicates whether sync is enabled or not.
     *
     * @return True for sync enabled.
     */
    public boolean isSyncEnabled() {
        return syncEnabled;
    }

    /**
     * Sets the listener for enable/disable events.
     *
     * @param listener The listener for enable/disable events.
     */
    public void setEnableListener(ToggleListener listener) {
        enableListener = listener;
    }

    /**
     * Returns the listener for enable/disable events.
     *
     * @return The listener.
     */
    public ToggleListener getEnableListener() {
        return enableListener;
    }

    /**
     * Enables or disables the panel and notifies the listener when sync is on.
     *
     * @param enabled True to enable.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // The listener runs after the state change, only when sync is on and a listener is set,
        // and even if the state did not change.
        if (syncEnabled && (enableListener != null)) {
            enableListener.onToggle(enabled);
        }
    }
}
