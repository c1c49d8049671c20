/*
 * Declares the contract for a permission object that holds a nickname, description, integer flags
 * and enabled state, plus Formatter2-typed members, grants, denies and owners with add, remove and
 * indexed accessors, and getAdded and getRemoved results.
 */
package app.ui;

public interface PermissionSet {

    void setNickname(String value);

    String getNickname();

    void setFlags(int ... value);

    int[] getFlags();

    int indexOfFlag(int flag);

    void setEnabled(boolean enable);

    void addMember(Formatter2 value);

    Formatter2 getMemberSet();

    void setMemberAt(int index, Formatter2 value);

    Formatter2 getMemberAt(int index);

    void addGrant(Formatter2 choice);

    Formatter2 getGrants();

    void addDeny(Formatter2 choice);

    Formatter2 getDenies();

    void addOwner(Formatter2 choice);

    Formatter2 getOwners();

    void removeMember(Formatter2 choice);

    Formatter2 getAdded();

    void removeGrant(Formatter2 choice);

    Formatter2 getRemoved();

    void setDescription(String value);
}
