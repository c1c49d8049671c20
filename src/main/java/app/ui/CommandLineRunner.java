/*
 * Runs a SQL script file against a saved connection profile from the command line, and sends the
 * results to standard out, to a file or nowhere. run() sets up logging, localization, the settings
 * store and image resources, checks the product license, then hands the arguments to runScript.
 * runScript parses them, requires exactly one matching .conn file under the user's connections
 * folder, connects, executes the script and collects its output. Every failed check prints a
 * message and ends the process with exit code -1. The static connectionFiles list is filled by
 * findConnectionFiles and read by runScript right afterwards.
 */
package app.ui;

import com.aspose.cells.License;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.utils.Lm;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;

public class CommandLineRunner 
{
	/**
	 * Resolved once from the user.home system property; this folder and every subfolder beneath it
	 * are searched for connection files.
	 */
	private static final String userConnectionsDir = System.getProperty("user.home") + File.separator + ".datastudio"+ File.separator + "connections";
	/**
	 * Only findConnectionFiles adds to this private list and nothing here clears it, so
	 * runScript's count checks rely on a single search per process.
	 */
	private static final ArrayList<File> connectionFiles = new ArrayList<File>();
	
	/**
	 * Each value is written directly after its two-character switch with no space, as in -m100.
	 */
	private static void printUsage()
	{
		System.out.println("Usage: runscript[.bat | .sh] \"-cMy Connection\" \"-fc:\\myscript.sql\" \"-oc:\\myscript-out.txt\" \"-uusername\" \"-m100\" \"-htrue\" \"-iUTF-8\" \"-eUTF-16BE\"");
		System.out.println("");
		System.out.println("- connection           [-c] - [required] Identifies the connection name.");
		System.out.println("- filename             [-f] - [required] File name of the script to execute.");
		System.out.println("- output file          [-o] - [optional] File name for the text output. Standard out is used if not defined. [NONE for no output]");
		System.out.println("- username             [-u] - [optional] Username to use for login. If not indicated, then the saved username will be used.");
		System.out.println("- password             [-p] - [optional] Password to use for login. If not indicated, then the saved password will be used.");
		System.out.println("- maxResults           [-m] - [optional] Max Results in any given query resultset.");
		System.out.println("- binaryToHex          [-h] - [optional] true/false in option to convert hex to binary.");
		System.out.println("- input file encoding  [-i] - [optional] Character encoding for the input file.");
		System.out.println("- output file encoding [-e] - [optional] Character encoding for the output file.");
		
		System.out.println("");
	}
	
	/*
	 * Runs a script file against a saved connection from the command line.
	 * The arguments are described in printUsage().
	 */
	public static void run(String[] argsv)
	{
        // Initialize the Logger
        AppLauncher.initLogger();
        
		// Initialize Localization
		AppLauncher.initLocalization();
		
        // Initialize settings store
        PasswordEncryptor.init(ProductSettings.PFILE_PROPERTIES);        
        // Creates the settings instance and publishes it through SettingsStore before the license
        // check and any connection work below.
        ProductSettings sstore = ProductSettings.getInstance2();
        SettingsStore.setInstance(sstore);
        
        // Check Licensing, and fail if neccesary
        checkCommandLineLicense();         
        
        // Load image resources
        try
        {
			// A failure to load the image bundle is only printed, and the run goes on.
			EditorResources.loadBundle("com.torsalor.datastudio.resource.DataStudioElegantImages");
		} catch (Exception e) {e.printStackTrace();}		
		
        // Send Derby error output to standard error
        System.setProperty("derby.stream.error.field", "java.lang.System.err");	        
        
        // Initialize Licensing
        initLicensing();
		
		// Reached only if checkCommandLineLicense did not end the process.
		runScript(argsv);
	}
	
