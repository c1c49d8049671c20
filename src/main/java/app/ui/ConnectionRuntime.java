/*
 * Script-facing session that resolves connection profiles stored as ".conn" files and opens them
 * through ServerConnection. Connections are looked up under the product's connections directory or
 * inside a named mounted folder, and can be listed by walking directories. A type string ("text",
 * "string", "excel") picks the reader or writer class. The ScriptRunner host receives printed
 * output and exit requests. Opened connections can be registered so that cleanup can disconnect
 * them later.
 */
package app.ui;

import com.torsalor.datastudio.schematree.MountedConnectionFolder;

import java.io.File;
import java.util.ArrayList;

public class ConnectionRuntime implements DatabaseSession {
	private ScriptRunner host;
	private File rootFolder;
	private ArrayList<ServerConnection> connections = new ArrayList<ServerConnection>();
	private ScriptOptions scriptCache;

	private ConnectionRuntime() {
	}

	/**
	 * A host is required, because print and exit delegate to it; a null host fails right away with
	 * a RuntimeException.
	 */
	public ConnectionRuntime(ScriptRunner host) {
		this.host = host;
		if (this.host == null) {
            throw new RuntimeException();
        }
		rootFolder = new File(ProductSettings.getConnectionsDir());
	}

	@Override
	public String getVersion() {
		return ProductInfo.APP_NAME + " " + ProductInfo.VERSION + " " + "AquaScript Runtime Environment";
	}
	
	@Override
	public DatabaseConnection getTable(String path) {
		// The path is relative to the connections directory and has no extension. For example,
		// "prod/main" resolves to <connectionsDir>/prod/main.conn.
		File f = new File(rootFolder, path + ".conn");
		if (ConnectionProfile.isProfileFile(f)) {
			return ServerConnection.openConnection(this, f);
		} else {
			throw new AppRuntimeException(DSMessages.CONNECTION_NOT_FOUND + " " + path);
		}
	}

	/**
	 * Returns the connection stored under the given path inside the mounted connection folder with the given name.
	 * @param archiveName mounted folder name
	 * @param connPath connection path
	 * @return  DatabaseConnection
	 */
	@Override
	public DatabaseConnection getColumn(String archiveName, String connPath) {
	    // check into mounted folders
		for(MountedConnectionFolder mf : MountedConnectionFolder.loadMounts(ProductSettings.getInstance2().readProperties())) {
		    // Only the first mount whose name matches is searched. The break leaves the loop even
		    // when that mount has no such file, so a later mount with the same name is never
		    // checked and the call throws.
		    if (!mf.getName().equals(archiveName)) continue;
			File f = new File(mf.getFolder(), connPath + ".conn");
			if (ConnectionProfile.isProfileFile(f)) {
				return ServerConnection.openConnection(this, f);
			}
			break;
		}
		throw new AppRuntimeException(DSMessages.CONNECTION_NOT_FOUND + " " + archiveName + ", " +connPath );
	}

	@Override
	public DatabaseConnection[] listTables (String path, boolean recursive) {
		File root = rootFolder;
		// A blank path lists from the connections root; otherwise the path is resolved under it.
		if (!GuiUtils.isBlank(path)) {
			root = new File(root, path);
		}
		ArrayList<DatabaseConnection> lst = new ArrayList<DatabaseConnection>();
		collectConnections(lst, root, recursive);
		return lst.toArray(new DatabaseConnection[lst.size()]);
	}
	
	@Override
	public DatabaseConnection[] listSchemaNodes() { 
		return listTables(null, true); 
	}
	
	/**
	 * A file is added only if it is a profile file. Inside a directory, files are always visited,
	 * but subdirectories are entered only when recursive is true. Nested calls pass true, so once
	 * a subdirectory has been entered the walk goes all the way down. A profile that fails to open
	 * is reported and skipped, so one bad file does not stop the listing.
	 */
	protected void collectConnections(ArrayList<DatabaseConnection> list, File root, boolean recursive) {
		if (root.isFile()) {
			if (ConnectionProfile.isProfileFile(root)) {
				try {
					list.add(ServerConnection.openConnection(this, root));
				} catch (Exception e) {
					reportError(e);
				}
			}
		} else if (root.isDirectory()) {
			File[] files = root.listFiles();
			if (files != null) {
				for (File f : files) {
					if (f.isFile() || (f.isDirectory() && recursive)) {
						collectConnections(list, f, true);
					}
				}
			}
		}
	}
	
