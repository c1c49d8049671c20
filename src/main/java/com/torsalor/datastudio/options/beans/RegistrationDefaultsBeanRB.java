/*
 * Supplies the display names and short descriptions for the fifteen driver parameter properties of
 * RegistrationDefaultsBean, as a list-based resource bundle. Each property contributes two
 * entries: its bare property name maps to a display name, and the same name with .shortDescription
 * appended maps to a description. Every value is fetched through Messages.get, which is passed a
 * message key and an English text. The first-column keys equal the bean's property names as
 * spelled in driverLabelsByKey, case included, and must stay that way for the two classes to line
 * up.
 */
package com.torsalor.datastudio.options.beans;

import java.util.ListResourceBundle;

import app.ui.Messages;

/**
 * Because it extends ListResourceBundle, callers read entries through the inherited getString or
 * getObject, and a key not listed in getContents makes those calls throw MissingResourceException.
 * ListResourceBundle reads getContents on the first lookup and keeps the resulting table, so the
 * Messages.get calls below run once per bundle instance and not on every lookup.
 */
public class RegistrationDefaultsBeanRB extends ListResourceBundle {
    /**
     * Override of getContents.  Display names and short descriptions of the bean properties
     */
    @Override
    protected Object[][] getContents(){
        // Builds a fresh array of thirty key/value pairs, two per property, in the same order as
        // driverLabelsByKey. The English text passed for every display name is Driver Parameter,
        // and every description gets the same sentence; only the message keys differ. For example,
        // oracle8i_DriverParameter is looked up with
        // RegistrationDefaultsBeanRB.categoryOracle8i_DriverParameter, and its description uses
        // that key with Descr appended. The message key's casing need not follow the property key:
        // mySQL_DriverParameter uses categoryMySQL_DriverParameter.
        return new Object[][] {

                {"oracle9i10g_DriverParameter",
                    Messages.get("RegistrationDefaultsBeanRB.categoryOracle9i10g_DriverParameter", "Driver Parameter")},

                {"oracle9i10g_DriverParameter.shortDescription", Messages.get("RegistrationDefaultsBeanRB.categoryOracle9i10g_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"oracle8i_DriverParameter",
                    Messages.get("RegistrationDefaultsBeanRB.categoryOracle8i_DriverParameter", "Driver Parameter")},

                {"oracle8i_DriverParameter.shortDescription", Messages.get("RegistrationDefaultsBeanRB.categoryOracle8i_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"DB2i_DriverParameter", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryDB2i_DriverParameter", "Driver Parameter")},

                {"DB2i_DriverParameter.shortDescription", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryDB2i_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"DB2_7_DriverParameter", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryDB2_7_DriverParameter", "Driver Parameter")},

                {"DB2_7_DriverParameter.shortDescription", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryDB2_7_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"DB2_8_DriverParameter", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryDB2_8_DriverParameter", "Driver Parameter")},

                {"DB2_8_DriverParameter.shortDescription", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryDB2_8_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"SQL2k_DriverParameter", Messages.get(
                    "RegistrationDefaultsBeanRB.categorySQL2k_DriverParameter", "Driver Parameter")},

                {"SQL2k_DriverParameter.shortDescription", Messages.get(
                    "RegistrationDefaultsBeanRB.categorySQL2k_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"SQL7_DriverParameter", Messages.get(
                    "RegistrationDefaultsBeanRB.categorySQL7_DriverParameter", "Driver Parameter")},

                {"SQL7_DriverParameter.shortDescription", Messages.get(
                    "RegistrationDefaultsBeanRB.categorySQL7_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"sybaseASE_DriverParameter", Messages.get(
                    "RegistrationDefaultsBeanRB.categorySybaseASE_DriverParameter", "Driver Parameter")},

                {"sybaseASE_DriverParameter.shortDescription", Messages.get(
                    "RegistrationDefaultsBeanRB.categorySybaseASE_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"sybaseAny_DriverParameter", Messages.get(
                    "RegistrationDefaultsBeanRB.categorySybaseAny_DriverParameter", "Driver Parameter")},

                {"sybaseAny_DriverParameter.shortDescription", Messages.get(
                    "RegistrationDefaultsBeanRB.categorySybaseAny_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"sybaseIQ_DriverParameter", Messages.get(
                    "RegistrationDefaultsBeanRB.categorySybaseIQ_DriverParameter", "Driver Parameter")},

                {"sybaseIQ_DriverParameter.shortDescription", Messages.get(
                    "RegistrationDefaultsBeanRB.categorySybaseIQ_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"IFX_DriverParameter", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryIFX_DriverParameter", "Driver Parameter")},

                {"IFX_DriverParameter.shortDescription", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryIFX_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"PG_DriverParameter", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryPG_DriverParameter", "Driver Parameter")},

                {"PG_DriverParameter.shortDescription", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryPG_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"mySQL_DriverParameter", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryMySQL_DriverParameter", "Driver Parameter")},

                {"mySQL_DriverParameter.shortDescription", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryMySQL_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"derby_DriverParameter", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryDerby_DriverParameter", "Driver Parameter")},

                {"derby_DriverParameter.shortDescription", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryDerby_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},

                {"generic_DriverParameter", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryGeneric_DriverParameter", "Driver Parameter")},

                {"generic_DriverParameter.shortDescription", Messages.get(
                    "RegistrationDefaultsBeanRB.categoryGeneric_DriverParameterDescr", "Defines Default Driver Parameter String for Server Registration")},
        };
    }
}
