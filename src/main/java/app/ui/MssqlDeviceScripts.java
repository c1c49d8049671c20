/*
 * Builds the text of Sybase ASE system procedure calls that add or drop a dump device. Each method
 * checks connection.isSybaseAse() and returns an empty string for any other connection. Device
 * names pass through SqlValueUtils.doubleChar with the single-quote character before being placed
 * inside quotes.
 */
package app.ui;

public final class MssqlDeviceScripts {

    public static String createDeviceScript(ConnectionProfile connection,
                     DumpDevice device,
                     String lineBreak,
                     String GO,
                     String comment,
                     boolean paddedEquals)
    {
        StringBuilder script = new StringBuilder();
        
        if (connection.isSybaseAse()) {
            
            // controlType "2" gives a disk device with name and physical name; any other value
            // gives a tape device that also takes a size. For a disk named d1 at path p with
            // lineBreak "\n", the result is sp_addumpdevice 'disk', 'd1' followed by a new line
            // holding , 'p'.
            if (device.controlType.equals("2")) {
            
                script.append("sp_addumpdevice 'disk', '" + SqlValueUtils.doubleChar(device.name, '\'') + "'");
                script.append(lineBreak + " , '" + SqlValueUtils.doubleChar(device.physicalName, '\'') + "'");
            
            } else {

                // tape device
                script.append("sp_addumpdevice 'tape', '" + SqlValueUtils.doubleChar(device.name, '\'') + "'");
                script.append(lineBreak + " , '" + SqlValueUtils.doubleChar(device.physicalName, '\'') + "'");
                // megabytes is appended as its plain string form, unquoted.
                script.append(lineBreak + " , " + device.megabytes);
                
            }
            
        }

        return script.toString();
    }
    

    public static String dropDeviceScript(ConnectionProfile connection,
                         DumpDevice device,
                         String lineBreak,
                         String GO,
                         String comment,
                         boolean paddedEquals,
                         boolean checkIfExists)
    {
        StringBuilder script = new StringBuilder();

        if (connection.isSybaseAse()) {
            
            // The drop passes only the logical name, as the named @logicalname argument.
            script.append("sp_dropdevice @logicalname = '" + SqlValueUtils.doubleChar(device.name, '\'') + "'");
        
        }
        return script.toString();
    }
    
    public static String dropDeviceWithPhysicalName(ConnectionProfile connection,
                         DumpDevice device,
                         String lineBreak,
                         String GO,
                         String comment,
                         boolean physical)
    {
        StringBuilder script = new StringBuilder();

        if (connection.isSybaseAse()) {
            // Emits the drop call, a GO line, then lines carrying @logicalname and @physicalname;
            // breaks here are literal \n characters.
            script.append("sp_dropdevice @logicalname = '" + SqlValueUtils.doubleChar(device.name, '\'') + "'");
            script.append("\nGO\n");
            script.append("\n , @logicalname = '" + SqlValueUtils.doubleChar(device.name, '\'') + "'");
            script.append("\n , @physicalname = '" + SqlValueUtils.doubleChar(device.physicalName, '\'') + "'");
            
        }
        return script.toString();
    }
    

}
