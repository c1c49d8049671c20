/*
 * Builds Sybase ASE device scripts (disk resize, disk init with an optional mirror, sp_dropdevice
 * and DISK REINIT) from a column definition whose fields carry the device settings: name, prefix
 * as the physical name, catalog as vdevno, minValue as a size in bytes, length as vstart, suffix
 * as the mirror path, and enabled and defaultValue. Each method returns an empty string unless the
 * session is Sybase ASE.
 */
package app.ui;

import java.math.BigInteger;

public final class DiskScriptGenerator
{
    public static String resizeDiskScript(ConnectionProfile session, ColumnDefinition3 configParameter,
        String terminator, String quote, String variablePrefix, boolean bJustifyLeft)
    {
        StringBuilder script = new StringBuilder();

        if(session.isSybaseAse() == true)
        {
            final String pageBoundryStr = "2048";
            BigInteger pageBoundryBigInt = new BigInteger(pageBoundryStr);
            // BigInteger division converts bytes to 2048-byte pages and truncates, so 10,000,000
            // bytes gives 4882 pages.
            BigInteger newValueInPagesBigInt = configParameter.minValue.divide(pageBoundryBigInt);

            script.append("disk resize name = '" + configParameter.name + "'" +
                ", size = " + newValueInPagesBigInt.toString());
        }

        return script.toString();
    }

    public static String initDiskScript(ConnectionProfile session, ColumnDefinition3 configParameter,
        String terminator, String quote, String variablePrefix, boolean bJustifyLeft)
    {
        StringBuilder script = new StringBuilder();

        final String pageBoundryStr = "2048";
        BigInteger pageBoundryBigInt = new BigInteger(pageBoundryStr);
        // The division runs before the Sybase check, so minValue must be non-null for every
        // session type.
        BigInteger newValueInPagesBigInt = configParameter.minValue.divide(pageBoundryBigInt);
        if(session.isSybaseAse() == true)
        {
            // Names and paths pass through SqlValueUtils.doubleChar with the quote character
            // before they are placed inside single-quoted literals.
            script.append("disk init name = '" + SqlValueUtils.doubleChar(configParameter.name, '\'') + "'");
            script.append(terminator + " , physname = '" + SqlValueUtils.doubleChar(configParameter.prefix, '\'') + "'");
            script.append(terminator + " , vdevno = " + configParameter.catalog);
            script.append(terminator + " , size = " + newValueInPagesBigInt.toString());

            // A length of -1 means there is no start offset, and the vstart clause is left out.
            if(configParameter.length != -1)
            {
                script.append(terminator + " , vstart = " + configParameter.length);
            }

            // A non-empty suffix adds a second batch, after a GO line, that mirrors the new device
            // to that path.
            if((configParameter.suffix != null) && (configParameter.suffix.length() > 0))
            {
                script.append("\nGO\n");
                script.append("disk mirror name = '" + SqlValueUtils.doubleChar(configParameter.name, '\'') + "'");
                script.append(terminator + " , mirror = '" + SqlValueUtils.doubleChar(configParameter.suffix, '\'') + "'");

                // When enabled is false the mirror gets write = noserial; otherwise that clause is
                // omitted.
                if(configParameter.enabled == false)
                {
                    script.append(terminator + " , write = noserial");
                }
            }
        }

        return script.toString();
    }

    public static String dropDeviceScript(ConnectionProfile session, ColumnDefinition3 configParameter,
        String terminator, String quote, String variablePrefix, boolean bJustifyLeft, boolean droppingFiles)
    {
        StringBuilder script = new StringBuilder();

        if(session.isSybaseAse() == true)
        {
            // Switches to master and ends that batch with the terminator on its own line before
            // the drop call.
            script.append("USE master\n" + terminator + "\n");
            script.append("sp_dropdevice '" + SqlValueUtils.doubleChar(configParameter.name, '\'') + "'");
        }

        return script.toString();
    }

    public static String reinitDiskScript(ConnectionProfile session,
        ColumnDefinition3 configParameter, String terminator)
    {
        StringBuilder script = new StringBuilder();

        if(session.isSybaseAse() == true)
        {
            script.append("USE master ");
            script.append("\n");
            script.append(terminator);
            script.append("\n");
            script.append("DISK REINIT ");
            script.append("NAME='" + configParameter.name + "', ");
            script.append("PHYSNAME='" + configParameter.prefix + "', ");
            script.append("VDEVNO=" + configParameter.catalog + ", ");
            script.append("SIZE=");
            script.append("'");
            // The size is a quoted kilobyte value: minValue, read as bytes, is converted by
            // toKilobytes and suffixed with K.
            script.append(SqlAlterDatabase.toKilobytes(configParameter.minValue.toString(), SizeUnit.SIZE_BYTES));
            script.append("K");
            script.append("', ");
            // defaultValue supplies the controller type, and the statement closes with the
            // terminator on its own line.
            script.append("CNTRLTYPE=" + configParameter.defaultValue + " ");

            script.append("\n");
            script.append(terminator);
            script.append("\n");
        }

        return script.toString();
    }
}
