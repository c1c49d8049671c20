/*
 * Builds a dialog that shows what a backup device holds: a media panel and a media set panel
 * filled from one media label read, then a table of backup sets listed for the device. The
 * constructor stores the profile, connection, device name and type, then calls init, which does
 * all reads and layout in one pass; nothing is reloaded afterwards. The device type decides which
 * listing call fills the table.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

public class DeviceContentsDialog
	extends BaseDialog2
{
	/**
	 * Created with a null argument and filled later by init through setList once the backup sets
	 * are read.
	 */
	private BackupSetContentsModel backupSetModel =
		new BackupSetContentsModel(null);
	
	private DataTablePanel         backupSetPanel;
	
	private JTable                 backupSetTable;
	
	private JButton                closeButton =
		new AutoSizeButton(ButtonStrings.CLOSE);
		
	private ConnectionProfile              session = null;
	
	private Connection             _conn = null;
	
	private String                 deviceName = "";
	
	/**
	 * Only 0 and 1 select a listing call in init; any other value leaves the backup set table
	 * empty.
	 */
	private int                    deviceType = -1;
	
	public DeviceContentsDialog(JFrame parent,
			boolean modal, ConnectionProfile session, Connection conn,
			String deviceName, int deviceType)
	{
		super(parent, Messages.getFormatted(
				"MssqlDeviceContentsDialog.title",
				"Device Contents for {0}", deviceName), 690, 450, modal);
				
		// init reads these four fields, so they must be assigned before it runs at the end of the
		// constructor.
		this.session = session;
		_conn = conn;
		this.deviceName = deviceName;
		this.deviceType = deviceType;
		init();
	}
	
	public void init()
	{
		JPanel center = new JPanel(new BorderLayout());
		JPanel top = new JPanel(new BorderLayout());
		
		TimedRecord med = BackupReader.readMediaLabel(session,
				_conn, deviceName, deviceType);
				
		String mediaNumber = "";
		String mediaDate = "";
		String setName = "";
		String setDesc = "";
		int mediaFamilies = 0;
		
		// With no media label every field keeps its empty default and the family count shows as 0.
		if (med != null) {
			// The record's rowCount and flags fill the two placeholders, so rowCount 3 and flags 1
			// give "Media 3, Family 1".
			mediaNumber =
				Messages.getFormatted("MssqlDeviceContentsDialog.1",
						"Media {0}, Family {1}", med.rowCount, med.flags);
			mediaDate = med.timestamp;
			setName = med.sourceName;
			setDesc = med.targetName;
			mediaFamilies = med.sizeBytes;
		}
		
		// The first inner array holds the captions and the second the values at the same
		// positions; the two widths below line up with these two arrays.
		JComponent[][] jca = {
			{
				new JLabel(Messages.get("MssqlDeviceContentsDialog.2",
						"Media sequence: ")),
				new JLabel(Messages.get("MssqlDeviceContentsDialog.3",
						"Created on: ")),
			},
			{
				new JLabel(mediaNumber), new JLabel(mediaDate),
			},
		};
		Dimension[] colWidths = { new Dimension(100, 20),
				new Dimension(200, 20), };
		SizedGridPanel mediaPanel = new SizedGridPanel(jca, colWidths);
		mediaPanel.setBorder(new EtchedTitledBorder(
				Messages.get("MssqlDeviceContentsDialog.4", "Media")));
		mediaPanel.setPreferredSize(new Dimension(600, 100));
		
		JComponent[][] msjca = {
			{
				new JLabel(Messages.get("MssqlDeviceContentsDialog.5",
						"Name: ")),
				new JLabel(Messages.get("MssqlDeviceContentsDialog.6",
						"Description: ")),
				new JLabel(Messages.get("MssqlDeviceContentsDialog.7",
						"Media family count: ")),
			},
			{ new JLabel(setName), new JLabel(setDesc), new JLabel(
					String.valueOf(mediaFamilies)), },
		};
		Dimension[] mediaSetColWidths = { new Dimension(100, 20),
				new Dimension(200, 20) };
		SizedGridPanel mediaSetPanel = new SizedGridPanel(msjca,
				mediaSetColWidths);
		mediaSetPanel.setBorder(new EtchedTitledBorder(
				Messages.get("MssqlDeviceContentsDialog.8", "Media set")));
		mediaSetPanel.setPreferredSize(new Dimension(600, 120));
		
		top.add(mediaPanel, BorderLayout.NORTH);
		top.add(mediaSetPanel, BorderLayout.CENTER);
		
		center.add(top, BorderLayout.NORTH);
		
		JPanel bottom = new JPanel(new GridLayout(1, 1, 2, 2));
		bottom.setBorder(new EtchedTitledBorder(Messages.get(
				"MssqlDeviceContentsDialog.9", "Backup sets")));
		backupSetPanel =
			DataTablePanel.create(backupSetModel, true,
					backupSetModel.getColumnModel());
		backupSetTable = backupSetPanel.getMainTable();
		backupSetPanel.setPreferredSize(new Dimension(600, 120));
		bottom.add(backupSetPanel);
		
		ArrayList tempList = new ArrayList();
		Date now = new Date();
		
		// Type 0 lists the backups stored on disk and type 1 lists them by date; both receive the
		// current time in milliseconds and the value 1.
		if (deviceType == 0)
			tempList = BackupReader.listBackupsFromDisk(session, _conn,
					deviceName, now.getTime(), 1);
		else if (deviceType == 1)
			tempList = BackupReader.listBackupsByDate(session, _conn, deviceName,
					now.getTime(), 1);
					
		backupSetModel.setList(tempList);
		
		center.add(bottom, BorderLayout.CENTER);
		
		Dimension[] buttonCols = { new Dimension(80, 20) };
		
		center.add(new ComponentPanel(new JComponent[] { closeButton },
				buttonCols), BorderLayout.SOUTH);
				
		closeButton.addActionListener(new RefreshClickListener(this));
		
		getContentPane().add(center);
	}
	
	final void hideDialog()
	{
		setVisible(false);
	}
}
