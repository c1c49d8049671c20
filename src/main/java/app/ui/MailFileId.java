package app.ui;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Mail file names have the form "<id>.<sequence>". The id is a millisecond timestamp, and the
 * sequence counts ids created within that millisecond, starting at 1.
 */
public class MailFileId {
	private static ServiceLogger logger =  ServiceLogger.getCallerLogger();
    	
	private long id;
	private int sequence;
	private static long lastTimestamp = 0;
	private static int lastSequence = 0;
	private static long createdCount = 0;
	private static final String SEPARATOR = ".";
	
	public MailFileId(long id, int sequence) {
		super();
		this.id = id;
		this.sequence = sequence;
	}
	public MailFileId(MailFileId fileId) {
		this(fileId.getId(), fileId.getSequence());
	}

	
	public long getId() {
		return this.id;
	}
	public int getSequence() {
		return this.sequence;
	}
	/**
	 * Relative file name.
	 * @return String
	 */
	public String getFileName() {
		return formatName(this);
	}
	/**
	 * Return difference 'this' - arg for comparation.
	 *
	 * @param arg MailFileId
	 * @return long
	 */
	public long compareTo(MailFileId arg) {
		// Comparing against null yields this id, which is positive for any timestamp id.
		if (arg == null) {
			return this.getId();
		}
		long otherId = arg.getId();
		int otherSeq = arg.getSequence();
		long thisId  = this.getId();
		int thisSeq = this.getSequence();
		// The id decides first and the sequence only breaks ties. Callers rely only on the sign.
		long result = thisId - otherId; 
		if (result == 0)
			result = thisSeq - otherSeq; 
		return result;
	}
	/**
	 * Factory method. 
	 * @return MailFileId
	 */
	public synchronized static MailFileId create() {
		long mils = new Date().getTime();
		if (lastTimestamp != mils) {
			lastTimestamp = mils;
			lastSequence = 1;
		}else {
			lastSequence++;
		}
		MailFileId result = new MailFileId(lastTimestamp, lastSequence);
		createdCount++;
		if (logger.isDebugEnabled()) {
			logger.debug( "New mail file instance, " + createdCount + " [" + result.getFileName() + "] created." );
		}		
		return result;
	}
	
	private static String formatName(MailFileId db) {
		return db.getId() + SEPARATOR + db.getSequence();
	}
	static MailFileId parseFile(File f) {
		MailFileId result=null;
		if (f != null) {
			String name = f.getName();
			int len=name.length();
			int sepPos = name.indexOf(SEPARATOR);
			// The separator needs at least one character on each side: "1000.2" parses, while ".2"
			// and "1000." do not. Negative or non-numeric parts also give null and an error log.
			if (sepPos > 0 && sepPos+1 < len) {
				// id
				String idStr = name.substring(0,sepPos);
				// sequence
				String sequenceStr = name.substring(sepPos+1, len);
				long fileId = -1;
				int sequence = -1;
				try {fileId = Long.parseLong(idStr);} catch (Exception _x) {}
				try {sequence = Integer.parseInt(sequenceStr);} catch (Exception _x) {}
				if (fileId >= 0 && sequence >= 0) {
					result = new MailFileId(fileId, sequence);
				}
			}
			if (result == null) {
				logger.error("Failed to convert file ["+name+"] to mail-file.");
			}
		}
		return result;
	}
	/**
	 * Returns the mail files in the folder whose id and sequence are not greater than the 'from' argument. 
	 * @param folder File
	 * @param from MailFileId
	 * @return List (File)
	 */
	public static List<File> listFilesFrom(File folder, MailFileId from) {
		List<File> result = new ArrayList<File>();
		try {
			if (folder==null || !folder.exists() || !folder.isDirectory()) {
				return result;
			}
			// filter files
			File files[] = folder.listFiles();
			if (files != null && files.length > 0) {
				// parse file into mailFile and check the mailFile.id/sequence
				for (File f:files) {
					MailFileId mailFile = parseFile(f);
					// mailFile must not be greater than 'from'
					if (mailFile != null && (from == null || mailFile.compareTo(from) <= 0) ) {
						result.add(f);
					}
				}
			}
		}catch(Throwable t) {
			logger.error("Error look up mail file list - " + t.getMessage()); 
		}
		return result;
	}
	
	
}