	/**
	 * The runner's work behind its license check: reads the arguments, runs the script on the saved
	 * connection and writes its results.
	 */
	static void runScript(String[] argsv)
	{
		///BEGIN - Process Input
		
        //Usage Text
		if(argsv == null)
		{
			// A null array is reported as missing arguments; an empty array passes this point and
			// instead fails the connection-name check below.
			System.out.println("");
			System.out.println("No arguments defined.");
			System.out.println("");
			printUsage();
			System.exit(-1);				
		}
		
		// Defaults
		String iConnectionName = null;
		String iFileName = null;
		String iOutput = null;
		String iUsername = null;
		String iPassword = null;
		String iMaxResults = null;
		String iBinaryToHex = null;
		int iPageSize = 0;
		int iBatchSize = -1;
		String iInputEncoding = null;
		String iOutputEncoding = null;
		
		// Read in argument values
		for(int i=0; i<argsv.length;i++)
		{
			String arg = argsv[i]; 
			// Switches are matched by prefix in this order, and everything after the first two
			// characters becomes the value: "-cMy Connection" gives My Connection. A repeated
			// switch overwrites the earlier value, and arguments matching no prefix are ignored.
			if(arg.startsWith("-c"))			//Connection Name	[required]
			{
				iConnectionName = arg.substring(2); 
			}
			else if(arg.startsWith("-f"))		//File Name			[required]
			{
				iFileName = arg.substring(2);
			}
			else if(arg.startsWith("-o"))		//Output File Name	[optional]
			{
				iOutput = arg.substring(2);
			}
			else if(arg.startsWith("-u"))		//Username			[optional]
			{
				iUsername = arg.substring(2);
			}
			else if(arg.startsWith("-p"))		//Password			[optional]
			{
				iPassword = arg.substring(2);
			}
			else if(arg.startsWith("-m"))		//MaxResults		[optional]
			{
				iMaxResults = arg.substring(2);
			}
			else if(arg.startsWith("-h"))		//Binary To Hex		[optional]
			{
				iBinaryToHex = arg.substring(2);
			}							
			else if(arg.startsWith("-i"))		// Input File Encoding	[Optional]
			{
				iInputEncoding = arg.substring(2);
			}
			else if(arg.startsWith("-e"))		// Output File Encoding	[Optional]
			{
				iOutputEncoding = arg.substring(2);
			}
			
		}		
		
		// An empty value, such as a bare -c, counts as missing.
		if(iConnectionName == null || iConnectionName.length() == 0)
		{
			System.out.println("");
			System.out.println("No Connection Name defined, but is required.");
			System.out.println("");
			printUsage();
			System.exit(-1);				
		}
		
		if(iFileName == null || iFileName.length() == 0)
		{
			System.out.println("");
			System.out.println("No file name defined, but is required.");
			System.out.println("");
			printUsage();
			System.exit(-1);				
		}
		else
		{
			// The script path must exist and be a plain file; this is checked before any
			// connection is attempted.
			File f = new File(iFileName);
			if(!f.exists())
			{
				System.out.println("");
				System.out.println("File ["+f.getAbsolutePath()+"] does not exist.");
				System.out.println("");
				printUsage();
				System.exit(-1);					
			}
			if(f.isDirectory())
			{
				System.out.println("");
				System.out.println("File ["+f.getAbsolutePath()+"] is a directory, but needs to be a file.");
				System.out.println("");
				printUsage();				
				System.exit(-1);					
			}
		}
 			
		// Max Results Setting
		int iMaxResultsInt = -1;
		// A missing or non-numeric -m leaves -1: for example, -m100 gives 100 and -mabc falls back
		// to -1.
		if(iMaxResults != null)
		{
			try
			{
				iMaxResultsInt = Integer.valueOf(iMaxResults);
			}
			catch(Exception e)
			{
				iMaxResultsInt = -1;
			}	
		}
		
		// Binary To Hex Setting
		boolean iBinaryToHexBoolean = false;
		// Boolean.valueOf is true only for "true" in any letter case, so -hyes or -h1 give false.
		if(iBinaryToHex != null)
		{
			try
			{
				iBinaryToHexBoolean = Boolean.valueOf(iBinaryToHex);
			}
			catch(Exception e)
			{
				iBinaryToHexBoolean = false;
			}	
		}
		
		///END - Process Input		

		///BEGIN - Do Work

		// Get Connection
		File cfFile = null;
		// Matches whole file names exactly: -cProd finds Prod.conn in any subfolder, but not
		// prod.conn.
		findConnectionFiles(new File(userConnectionsDir), iConnectionName);
		ConnectionProfile connection = null;
		Connection connObj = null;
		// Exactly one match is required, so both no profile and several profiles with the same
		// name end the process.
		if(connectionFiles.size() == 0)
		{
			System.out.println("");
			System.out.println("No connection found. ["+iConnectionName+"]");
			System.exit(-1);				
		}
		else if(connectionFiles.size() > 1)
		{
			System.out.println("");
			System.out.println("More then one connection found with the same name. ["+iConnectionName+"]");
			System.exit(-1);				
		}				
		else
		{
			// Get Connection File
			cfFile = connectionFiles.get(0);
				
			// Read in the Connection Profil from file
			connection = ConnectionProfile.loadFromFile(cfFile);
			// Login given on the command line replaces the saved one
			if(iUsername != null)
				connection.setUsername(iUsername);
			// Only a missing switch keeps the saved value, so a bare -p, like a bare -u, replaces
			// it with an empty string.
			if(iPassword != null)
				connection.setPassword(iPassword);
				
			// Establish a connection
			try
			{
				// Any failure to open the connection ends the process and prints the exception's
				// message.
				connObj = connection.getConnection();
			} 
			catch (Exception e1) 
			{
				System.out.println("");
				System.out.println("Failed to establish a connection to ["+iConnectionName+"]");
				System.out.println("Error: ["+e1.getMessage()+"]");
				System.exit(-1);				
			}
			
		}
		
		// A fresh cancel flag is handed to the engine, and nothing in this runner sets it.
		CancelFlag cancelFlag = new CancelFlag();

		// Run SQL Script
		ScriptEngine consoleWindow = new ScriptEngine(	connection,
												            	  connObj,
												            	  null, 
												            	  cancelFlag,  
												            	  null, 
												            	  true,
												            	  false,
												            	  true,
												            	  true,
												            	  false,
												            	  false,
												            	  false,
												            	  iMaxResultsInt,
												            	  false,
												            	  iBinaryToHexBoolean);
		String iFileContents = "";
		
		//Read in File Contents
		{
			File iFile = new File(iFileName);
				iFileContents  = FileUtils2.readTextOrEmpty(iFile, iInputEncoding);
					
			// The file is read with the -i encoding, which stays null when not given; an empty
			// script is rejected the same way as an unreadable one.
			if(iFileContents == null || iFileContents.length() == 0)
			{
				System.out.println("");
				System.out.println("Failed to load script file ["+iFile.getAbsolutePath()+"]");
				System.exit(-1);								
			}			
		}
		
		//Set Text 
		consoleWindow.setScript(iFileContents);
		try
    {
	    // Execution errors are only printed, and output collection below still runs.
	    consoleWindow.execute3();
    }
    catch (Exception e1)
    {
	    e1.printStackTrace();
    }

	    
		//Write Results to Screen
		if(iOutput == null || iOutput.length() == 0)
		{
			// With no -o, the engine's output is gathered into a buffer and printed between blank
			// lines; errors while gathering are dropped silently and whatever was gathered is
			// still printed.
			StringBuilder out = new StringBuilder();
			try
      {
					consoleWindow.runStatement(new OutputWriter(out), false, false);
      }
      catch (Exception e)
      {
      }
			System.out.println("");
			System.out.println(out.toString());
			System.out.println("");
		}
		//Write Results to a File
		else if(!iOutput.equals("NONE"))
		{
			// Reached for any -o value other than NONE; the comparison is case-sensitive, so
			// -onone writes a file named none.
			StringBuilder out = new StringBuilder();
			try
      {
					consoleWindow.runStatement(new OutputWriter(out), false, false);
      }
      catch (Exception e)
      {
	      e.printStackTrace();
      }
			// The file is written even if runStatement failed, with whatever was collected.
			try
      {
					// Uses the -e encoding, which stays null when not given.
					FileUtils2.writeTextFile(new File(iOutput), iOutputEncoding, out);	      
      }
      catch (Exception e)
      {
	      e.printStackTrace();
      }
		}
		///END - Do Work
		
	}
	
