/*
 * Groups application-specific recovery connectors; the SAP HANA one turns user parameters and a
 * recovery object into a HANA backup configuration derived from the client. The client's backup
 * config is converted into an XmlSAPBackupConfig each time it is needed, overlaid with
 * credentials, then handed to a SAPHANA helper either for a database status check or for a lockbox
 * update. init must run before validate, getAppInfoParams or process, since those read the client,
 * the recovery object and the helper that init stores.
 */
package com.emc.nw.webapi.schema;

import com.emc.nw.webapi.AppAwareConnector;
import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.remoteagent.SAPHANA;
import com.emc.nw.webapi.xml.XmlClient;
import com.emc.nw.webapi.xml.XmlRecoverApp;
import com.emc.nw.webapi.xml.XmlSAPBackupConfig;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.BadRequestException;

import org.springframework.beans.PropertyAccessor;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * Class wrapping all the application specific implementations for recovery
 */
public class AppSpecificConnectors {
  /**
   * SAP HANA specific implementation. This class has all the SAP HANA specific
   * implementation for recovery.
   */
  public static class HANAConnector implements AppAwareConnector {
    /**
     * Supplied at construction and passed on to the SAPHANA helper built in init.
     */
    private WebAuth auth;
    private Map<String, Object> appSpecParams;
    private XmlClient client;
    private XmlRecoverApp recover;
    private SAPHANA hana;

    public HANAConnector(final WebAuth auth) {
      this.auth = auth;
    }

    @Override
    public void init(final XmlClient client, final XmlRecoverApp recover) {
      this.client = client;
      this.recover = recover;
      // The helper is created only here, so calling other methods before init leaves hana, client
      // and recover null.
      hana = new SAPHANA(auth, client.getRev1Hostname(), recover.getServer());
    }

    @Override
    public void validate(final Map<String, Object> parameters) throws WebApiException {
      String database = null;

      // All five property names listed by ApplicationType.SAP_HANA must be present as keys; their
      // values may still be null, in which case the matching config field is set to null.
      if (parameters.keySet()
          .containsAll(ApplicationType.SAP_HANA.getAppPropertiesForValidation())) {
        Object param = parameters.get("database");
        if (param != null) {
          database = param.toString();
        }

        XmlSAPBackupConfig config = getConfig(client);
        config.setUser(extractParam(parameters, "user"));
        config.setPassword(extractParam(parameters, "password"));
        String key = extractParam(parameters, "storeKey");
        config.setStoreKey(key);
        // Key-based login is switched on exactly when a storeKey value was supplied; a map holding
        // storeKey mapped to null leaves it off.
        config.setKeyEnabled(key != null);
        config.setHdbsqlUser(extractParam(parameters, "hdbsqlUser"));
        hana.validateDbStatus(config, database);
      } else {
        throw new BadRequestException("Mandatory parameters missing.");
      }
    }

    /**
     * Returns the value's toString form, or null when the key is absent or mapped to null.
     */
    private String extractParam(Map<String, Object> parameters, String paramName) {
      Object param = parameters.get(paramName);
      if (param != null) {
        return param.toString();
      }
      return null;
    }

    @Override
    public ApplicationType getAppType() {
      return ApplicationType.SAP_HANA;
    }

    @Override
    public Map<String, Object> getAppInfoParams() throws WebApiException {
      // Reads storeKey reflectively from the recovery object; only whether it is present is
      // reported, never its value.
      PropertyAccessor dest = PropertyAccessorFactory.forBeanPropertyAccess(recover);
      // A new map is built on each call and also kept in the field, replacing any earlier result.
      appSpecParams = new HashMap<String, Object>();
      XmlSAPBackupConfig config = getConfig(client);
      appSpecParams.put("HANA_MDC", config.getMDC());
      appSpecParams.put("HANA_INSTANCE", config.getInstance());
      appSpecParams.put("HANA_SID", config.getSid());
      appSpecParams.put("hana_key_used", dest.getPropertyValue("storeKey") != null);
      return appSpecParams;
    }

    private XmlSAPBackupConfig getConfig(final XmlClient client) {
      // Only clients whose backup type is exactly SAP HANA are accepted; any other type, including
      // null, throws IllegalArgumentException.
      if ("SAP HANA".equals(client.getRev1BackupType())) {
        ObjectMapper mapper = new ObjectMapper();
        // Jackson's convertValue maps the client's stored backup config onto an
        // XmlSAPBackupConfig.
        XmlSAPBackupConfig config = mapper.convertValue(client.getBackupConfig(),
            XmlSAPBackupConfig.class);
        return config;
      }
      throw new IllegalArgumentException("Invalid client type is referenced.");
    }

    @Override
    public void process() throws WebApiException {
      XmlSAPBackupConfig config = getConfig(client);
      PropertyAccessor source = PropertyAccessorFactory.forBeanPropertyAccess(recover);

      // Unlike validate, the credentials here come from the recovery object's properties cast to
      // String, and tenant-admin mode is always cleared before the lockbox update.
      config.setUser((String) source.getPropertyValue("user"));
      String key = (String) source.getPropertyValue("storeKey");
      config.setStoreKey(key);
      config.setTenantAdmin(false);
      config.setKeyEnabled(key != null);
      config.setPassword((String) source.getPropertyValue("password"));
      config.setHdbsqlUser((String) source.getPropertyValue("hdbsqlUser"));

      hana.updateLockbox(config);
    }
  }
}
