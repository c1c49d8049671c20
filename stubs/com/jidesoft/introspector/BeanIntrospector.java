// Stand-in for JIDE's BeanIntrospector (a bean's read and write properties as PropertyTable rows), written from this project's callers.
package com.jidesoft.introspector;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import com.jidesoft.grid.Property;

public class BeanIntrospector {
    private final List<PropertyDescriptor> descriptors = new ArrayList<PropertyDescriptor>();

    /** Keeps the properties that have both a getter and a setter. */
    public BeanIntrospector(Class beanClass) throws IntrospectionException {
        for (PropertyDescriptor d : Introspector.getBeanInfo(beanClass).getPropertyDescriptors())
            if (d.getReadMethod() != null && d.getWriteMethod() != null)
                descriptors.add(d);
    }

    /** One property a descriptor, reading and writing the bean through its getter and setter. */
    public List<Property> createPropertyList(Object bean) {
        List<Property> list = new ArrayList<Property>();
        for (PropertyDescriptor d : descriptors)
            list.add(new BeanProperty(bean, d));
        return list;
    }

    static class BeanProperty extends Property {
        private final Object bean;
        private final Method getter, setter;

        BeanProperty(Object bean, PropertyDescriptor d) {
            super(d.getName(), d.getShortDescription(), d.getPropertyType());
            this.bean = bean;
            this.getter = d.getReadMethod();
            this.setter = d.getWriteMethod();
        }

        public Object getValue() {
            return call(getter);
        }

        public void setValue(Object value) {
            Object old = getValue();
            call(setter, value);
            firePropertyChange("value", old, value);
        }

        private Object call(Method m, Object... args) {
            try {
                return m.invoke(bean, args);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException(e.getCause());
            }
        }
    }
}
