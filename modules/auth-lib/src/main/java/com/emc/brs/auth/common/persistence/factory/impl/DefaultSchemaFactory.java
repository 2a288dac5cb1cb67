/*
 * Builds Schema objects, either empty or parsed from a string of the form
 * name__v1_v2_v3_v4__description. The parser checks each piece in turn and raises a BRException
 * through buildException. That message always quotes the whole input, so a failure shows exactly
 * which string was rejected.
 */
package com.emc.brs.auth.common.persistence.factory.impl;

import com.emc.brs.auth.common.exception.BRException;
import com.emc.brs.auth.common.persistence.factory.SchemaFactory;
import com.emc.brs.auth.common.persistence.model.ProductVersion;
import com.emc.brs.auth.common.persistence.model.Schema;

public class DefaultSchemaFactory implements SchemaFactory {
    private static final String COMPONENT_SEPARATOR = "__";
    private static final String VERSION_PART_SEPARATOR = "_";

    @Override
    public Schema buildSchema() {
        return new Schema();
    }

    @Override
    public Schema buildSchema(String schemaString) throws BRException {
        try {
            // Splitting on the double underscore must yield exactly three pieces; e.g.
            // "auth__1_2_3_4__Initial schema" gives "auth", "1_2_3_4" and "Initial schema".
            // String.split drops trailing empty pieces, so an input ending in "__" fails the
            // count.
            String[] components = schemaString.split(COMPONENT_SEPARATOR);
            if (components.length != 3) {
                throw buildException(schemaString, "incorrect number of components", null);
            }
            String schemaName = components[0].trim();
            if (schemaName.length() == 0) {
                throw buildException(schemaString, "schema name cannot be empty", null);
            }
            String versionString = components[1].trim();
            if (versionString.length() == 0) {
                throw buildException(schemaString, "version cannot be empty", null);
            }
            // The version needs four underscore-separated integers, passed in order to
            // ProductVersion; "1_2_3_4" becomes 1, 2, 3, 4. Parts are not trimmed one by one, so a
            // space inside the version makes Integer.parseInt fail.
            String[] versionParts = versionString.split(VERSION_PART_SEPARATOR);
            if (versionParts.length != 4) {
                throw buildException(schemaString, "incorrect number of version parts: " + versionString, null);
            }
            ProductVersion version = new ProductVersion(
                    stringToInt(versionParts[0]),
                    stringToInt(versionParts[1]),
                    stringToInt(versionParts[2]),
                    stringToInt(versionParts[3]));
            String description = components[2].trim();
            if (description.length() == 0) {
                throw buildException(schemaString, "description cannot be empty", null);
            }
            Schema schema = new Schema();
            schema.setSchemaName(schemaName);
            schema.setDescription(description);
            schema.setProductVersion(version);
            return schema;
        } catch (BRException e) {
            // Rethrown as is so the validation errors built above keep their own message instead
            // of being wrapped again by the generic catch below.
            throw e;
        } catch (NumberFormatException e) {
            throw buildException(schemaString, "incorrect version number format", null);
        } catch (Exception e) {
            throw buildException(schemaString, e.getMessage(), e);
        }
    }

    private BRException buildException(String schemaString, String errorMsg, Exception cause) {
        String msg = "Cannot parse schema name, version and description from the schema: '" + schemaString + "'";
        if (errorMsg != null) {
            msg += (", error: " + errorMsg);
        }
        if (cause != null) {
            return new BRException(msg, cause);
        } else {
            return new BRException(msg);
        }
    }

    private int stringToInt(String value) {
        return Integer.parseInt(value);
    }
}