	/**
	 * Registers the component library's license details twice, with the same company and product
	 * name but different keys, and sets the products used for the look-and-feel factory. It then
	 * loads the spreadsheet library license from a bundled resource.
	 */
	private static void initLicensing()
	{
		Lm.verifyLicense
		(
			ProductInfo.COMPANY, 
			ProductInfo.APP_NAME,
			":ZoRs9KPU.wIWMapJAPovI2qAbO:N9g"
		);		

		Lm.verifyLicense
		(
			ProductInfo.COMPANY, 
			ProductInfo.APP_NAME, 
			"Yt.9tpog9m4pop9WJfyo2NuffH53WSY2"
		);	

		LookAndFeelFactory.setProductsUsed(65535);
		
		loadLicenseFile();		
	}
	
	/**
	 * Walks the tree depth-first, descending into each subdirectory and adding each plain file
	 * whose whole name equals fileName plus .conn. listFiles gives null for a missing or
	 * unreadable folder; the resulting exception is caught and printed, so that folder contributes
	 * no matches.
	 */
	private static File findConnectionFiles(File file, String fileName)
	{
		File fileResult = null;
		try 
		{
			File[] files = file.listFiles();
			for(int i = 0; i < files.length; i++)
			{
				if(files[i] != null)
				{
					if(files[i].isDirectory())
						findConnectionFiles(files[i] , fileName);
					else if(files[i].getName().equals(fileName+".conn"))
						connectionFiles.add(files[i]);
				}
			}
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}		
		return fileResult;
	}			
	
