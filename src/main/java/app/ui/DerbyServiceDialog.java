package app.ui;

import java.awt.BorderLayout;
import java.net.InetAddress;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * <p>
 * Dialog to add a new or edit an existing Derby service.
 * </p>
 */
public class DerbyServiceDialog extends BaseDialog2
{
  /** Text field for service name. */
  private JTextField nameField;
  /** Text field for host name (ip). */
  private JTextField hostField;
  /** Text field for service port. */
  private JTextField portField;
  /** Text field for log file. */
  private JTextField logFileField;
  /** The service to be edited or null if a new service is to be added. */
  private ServerConfig existingService;
  /** Manager holding the registered services. */
  private ServerServiceManager registry;

  /**
   * Creates a new dialog to add a new or edit an existing service.
   * 
   * @param owner
   *          The parent frame.
   * @param title
   *          The dialog's title.
   * @param existingService
   *          The service to edit or null to add a new service.
   */
  public DerbyServiceDialog(DerbyServiceManagerFrame owner, String title, ServerConfig existingService)
  {
    // Initial size is 400 x 250. setMinimumSize below limits shrinking to 300 x 200.
    super(owner, title, 400, 250, true);
    this.existingService = existingService;
    this.registry = owner.getServiceManager();
    // Command buttons:
    DerbyServiceDialogOkAction okAction = new DerbyServiceDialogOkAction(this, ButtonStrings.OK);
    DerbyServiceDialogCloseAction cancelAction = new DerbyServiceDialogCloseAction(this, ButtonStrings.CANCEL);
    // Future form fields:
    nameField = new JTextField();
    // Default for new services. Edit mode overwrites it below.
    hostField = new JTextField("LOCALHOST");
    portField = new JTextField();
    logFileField = new JTextField();
    // Dialog layout:
    ScrollablePanel content = new ScrollablePanel(new double[]{-2.0, -1.0}, new double[]{-2.0, -2.0, -2.0, -2.0, -1.0});
    content.add("0,0", new JLabel(Messages.get("DerbyServiceDialog.label.1", "Service Name:")));
    content.add("1,0,", nameField);
    content.add("0,1", new JLabel(Messages.get("DerbyServiceDialog.label.2", "Host:")));
    content.add("1,1,", hostField);
    content.add("0,2", new JLabel(Messages.get("DerbyServiceDialog.label.3", "Port:")));
    content.add("1,2,", portField);
    content.add("0,3", new JLabel(Messages.get("DerbyServiceDialog.label.4", "Log File:")));
    content.add("1,3,", logFileField);
    content.setHorizontalGap(5);
    content.setVerticalGap(10);
    content.setBorder(new EmptyBorder(10, 10, 10, 10));
    // Buttons (aligned right just below the content):
    ButtonPanel buttons = new ButtonPanel(new EmptyBorder(0, 10, 10, 10), okAction, cancelAction);
    // Adding the content:
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(content, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    setMinimumSize(300, 200);
    // Fill fields in case we are in edit mode:
    if (existingService != null)
    {
      nameField.setText(existingService.getName());
      // The name cannot be changed when editing. On add it is the value hasService checks for
      // duplicates.
      nameField.setEnabled(false);
      hostField.setText(existingService.getHost());
      portField.setText(String.valueOf(existingService.getPort()));
      logFileField.setText(existingService.getLogFile());
    }
  }

  /**
   * Called when the OK action has been triggered. Input fields are validated and Service objects are created and added to the
   * registry.
   */
  protected void onOk()
  {
    String name = null;
    InetAddress address = null;
    int port = -1;
    String logFile = null;
    // Validate input:
    ValidationException errors = new ValidationException();
    name = nameField.getText().trim();
    if (GuiUtils.isBlank(name))
    {
      errors.add(Messages.get("DerbyServiceDialog.err.name", "Service name can not be empty"));
    }
    try
    {
      // getByName may perform a DNS lookup, which can take time. Any failure is reported as an
      // invalid host.
      address = InetAddress.getByName(hostField.getText().trim());
    } catch (Exception ex)
    {
      errors.add(Messages.get("DerbyServiceDialog.err.address", "Invalid host name"));
    }
    try
    {
      // Only non-numeric text fails. Any int, including negatives and values above 65535, passes.
      port = Integer.valueOf(portField.getText().trim());
    } catch (Exception ex)
    {
      errors.add(Messages.get("DerbyServiceDialog.err.port", "Invalid port"));
    }
    logFile = logFileField.getText().trim();
    if (GuiUtils.isBlank(logFile))
    {
      errors.add(Messages.get("DerbyServiceDialog.err.log", "Invalid log file"));
    }
    // Try to create service and close:
    if (!errors.hasMessages())
    {
      try
      {
        if (existingService == null)
        {
          // Add:
          if (registry.hasService(name))
          {
            error(Messages.getFormatted("DerbyServiceDialog.err.already exists", "Service {0} already exists.", name));
            return;
          }
          existingService = new ServerConfig(name, address, port, logFile);
          registry.putService(existingService, true);
        } else
        {
          // Edit:
          boolean started = existingService.isStarted();
          existingService = new ServerConfig(name, address, port, logFile);
          registry.stopServiceWithCallback(existingService, started);
        }
        // Closes only after the registry call succeeds. An exception keeps the dialog open and
        // shows the error.
        close();
      } catch (Exception ex)
      {
        GuiUtils.showError(this, ex);
      }
    } else
    {
      // All collected messages are shown as bullets after one prefix line.
      error(Messages.get("DerbyServiceDialog.err.prefix", "Please correct:") + "\n" + errors.formatBullets());
    }
  }

  /**
   * Convenience method to report an error.
   * 
   * @param message
   *          The error message.
   */
  protected void error(String message)
  {
    String title = getTitle();
    DialogUtils.showMessageWithTitle(this, message, title, JOptionPane.ERROR_MESSAGE);
  }
}
