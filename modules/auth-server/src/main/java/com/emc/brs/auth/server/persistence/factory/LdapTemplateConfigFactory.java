package com.emc.brs.auth.server.persistence.factory;

import com.emc.brs.auth.server.persistence.model.LdapTemplateConfig;

/**
 * Defines functional to achieve information to build a LdapTemplateConfig instance
 */
public interface LdapTemplateConfigFactory {

    /**
     * Achieves information to build a default LdapTemplateConfig instance
     *
     * @return  information to build a default LdapTemplateConfig instance
     */
    LdapTemplateConfig buildDefaultLdapTemplateConfig();
}