	/*
	 * Load aspose java library license file
	 */
	private static void loadLicenseFile()
	{
		// [Begin] Laod Aspose Licensing
		InputStream stream = null;
		try
		{
			License asposeLicense = new License();								
			stream = AppLauncher.class.getClassLoader().getResourceAsStream("aspc.rav");
			asposeLicense.setLicense(stream);
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			// Closes the resource stream whether or not the license was applied; a null stream
			// from a missing resource is skipped.
			try
			{
				if(stream != null)
				{
					stream.close();
				}
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		// [End] Laod Aspose Licensing
	}
	
    /**
     * Lets an already activated install through without further checks. Otherwise it tries
     * activation with the stored key and company, and exits if activation fails, or if activation
     * succeeds but verifyBuildLicense rejects the activation data against the release date.
     */
    private static void checkCommandLineLicense()
    {
    	// Ensure valid license
        String scheme = ProductSettings.getLicenseKey();
        String authKey = ProductSettings.getLicenseCompany();
        boolean isactive = ProductSettings.isActivated();
    
        if(!isactive)
        {
	    	// Try Activation
	        if(ProductSettings.tryActivate(authKey, scheme))
	        {
	    		String resultMsg = "";
	    			
	    		// Verify Activation
	    		boolean valid = true;
	    		try 
	    		{
	    			// Any exception from verification counts as an invalid license.
	    			ActivationService.verifyBuildLicense(ProductSettings.getActivationHex(), authKey, 1, ProductInfo.RELEASE_DATE);
	    		} 
	    		catch (Exception e) 
	    		{
	    			valid = false;
	    		} 
	    			
	    	   // If invalid then don't activate
	    	   if(!valid)
	    	   {
	    			System.out.println("");
	    			System.out.println("Running scripts from command line is only allowed with a valid license or eval.");
	    			System.out.println("");
	       		System.exit(-1);
	    	   }
	        }
    		// Activation failed
	        else
	        {
    			System.out.println("");
    			System.out.println("Running scripts from command line is only allowed with a valid license or eval.");
    			System.out.println("");
       		 	System.exit(-1);
	        }
        }
    }	
    	
}
