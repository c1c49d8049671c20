package app.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that lays out a label array and a component array in two columns.
 *
 */
public class FormPanel3
  extends JPanel
{

  //----------------------------------------------------------------------------------
  //  Class Members
  //----------------------------------------------------------------------------------

  //  Private

  private static final int MARGIN = 5;
  private static final int GAP = 3;

  //----------------------------------------------------------------------------------
  //  Constructors
  //----------------------------------------------------------------------------------

  /**
   * Construct panel with the specified label and component arrays. The arrays may
   * store <code>JComponent</code> or any other object type. Each non-component object
   * type is converted to a <code>JLabel</code> via <code>String.valueOf</code>.
   * <p>Labels and components are both anchored at the line start.</p>
   *
   * @param label      the labels
   * @param components the components
   *
   * @throws AssertionError if assertions are enabled and
   *                        <code>label.length != components.length</code>
   */
  public FormPanel3(Object[] label, Object[] components)
  {
    super( new GridBagLayout());

    // Only checked when assertions are enabled. Otherwise fewer labels than components throws
    // ArrayIndexOutOfBoundsException in the loop, and extra labels are ignored.
    assert label.length == components.length :
      "Component arrays must be the same size.";

    // Construct grid bag constraints for the labels and components. Give the
    // components all extra horizontal space. Both share the same insets and a
    // small gap around each cell.
    Insets insets = new Insets( GAP, GAP, GAP, GAP);

    // Label column has weight 0 and no fill, so labels keep their preferred width. GAP serves as
    // both insets and internal padding.
    GridBagConstraints labelConstraints =
      new GridBagConstraints( 0, 0, 1, 1, 0, 0, GridBagConstraints.LINE_START,
                              GridBagConstraints.NONE, insets, GAP, GAP);

    // Component column has weight 1 and fills horizontally, so it takes all extra width.
    GridBagConstraints componentConstraints =
      new GridBagConstraints( 1, 0, 1, 1, 1, 0, GridBagConstraints.LINE_START,
                              GridBagConstraints.HORIZONTAL, insets, GAP, GAP);

    // Add the label and components to this panel. Set the grid bag layout constraints
    // appropriately
    JComponent label2, component;
    // GridBagLayout copies the constraints on add, so reusing both objects and changing only gridy
    // does not move earlier rows.
    for( int j = 0; j < components.length; j++)
    {
      label2 = toComponent( label[ j]);
      component = toComponent( components[ j]);

      componentConstraints.gridy = j;
      labelConstraints.gridy = j;
      add( label2, labelConstraints);
      add( component, componentConstraints);
    }
  }


  //----------------------------------------------------------------------------------
  //  Helper Methods
  //----------------------------------------------------------------------------------

  private JComponent toComponent( Object object)
  {
    // A null entry becomes a label reading "null", via String.valueOf.
    return object instanceof JComponent ? (JComponent)object :
      new JLabel( String.valueOf( object));
  }

}
