package com.emc.brs.auth.client.api;

import java.util.List;

public interface BRSecurityAdminToken extends BRSecurityToken {

    String getIssuer();

    String getSubject();

    /**
     * Returns the first value of an attribute. This method is useful when there is only one value prsent for the
     * attribute.
     * <p>
     * @param name The attribute name.
     * @return The attribute value. Return null if it is not present.
     */
    String getAttributeValue(String name);

    /**
     * Returns the full list of attribute values of an attribute. This method is useful when there are more than one
     * value prsent for the attribute.
     * <p>
     * @param name The attribute name.
     * @return The attribute value. Return null if it is not present.
     */
    List<String> getAttributeValueList(String name);
}