	protected void reportError(Throwable x) {
		print(GuiUtils.stackTraceToString(x));
	}

	/**
	 * The type matching in these helpers ignores case, and a null type matches none of them.
	 */
	protected static boolean isStringType(String type) {
		return "string".equalsIgnoreCase(type);
	}

	protected static boolean isTextType(String type) {
		return "text".equalsIgnoreCase(type);
	}
	protected static boolean isExcelType(String type) { 
		return "excel".equalsIgnoreCase(type); 
	}
	
	@Override
	public ResultProvider getView(String type) {
		// Any unknown or null type throws a RuntimeException that names the unsupported format.
		if (isTextType(type)) {
			return new FileLineReaderSource();
		} else if (isStringType(type)) {
			return new StringScriptSource();
		} else if (isExcelType(type)) {
			return new ExcelRecordReader();
		} else {
            throw new RuntimeException(DSMessages.UNSUPPORTED_FORMAT + " " + type);
        }

	}

	@Override
	public ObjectVisitor2 getIndex(String type) {
		if (isTextType(type)) {
			return new FileLogWriter();
		} else if (isStringType(type)) {
			return new StringWriterCapture(); 
		} else if (isExcelType(type)) {
			return new ResultSetExporter(); 
		} else {
            throw new RuntimeException(DSMessages.UNSUPPORTED_FORMAT + " " + type);
        }
	}

	@Override
	public Formatter2 getConnectionStore() {
		return new PrefixSuffixFormatter();
	}
	
	@Override
	public ResultSetBuffer getProcedure(String spec) {
		ColumnStructure st = ColumnStructure.fromSpec(spec);
		return new ResultSetBuffer(st);
	}

	@Override
	public MessageSink getSequence(String file) {
		File loaderFile = new File(file);
		return openFileLoader(loaderFile);
	}

	public MessageSink openFileLoader(File file) {
	    if (!file.exists()) {
            throw new RuntimeException(DSMessages.FILE_NOT_FOUND + " " + file);
        }
		// A Subversion working copy is checked first and a CVS admin file second. If neither
		// applies, the method returns null rather than throwing.
		File f = SvnWorkspace.findWorkingCopyRoot(file);
		if (f != null) {
			return new SvnWorkspace(this, loadWorkbookSource(f));
		}
		f = CvsWorkspace.toAdminFile(file);
		if (f != null) {
			return new CvsWorkspace(this, loadWorkbookSource(f));
		}
		return null;
	}

	protected MountPoint loadWorkbookSource(File root) {
		// Mount points are loaded before lookup. A root with no versioned mount point throws an
		// exception instead of returning null.
		MountPoint.ensureLoaded();
		MountPoint mp = MountPoint.findVersioned(root);
		if (mp == null) throw new RuntimeException(DSMessages.NO_MOUNT + " " + root);
		return mp;
	}

	@Override
	public void exit() {
		host.exit();
	}

	public void registerConnection(ServerConnection conn) { 
		connections.add(conn); 
	}
	
	/**
	 * Every registered connection is asked to disconnect, and failures are swallowed so one bad
	 * connection does not stop the rest. The list itself is left unchanged.
	 */
	void cleanup() {
		for (ServerConnection conn : connections) {
			try {
				conn.disconnect();
			} catch (Throwable t) {
				// Ignore
			}
		}
	}

	public void printObject(Object val) {
		GuiUtils.print(val);
	}

	public static File[] toFiles(String[] lst) {
		int cnt = lst.length;
		File[] files = new File[cnt];
		for (int nf = 0; nf < cnt; nf++) {
			files[nf] = new File(lst[nf]);
		}
		return files;
	}

	public void print(Object value) {
		// A null value is printed as the text "null" instead of throwing.
		host.print(value == null ? "null" :value.toString());
	}

	@Override
	public ScriptOptions getMetadata() {
		// Options are created on the first call, and the same object is returned after that.
		if (scriptCache == null) {
            scriptCache = new ScriptOptions();
        }
		return scriptCache;
	}
}
