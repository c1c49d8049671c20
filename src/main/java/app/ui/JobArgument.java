package app.ui;

import java.util.Objects;

/**
 * One argument of a scheduler job: its name, position, data type and value. The owner and
 * program or procedure that the job runs are given for context only.
 */
public class JobArgument {
    public String _name;
    public int order;
    public String dataType;
    public String _value;

    public JobArgument(String owner, String program, String name, int position, String type, String value) {
        this._name = name;
        this.order = position;
        this.dataType = type;
        this._value = value;
    }

    /**
     * Arguments are equal when name, position, type and value all match, so a changed argument
     * counts as removed and added again.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof JobArgument))
            return false;
        JobArgument a = (JobArgument) o;
        return order == a.order && Objects.equals(_name, a._name) && Objects.equals(dataType, a.dataType)
            && Objects.equals(_value, a._value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(_name, order, dataType, _value);
    }
}
