/*
 * A dialog that lists ODBC data sources read from an ODBC.INI file and lets the user choose one.
 * initComponents parses the file, collecting name=driver pairs from the "[ODBC 32 bit Data
 * Sources]" section into a two-column table. Select or Cancel sets _isOk and hides the dialog, and
 * the caller then reads isOk and getSelectedDataSource. findOdbcIniFile is a separate static
 * helper that locates the file on Windows. It first tries java.library.path entries ending in
 * SYSTEM32, then a fixed list of drive paths.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

public class OdbcDataSourceDialog
	extends BaseDialog2 
	implements ActionListener
{
	/**
	 * This stays false unless Select is pressed. Cancel sets it back to false.
	 */
	private boolean _isOk = false;

	private DataTablePanel   _dataTablePane      = null;
	private JTable                      _table             = null;
	
	public OdbcDataSourceDialog(JDialog parent, File odbcIniFile)
	{
		super(parent, Messages.get("DataSourceDialog.DialogTitle", "ODBC Data Source"), 500, 400);

		initComponents(odbcIniFile);
	}
	
	private void initComponents(File odbcIniFile)
	{
		FileInputStream fis = null;
		String section = null;
		ArrayList defaultData = new ArrayList();

		// READ the ODBC.INI file
		try {
			// Any failure to open the file, including a null argument, is swallowed and leaves fis
			// null, so the table is simply empty.
			fis = new FileInputStream(odbcIniFile);
		} catch (Exception ex) { }

		if (fis != null)
		{
			LineNumberReader lnr = new LineNumberReader( new InputStreamReader(fis) );
			String line = null;
			// A read error is treated like end of file, which stops the loop.
			try { line = lnr.readLine(); } 
			catch (Exception ex) { line = null; }

			while ( line != null )
			{
				// A bracketed line switches the current section. The header line itself then has
				// no '=', gives one token, and is dropped below.
				if (line.startsWith("[") && line.endsWith("]"))
					section = line;

				if (section != null)
				{
					if (section.equals("[ODBC 32 bit Data Sources]"))
					{
						// name=Microsoft SQL Server
						StringTokenizer st = new StringTokenizer(line, "=");
						ArrayList<String> aSa = new ArrayList<String>();
						while (st.hasMoreTokens())
							aSa.add(st.nextToken());
						
						// For example, "MyDs=SQL Server" gives [MyDs, SQL Server] and is kept. A
						// line with no '=' or with three parts, such as a=b=c, is skipped.
						if (aSa.size() == 2)
						{
							defaultData.add(aSa);
						}
					}
				}

				try { line = lnr.readLine(); } 
				catch (Exception ex) { line = null; }
			} // end: read lines
		}
		// END: READ the ODBC.INI file


		String[] col = { 
				Messages.get("DataSourceDialog.TableColumn-Name",   "Name"),
				Messages.get("DataSourceDialog.TableColumn-Driver", "Driver")
			}; 

		TwoColumnTableModel tm = new TwoColumnTableModel( col, defaultData ) ;
		// Each row of defaultData is a two-element list holding the name and the driver.
		_dataTablePane = DataTablePanel.create( tm, true, tm.getColumnModel() );

		_table = _dataTablePane.getMainTable();

		//------------------------------------------------------------
		JPanel dataTablePanel = new JPanel( new BorderLayout() );

		JButton btnSelect = new AutoSizeButton( Messages.get("DataSourceDialog.Btn-Select", "&Select") ); 
		btnSelect.addActionListener( this );
		btnSelect.setActionCommand( "SELECT" );

		JButton btnClose = new AutoSizeButton(ButtonStrings.CANCEL);
		btnClose.addActionListener( this );
		btnClose.setActionCommand( "CANCEL" );

		JLabel dataTableLabel = new JLabel( Messages.get("DataSourceDialog.Btn-DataSources", "Data Sources:") );
		dataTableLabel.setBorder(new EmptyBorder(5,5,5,5));

		JPanel dataTableSubPanel = new JPanel( new BorderLayout() );
		dataTableSubPanel.add( _dataTablePane, BorderLayout.CENTER );
		dataTableSubPanel.setBorder( new EmptyBorder(0,5,0,5) );

		dataTablePanel.add( dataTableLabel,  BorderLayout.NORTH );
		dataTablePanel.add( dataTableSubPanel,  BorderLayout.CENTER );
		dataTablePanel.add( new ButtonPanel( btnSelect, btnClose ), BorderLayout.SOUTH );

		getContentPane().add( dataTablePanel );

	}	

	@Override
	public void actionPerformed(ActionEvent actionevent) 
	{
		String actionCmd = actionevent.getActionCommand();

		// Both buttons only hide the dialog, so the dialog stays alive and the caller can still
		// query its result afterwards.
		if (actionCmd.equals("SELECT"))
		{
			_isOk = true;
			setVisible(false);
		}
		else if (actionCmd.equals("CANCEL"))
		{
			_isOk = false;
			setVisible(false);
		}
	}
	
	public boolean isOk()
	{
		return _isOk;
	}
	
	public String getSelectedDataSource()
	{
		String dsName = "";
		TableModel tm = _table.getModel();
		try 
		{
			// The selected view row is passed straight to the model. With no selection, the row is
			// -1 and the result stays empty.
			int row = _table.getSelectedRow();
			if (row >= 0)
			{
				// If the cell is not a String or cannot be read, the exception is swallowed and an
				// empty string is returned.
				dsName = (String) tm.getValueAt(row, 1);
			}
		}
		catch (Exception ex) { }

		return dsName;
	}
	
	public static File findOdbcIniFile()
	{
		File defaultOdbcIniFile = null;

		// On any platform other than Windows, this returns null at once.
		if ( ! PlatformUtils.isWindows() )
			return defaultOdbcIniFile;
		
		// try to find the ODBC.INI on the local machine
		String javaLibPath = System.getProperty("java.library.path");
		if (javaLibPath != null)
		{
			StringTokenizer strTok = new StringTokenizer(javaLibPath, File.pathSeparator);
			while( strTok.hasMoreTokens() )
			{
				String javaLibPathPart = strTok.nextToken();
				// The check is case-insensitive, but the cut keeps the original case. For example,
				// C:\WINDOWS\system32 loses its last 8 characters to become C:\WINDOWS\, and then
				// ODBC.INI is appended to give C:\WINDOWS\ODBC.INI.
				if (javaLibPathPart.toUpperCase().endsWith("SYSTEM32") || javaLibPathPart.toUpperCase().endsWith("SYSTEM32\\"))
				{
					String filename = "";
					if (javaLibPathPart.toUpperCase().endsWith("SYSTEM32"))
					{
						filename = javaLibPathPart.substring(0, javaLibPathPart.length()-"SYSTEM32".length());
					}
					else if (javaLibPathPart.toUpperCase().endsWith("SYSTEM32\\"))
					{
						filename = javaLibPathPart.substring(0, javaLibPathPart.length()-"SYSTEM32\\".length());
					}
					// This ensures a single separator before the file name, whichever of the two
					// suffixes was removed.
					if (!filename.endsWith("\\"))
						filename = filename + "\\";
					filename = filename + "ODBC.INI";
					
					File fileTmp = new File(filename);
					// Exists?
					if (fileTmp.exists())
					{
						defaultOdbcIniFile = fileTmp;
						break; // found it, exit the loop
					}
				}
			}
		}

		// If still not found, try "poor mans search"
		if (defaultOdbcIniFile == null)
		{
			// These paths are tried in order, and the first one that exists is used.
			File[] aOdbcIniFilesPoorMan = new File[] {
					new File("C:\\WINNT\\ODBC.INI"),
					new File("C:\\WINDOWS\\ODBC.INI"),
					new File("D:\\WINNT\\ODBC.INI"),
					new File("D:\\WINDOWS\\ODBC.INI")
				};

			for (File file : aOdbcIniFilesPoorMan)
			{
				if (file.exists())
				{
					defaultOdbcIniFile = file;
					break;
				}
			}
		}

		// The result is null when neither search finds an existing file.
		return defaultOdbcIniFile;
	}
}
