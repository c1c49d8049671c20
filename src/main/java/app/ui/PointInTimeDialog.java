/*
 * Dialog that asks whether a restore goes to the most recent state or to a chosen date and time.
 * The date and time fields are enabled only while the specific option is selected. OK hands the
 * choice to the listener, which must be a RestoreDatabaseDialog set through setListener before OK
 * is pressed.
 */
package app.ui;

import com.jidesoft.combobox.DateComboBox;
import com.jidesoft.spinner.DateSpinner;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

public class PointInTimeDialog extends BaseDialog2
{

  private JRadioButton recentRadio = new JRadioButton(Messages.get( "MssqlPointInTimeDialog.btnRecent", "The most recent state possible" ));
  private JRadioButton specificRadio = new JRadioButton(Messages.get( "MssqlPointInTimeDialog.btnSpecific", "A specific date and time" ));
  private ButtonGroup radioGroup = new ButtonGroup();
  // Date
  private DateComboBox dateCombo = new DateComboBox();
  // Time
  private DateSpinner timeSpinner = new DateSpinner( "hh:mm:ssa", Calendar.getInstance().getTime() );
  private JButton okButton = new AutoSizeButton( ButtonStrings.OK );
  private JButton cancelButton = new AutoSizeButton( ButtonStrings.CANCEL );
  /**
   * Receives the result on OK; null until setListener is called.
   */
  private CommonSchemaDialog listener = null;

  public PointInTimeDialog( JFrame jframe, boolean modal )
  {
    super( jframe, Messages.get( "MssqlPointInTimeDialog.titlePointInTime", "Point in time restore" ), 400, 260, modal );
    init();
  }

  public void init()
  {
    JPanel jPanel = new JPanel( new BorderLayout() );
    // Four rows: the two radios, then the date row and the time row.
    JPanel jPanel1 = new JPanel( new GridLayout( 4, 1, 2, 2 ) );
    // "Restore to"
    Border border = new EtchedTitledBorder( Messages.get( "MssqlPointInTimeDialog.borderRestoreTo", "Restore to" ) );
    jPanel1.setBorder( border );
    jPanel1.add( recentRadio );
    jPanel1.add( specificRadio );
    // Shared by both label rows: labels are 50 pixels wide and fields 140, both 20 high.
    Dimension[] dimensions = new Dimension[] { new Dimension( 50, 20 ), new Dimension( 140, 20 ) };

    JComponent[] acomponent = new JComponent[ 2 ];
    // "Date"
    acomponent[ 0 ] = new JLabel( Messages.get( "MssqlPointInTimeDialog.lblDate", "Date:" ) );
    acomponent[ 1 ] = dateCombo;
    ComponentPanel componentPanel = new ComponentPanel( acomponent, dimensions );
    jPanel1.add( componentPanel );
    // The date field shows month/day/year and starts at today.
    dateCombo.setFormat(new SimpleDateFormat( "MM/dd/yyyy" ) );
    dateCombo.setDate( new Date() );
    JComponent[] acomponent1 = new JComponent[ 2 ];
    // "Time"
    acomponent1[ 0 ] = new JLabel( Messages.get( "MssqlPointInTimeDialog.lblTime", "Time" ) );
    acomponent1[ 1 ] = timeSpinner;
    ComponentPanel componentPanel1 = new ComponentPanel( acomponent1, dimensions );
    jPanel1.add( componentPanel1 );
    radioGroup.add( recentRadio );
    radioGroup.add( specificRadio );
    // Recent is the default, and updateEnabled runs here so the date and time fields start
    // disabled before any click.
    recentRadio.setSelected( true );
    updateEnabled();
    recentRadio.addActionListener( new PointInTimeDialogUpdateEnabledListener( this ) );
    specificRadio.addActionListener( new PointInTimeDialogUpdateEnabledListener( this ) );

    jPanel.add( jPanel1 );
    ButtonPanel buttonBar = new ButtonPanel( okButton, cancelButton );
    jPanel.add( buttonBar, "South" );
    okButton.addActionListener( new PointInTimeDialogOkListener( this ) );
    cancelButton.addActionListener( new PointInTimeDialogCancelListener( this ) );
    getContentPane().add( jPanel );
  }

  public void setListener( CommonSchemaDialog dialog )
  {
    listener = dialog;
  }

  final void updateEnabled()
  {
    if ( recentRadio.isSelected() )
    {
      dateCombo.setEnabled( false );
      timeSpinner.setEnabled( false );
    }
    else
    {
      dateCombo.setEnabled( true );
      timeSpinner.setEnabled( true );
    }
  }

  /**
   * Hides the dialog without passing anything to the listener.
   */
  final void close7()
  {
    setVisible( false );
  }

  /**
   * Passes the recent flag, the date and the time as separate values. Date and time are read and
   * passed even when recent is selected. The dialog is hidden, not disposed.
   */
  final void onOk()
  {
    ((RestoreDatabaseDialog) listener).setPointInTime( recentRadio.isSelected(), dateCombo.getDate(), (Date) timeSpinner.getValue() );
    setVisible( false );
  }
}
