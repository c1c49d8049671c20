/*
 * Builds DB2 LUW and Oracle SQL text to add, rename, resize, change autoextend on and drop a
 * tablespace datafile. Each method picks a dialect from the profile and appends clauses, inserting
 * batchSeparator between them. A dialect branch that is empty, or a profile that is neither
 * dialect, yields an empty string. Datafile attributes come from ColumnInfo2 fields: the path from
 * getDisplayValue, sizes in minValue, table, length and scale, the autoextend flag in targetName,
 * and the tablespace name in dataType (DB2) or remarks (Oracle). Sizes are divided by 1024 and
 * suffixed K.
 */
package app.ui;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class TablespaceSqlBuilder2
{
	public static String addDatafile(
		ConnectionProfile db, 
		TablespaceInfo tablespace, 
		ColumnInfo2 column,
		String batchSeparator,
		String ownerName,
		String tableName,
		boolean quoteIdentifiers)
	{
		StringBuilder sb =  new StringBuilder();
		
		if (db.isDb2Luw())
		{
			BigInteger sizeInK = null;
			try {
				// The DB2 size is parsed from the text in column.table; unparsable or null text
				// falls back to 0, and a value such as "2048000" becomes 2000K.
				sizeInK = new BigInteger(column.table);
			} catch(Exception e) {}
			
			//convert to kilobytes
			if (sizeInK != null) {
				try
				{ 
					sizeInK = sizeInK.divide(new BigInteger("1024"));
				}
				catch(Exception e) {}
			}else
			{
				sizeInK = new BigInteger("0");
			}

			// joinParts adds ownerName and tableName around the tablespace name, with no
			// separator.
			sb.append("ALTER TABLESPACE " + joinParts(ownerName, tableName, column.dataType));
			sb.append(batchSeparator + "ADD ( ");

			// With status "D", the container type from catalog and the size are written, for
			// example FILE '<path>' 2000K; otherwise only the quoted path goes inside ADD ( ).
			if (tablespace.status.equals("D"))
			{
				sb.append(column.catalog);
				sb.append(" '" + column.getDisplayValue(db) + "' " + sizeInK.toString() + "K");
			}
			else
				sb.append("'" + column.getDisplayValue(db) + "'");
			
			sb.append(" )");
		}
		else if (db.isOracle())
		{
			String metric = "K";
			BigInteger sizeInK = null;
						
			if (column.minValue != null)
			{
				// toBigInteger drops any fraction before the integer division, so 10485760 gives
				// SIZE 10240K.
				sizeInK = column.minValue.toBigInteger();
			} else
				sizeInK = BigInteger.ZERO;
			
			if (sizeInK != null) {
				try
				{ 
					sizeInK = sizeInK.divide(new BigInteger("1024"));
				}
				catch(Exception e) {}
			}
			
			sb.append("ALTER TABLESPACE " + joinParts(ownerName, tableName, column.remarks));

			// A fileCount of "TEMPORARY" selects TEMPFILE; any other value gives DATAFILE.
			if (tablespace.fileCount.equals("TEMPORARY"))
				sb.append(batchSeparator + "ADD TEMPFILE '");
			else
				sb.append(batchSeparator + "ADD DATAFILE '");

			sb.append(column.getDisplayValue(db));
			sb.append("' SIZE " + sizeInK.toString() + metric);

			// nullable true appends REUSE after the size.
			if (column.nullable)
				sb.append(" REUSE");
				
			// A null targetName adds no autoextend clause; "YES" adds AUTOEXTEND ON, and any other
			// value adds AUTOEXTEND OFF.
			if (column.targetName != null)
			{
				if (column.targetName.equals("YES")) //autoextend on
				{
					sb.append(batchSeparator+"AUTOEXTEND ON ");
					
					if (column.length != null)
					{
						sb.append("NEXT ");
						// The NEXT increment uses integer division, so 1048576 becomes NEXT 1024K.
						BigInteger incSize = column.length.toBigInteger();
						if (incSize != null)
						{
							try
							{
								incSize = incSize.divide(new BigInteger("1024"));
							} catch (Exception e)
							{
							}
							sb.append(incSize.toString());
						}
						sb.append(metric+" ");
					}
					if (column.scale != null) 
					{// aka maxSize
						sb.append("MAXSIZE ");
						// A scale of -1 means UNLIMITED. Otherwise divide(divisor, 2) uses
						// rounding mode 2, ceiling, at the dividend's own scale: 1536 gives 2K,
						// and 1536.00 gives 1.50K.
						if (column.scale.longValue() == -1)
						{
							sb.append("UNLIMITED");
						}
						else 
						{
							sb.append(column.scale.divide(new BigDecimal("1024"), 2).toString());
							sb.append(metric);
						}
					}
					
				}
				else //autoextend off
				{
					sb.append(batchSeparator+"AUTOEXTEND OFF ");
				}
				
			}
		}
		
		return sb.toString();
	}
	
	public static String renameDatafile(
		ConnectionProfile db, 
		TablespaceInfo tablespace, 
		ColumnInfo2 column,
		String newFileName,
		String batchSeparator,
		String ownerName,
		String tableName,
		boolean quoteIdentifiers)
	{
		StringBuilder sb =  new StringBuilder();
		
		if (db.isDb2Luw())
		{
		}
		else if (db.isOracle())
		{
			sb.append("ALTER TABLESPACE " + joinParts(ownerName, tableName, column.remarks));

			if (tablespace.fileCount.equals("TEMPORARY"))
				sb.append(batchSeparator + "RENAME TEMPFILE '");
			else
				sb.append(batchSeparator + "RENAME DATAFILE '");

			sb.append(column.getDisplayValue(db));
			sb.append("'");
			
			// A null newFileName emits the literal placeholder '<new_filename>' in the TO clause.
			if (newFileName == null)
				sb.append(batchSeparator +"\tTO '<new_filename>'");
			else
				sb.append(batchSeparator +"\tTO '"+newFileName+"'");
		}
		
		return sb.toString();
	}
	
	public static String resizeDatafile(
		ConnectionProfile db, 
		TablespaceInfo tablespace, 
		ColumnInfo2 column,
		BigInteger newSizeInKb,
		String batchSeparator,
		String ownerName,
		String tableName,
		boolean quoteIdentifiers)
	{
		StringBuilder sb = new StringBuilder();
			
		// The incoming value is still divided by 1024 before the K suffix, so 2097152 gives 2048K;
		// a null value gives 0K.
		long newSize = 0;
		
		if (newSizeInKb != null) {
			try{
				newSize = newSizeInKb.divide(new BigInteger("1024")).longValue();
			}catch(Exception e) {}
		}

		if (db.isDb2Luw())
		{
			sb.append("ALTER TABLESPACE " + joinParts(ownerName, tableName, column.dataType));
			sb.append(batchSeparator);			
			// The container type from catalog is written before the quoted path inside RESIZE ( ).
			sb.append("RESIZE ( "+column.catalog+" '");
			sb.append(column.getDisplayValue(db));
			sb.append("' "+newSize+"K");
			sb.append( " )");
		}
		else if (db.isOracle())
		{
			// Oracle resizes through ALTER DATABASE on the file alone, without naming the
			// tablespace.
			sb.append("ALTER DATABASE ");
			if (tablespace.fileCount.equals("TEMPORARY"))
				sb.append(batchSeparator + "TEMPFILE '");
			else
				sb.append(batchSeparator + "DATAFILE '");
			
			sb.append(column.getDisplayValue(db));
			sb.append("' RESIZE "+newSize+"K");
		}
		
		return sb.toString();
	}
	
	
	public static String alterAutoextend(
		ConnectionProfile db, 
		TablespaceInfo tablespace, 
		ColumnInfo2 column,
		String batchSeparator,
		String ownerName,
		String tableName,
		boolean quoteIdentifiers)
	{
		StringBuilder sb = new StringBuilder();
		
		String metric = "K";
		BigInteger size = null;
		
		if (column.minValue != null)
		{
			try
			{
				size =
					column.minValue.divide(
						new BigDecimal("1024"),
						2
						).toBigInteger();
			} catch (Exception e)
			{
				size = null;
			}
		}

		if (db.isOracle())
		{
			sb.append(

				"ALTER DATABASE ");

			if (tablespace.fileCount.equals("TEMPORARY"))
				sb.append(batchSeparator + "TEMPFILE '");
			else
				sb.append(batchSeparator + "DATAFILE '");

			sb.append(column.getDisplayValue(db));
			sb.append("'");

			if (column.targetName != null)
			{
				// ON is written only when "YES" comes with a NEXT or a MAXSIZE value; only "NO"
				// writes OFF, and any other case leaves the statement ending at the file name.
				if (column.targetName.equals("YES")
					&& ((column.length != null) || (column.scale != null)))
					//auto extend on command
				{
					sb.append(batchSeparator + "AUTOEXTEND ON ");

					if (column.length != null)
					{
						sb.append("NEXT ");
						BigInteger incSize = column.length.toBigInteger();
						if (incSize != null)
						{
							try
							{
								incSize = incSize.divide(new BigInteger("1024"));
							} catch (Exception e)
							{
							}
							sb.append(incSize.toString());
						}
						sb.append(metric + " ");
					}

					if (column.scale != null)
					{ // aka maxsize
						sb.append("MAXSIZE ");
						if (column.scale.longValue() == -1)
						{
							sb.append("UNLIMITED");
						}
						else
						{
							// Like addDatafile, this rounds up at the dividend's scale, so 1048577
							// gives MAXSIZE 1025K.
							sb.append(column
								.scale.divide(new BigDecimal("1024"), 2)
								.toString());
							sb.append(metric);
						}
					}
				}
				else if (
					column.targetName.equals("NO")) // autoExtend off command
				{
					sb.append(batchSeparator + "AUTOEXTEND OFF ");
				}
			}

		}
		
		
		return sb.toString();
	}
	
	public static String dropDatafile(
		ConnectionProfile db, 
		ColumnInfo2 column,
		String batchSeparator,
		String ownerName,
		String tableName,
		boolean quoteIdentifiers,
		boolean commentSingleLine)
	{
		StringBuilder sb = new StringBuilder();
			
		if (db.isDb2Luw())
		{			
			sb.append("ALTER TABLESPACE " + joinParts(ownerName, tableName, column.dataType));
			sb.append(batchSeparator);
			
			// Only the container types FILE and DEVICE are written before the path; any other
			// catalog value gives just the quoted path.
			if ((column.catalog.equals("FILE")) || (column.catalog.equals("DEVICE")))
				sb.append("DROP ( "+column.catalog+" '"); 
			else
				sb.append("DROP ( '");
			sb.append(column.getDisplayValue(db));
			sb.append("' )");
		}
		else if (db.isOracle())
		{
		}
		
		return sb.toString();
	
	}
	
	/**
	 * The three strings are joined in the order owner, name, table with nothing between them, so
	 * "A", "B", "C" gives "ABC".
	 */
	private static String joinParts(String ownerName, String tableName, String columnName) 
	{
		StringBuilder sb = new StringBuilder();
		sb.append(ownerName);
		sb.append(columnName);
		sb.append(tableName);
		return sb.toString();
	}
}
