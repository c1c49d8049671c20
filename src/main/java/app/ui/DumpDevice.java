/*
 * Holder for one dump device, filled through its public fields; isDisk compares against the
 * constant, so a null controlType simply counts as a tape.
 */
package app.ui;

/**
 * A backup (dump) device of the server. controlType is the device's control type as the server
 * stores it: "2" for a disk device, any other value for a tape.
 */
public class DumpDevice implements Cloneable {
    public String name;
    public String physicalName = "";
    public String controlType = "";
    public int megabytes;

    public DumpDevice(String name) {
        this.name = name;
    }

    public boolean isDisk() {
        return "2".equals(controlType);
    }

    public String getTypeString() {
        return isDisk() ? Messages.get("DumpDevice.typeDisk", "Disk") : Messages.get("DumpDevice.typeTape", "Tape");
    }
}
