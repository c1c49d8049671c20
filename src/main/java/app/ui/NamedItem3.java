package app.ui;

public class NamedItem3 implements Cloneable {

    public String name;
    public String label;
    public String type;
    public String value;
    public String detail;

    public NamedItem3(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
