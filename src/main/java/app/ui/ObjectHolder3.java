/*
 * Holds an object set at construction and returns it unchanged.
 */
package app.ui;

public class ObjectHolder3 extends ObjectHolder2
{

    public ObjectHolder3(Object obj) {
        _object = obj;
    }

    @Override
    public Object getObject() {
        return _object;
    }
}
