/*
 * A named resource consumer group entry whose toString returns the name, so it displays by name
 * wherever it is rendered through toString.
 */
package app.ui;

public class ConsumerGroup implements Cloneable {

    public String name;
    public String label;
    public String type;
    public String value;
    public String detail;

    public ConsumerGroup(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
