/*
 * Holds the header fields of one backup set as plain strings, plus a list of its files, and turns
 * the backup type code into a display label. Callers fill the public fields directly; no field is
 * parsed or checked here, so a numeric value stays the text it was read as.
 */
package app.ui;

import java.util.ArrayList;

public class BackupSetInfo {

	public String backupName;
	public String backupDescription;
	public String backupType;
	public String backupPath;
	public String backupUser;
	public String backupServer;
	public String backupDatabase;
	public String backupDate;
	public String expirationDate;
	public String backupSize;
	public String flags;
	public String position;
	public String firstLsn;
	public String lastLsn;
	public String checkpointLsn;
	public String databaseBackupLsn;
	public String backupStartDate;
	public String backupFinishDate;
	public String sortOrder;
	public String codePage;
	public String unicodeLocale;
	public String unicodeSort;
	public String compatibilityLevel;
	public String softwareVersionMajor;
	public String softwareVersionMinor;
	public String softwareBuild;
	public String machineName;
	public String recoveryModel;
	public String serverName;
	public String backupSetGuid;
	public String firstFamily;
	public String lastFamily;
	public String familySequence;
	public String hasBulkLogged;
	public String isSnapshot;
	public String isDamaged;
	public String hasBackupChecksums;

	/**
	 * Raw list of the set's file entries; this class only creates it and never reads or adds to
	 * it, so callers fill it.
	 */
	public ArrayList files = new ArrayList();
	
	/**
	 * Maps the type code to a label through Messages, with the English literal passed as the
	 * default text; for example backupType "5" gives the Differential Database label.
	 */
	public String getTypeString() {
		// Stays empty for a null type and for any code without a branch, such as "3" or "9".
		String result = "";
		if (backupType != null) {
			// Compares with equals on the string, so " 1" or "01" does not match and falls through
			// to the empty result.
			if (backupType.equals("1")) {
				result = Messages.get("AFBackupContent.Enum-Database", "Database");
			} else if (backupType.equals("2")) {
				result = Messages.get("AFBackupContent.Enum-TransactionLog",
						"Transaction Log");
			} else if (backupType.equals("4")) {
				result = Messages.get("AFBackupContent.Enum-File", "File");
			} else if (backupType.equals("5")) {
				result = Messages.get("AFBackupContent.Enum-DifferentialDatabase",
						"Differential Database");
			} else if (backupType.equals("6")) {
				result = Messages.get("AFBackupContent.Enum-DifferentialFile",
						"Differential File");
			} else if (backupType.equals("7")) {
				result = Messages.get("AFBackupContent.Enum-Partial", "Partial");
			} else if (backupType.equals("8")) {
				result = Messages.get("AFBackupContent.Enum-DifferentialPartial",
						"Differential Partial");
			}
		}
		return result;
	}

}
