/*
 * Builds job-argument rows in two ways: from an explicit owner, program, name, position, type and
 * value, or from a routine's ParamInfo. It also gives them value-based equality, so rows can be
 * compared and kept in sets and maps.
 */
package app.ui;

import java.util.Objects;

/**
 * One argument of a scheduler job: its name, position, data type and value. The owner and
 * program or procedure that the job runs are its owner and qualifier. It is the argument row of
 * the job dialog, a QualifiedColumnDefinition whose default is the value it starts with.
 */
public class JobArgument extends QualifiedColumnDefinition {
    public int order;

    public JobArgument(String owner, String program, String name, int position, String type, String value) {
        // An empty string goes to the superclass as its fifth argument, and dataType is set
        // afterwards, so the given type replaces what the superclass stored.
        super(owner, program, name, position, "", value);
        this.order = position;
        this.dataType = type;
    }

    /**
     * The argument row of a routine parameter, at the parameter's maxLength as position.
     */
    public JobArgument(ParamInfo param) {
        super(param);
        // order copies maxLength, so two parameters with the same maxLength get the same order.
        this.order = param.maxLength;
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
        // Owner and program are not compared, so matching arguments of different jobs count as
        // equal.
        return order == a.order && Objects.equals(_name, a._name) && Objects.equals(dataType, a.dataType)
            && Objects.equals(_value, a._value);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal arguments share a hash.
        return Objects.hash(_name, order, dataType, _value);
    }
}
