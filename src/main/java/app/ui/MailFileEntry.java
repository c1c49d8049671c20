package app.ui;

import java.io.File;
import java.util.Date;

public class MailFileEntry {
	private File file;
	private MailFileId info;
	
	private MailMessage2 mail;

	public MailFileEntry(File file, MailFileId info, MailMessage2 mail) {
		this.file = file;
		this.info = info;
		this.mail = mail;
	}

	/**
	 * Retrieve the file.
	 * 
	 * @return the file
	 */
	public File getFile() {
		return file;
	}

	/**
	 * Retrieve the date held by the file id.
	 * 
	 * @return the date
	 */
	public Date getDate() {
		// Date(long) reads the id as milliseconds since the epoch; an id of 0 gives the epoch
		// itself.
		return new Date(info.getId());
	}

	/**
	 * Retrieve the file name.
	 * 
	 * @return the file name
	 */
	public String getFileName() {
		return info.getFileName();
	}

	/**
	 * Retrieve the mail.
	 * 
	 * @return the mail
	 */
	public MailMessage2 getMail() {
		return mail;
	}

	/**
	 * Retrieve the sender.
	 * 
	 * @return the sender's address
	 */
	public String getSender() {
		return getMail().getFrom();
	}

	/**
	 * Retrieve the list of addresses.
	 * 
	 * @return the list of addresses
	 */
	public String[] getAddresses() {
		return getMail().getTo();
	}

	/**
	 * Retrieve the addresses joined into one text.
	 * 
	 * @return the addresses text
	 */
	public String getAddressesText() {
		String[] items = getAddresses();
		return getMail().joinAddresses(items);
	}

	/**
	 * Retrieve the email subject label.
	 * 
	 * @return the message subject
	 */
	public String getSubject2() {
		return getMail().getSubject();
	}

	/**
	 * Return true the entry date is earlier than the
	 * given entry.
	 * <p>
	 * Note: If this method is passed a null value it returns
	 * true; that null is earlier than all entries.
	 * 
	 * @return true is earlier than the given entry
	 */
	public boolean isEarlierThan(MailFileEntry entry) {
		boolean earlier = true;
		if (entry != null) {
			// Ordering comes from MailFileId.compareTo, not from getDate.
			earlier = info.compareTo(entry.info) < 0L;
		}
		return earlier;
	}

	/**
	 * Delete the mail directory and the files in it.
	 */
	void deleteFiles() {
		// The mail directory is named by getFileName() and sits inside getFile().
		File mailDir = new File(getFile(), getFileName());
		File[] parts = mailDir.listFiles();
		if (parts != null) {
			// Files are deleted first because File.delete fails on a directory that is not empty.
			// A null from listFiles (not a directory, or an I/O error) goes straight to the
			// directory delete.
			for (File part : parts) {
				part.delete();
			}
		}
		mailDir.delete();
	}

}
