/*
 * SynonymInfo subtype that passes every constructor argument unchanged to its parent. Its display
 * name is the Messages text for type.Nickname, read once when the class loads.
 */
package app.ui;

public final class NicknameType extends SynonymInfo implements Cloneable {
    public static final String NICKNAME = Messages.get("type.Nickname", "Nickname");

    public NicknameType(String name, String schema, String catalog, String targetCatalog, String targetSchema, String targetName, int type) {
        super(name, schema, catalog, targetCatalog, targetSchema, targetName, type);
    }

    @Override
    public String getDisplayName() {
        return NICKNAME;
    }
}
