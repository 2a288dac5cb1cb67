/*
 * Starts VM restores on the NW server by POSTing a JSON recover operation to a protected VM
 * backup, or to one clone instance of it when a clone id is given. Each public method gets its
 * target from buildURL, which uses the inherited credentialed /v3 builder, then serializes its
 * request object with Jackson, leaving out empty values, and sends it through callNwRecover.
 * recoverVmBackup reduces the reply to whether it was 201 Created and closes it.
 * recoverVmAppBackup returns the open Response and logs its body with the guest passwords removed.
 * The Spring bean is prototype-scoped, so each lookup gets a new instance.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.nwrestapi.RestoreApiif;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VMwareVmOpAppRecover;
import com.emc.nw.model.nwrestapi.VMwareVmOpRecover;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.ws.rs.client.Entity;
import jakarta.ws.rs.client.Invocation;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;

@Service("RestoreApi")
@Scope("prototype")
public class RestoreApi extends NwRestApiBase implements RestoreApiif {

  private static final Log log = LogFactory.getLog(RestoreApi.class);

  /**
   * Returns true only when the server answers 201 Created; any other status returns false, and the
   * response is closed before returning.
   */
  public boolean recoverVmBackup(NwRestApiInfo host, String vmUuid, String backupId, String cloneId,
      VMwareVmOpRecover vmwareVmOpRecover) {

    boolean recoverStarted = false;

    log.info("Start recovery of protected VM backup for vcenter '" + host.getvCenter() + "', vmUuid '" + vmUuid + "', backupId '"
        + backupId + "'");

    Invocation.Builder service = buildURL(host, vmUuid, backupId, cloneId);

    String body = configureRecoverJsonBody(vmwareVmOpRecover);
    log.info("Recover BODY = " + body);

    Response startResponse = callNwRecover(service, body);

    if (startResponse.getStatus() == Response.Status.CREATED.getStatusCode()) {
      recoverStarted = true;
    }

    NwRestClientSingleton.closeResponse(startResponse);

    log.debug("Exiting.");

    return recoverStarted;
  }

  /**
   * Returns the open Response, so the caller owns it and must close it, for example with
   * NwRestClientSingleton.closeResponse. getVmGuestLogin() must not be null, since both passwords
   * are read from it.
   */
  public Response recoverVmAppBackup(NwRestApiInfo host, String vmUuid, String backupId, String cloneId,
      VMwareVmOpAppRecover vmwareVmOpAppRecover) {

    log.info("Start app recovery of protected VM backup for vcenter '" + host.getvCenter() + "', vmUuid '" + vmUuid
        + "', backupId '" + backupId + "'");

    Invocation.Builder service = buildURL(host, vmUuid, backupId, cloneId);

    String body = configureRecoverJsonBody(vmwareVmOpAppRecover);
    // Only the logged copy is masked: the admin password first, then the user password in that
    // result, while the unmasked body is what gets posted.
    String logBody = hidePassword(body, TARGETVMADMINUSERPASSWORD,
        vmwareVmOpAppRecover.getVmGuestLogin().getTargetVmAdminUserPassword());
    logBody = hidePassword(logBody, TARGETVMUSERPASSWORD, vmwareVmOpAppRecover.getVmGuestLogin().getTargetVmUserPassword());
    log.info("Recover BODY = " + logBody);

    return callNwRecover(service, body);
  }

  /**
   * Uses the seven-argument builder: JSON in both directions, credentials on, verbose off and the
   * URI logged at info level.
   */
  private Invocation.Builder buildURL(NwRestApiInfo host, String vmUuid, String backupId, String cloneId) {

    Invocation.Builder service = null;

    if (!(cloneId == null) && !cloneId.equals("")) {
      log.info("2. Querying /global/vmware/vcenters/ ...");
      service = buildWebResource(host, "/global/vmware/vcenters/" + host.getvCenter() + "/protectedvms/" + vmUuid
          + "/backups/" + backupId + "/instances/" + cloneId + "/op/recover", MediaType.APPLICATION_JSON,
          MediaType.APPLICATION_JSON, false, true, false);
    } else {
      log.info("1. Querying /global/vmware/vcenters/ ...");
      service = buildWebResource(host,
          "/global/vmware/vcenters/" + host.getvCenter() + "/protectedvms/" + vmUuid + "/backups/" + backupId
              + "/op/recover",
          MediaType.APPLICATION_JSON, MediaType.APPLICATION_JSON, false, true, false);
    }

    return service;
  }

  /**
   * NON_EMPTY drops null and empty fields from the JSON. If serialization fails, the error is
   * logged and an empty string is returned, and that string is still posted by callNwRecover.
   */
  private String configureRecoverJsonBody(VMwareVmOpRecover vmwareVmOpRecover) {

    String jsonVMwareVmOpRecover = "";

    ObjectMapper mapperObj = new ObjectMapper();
    mapperObj.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);

    try {
      jsonVMwareVmOpRecover = mapperObj.writeValueAsString(vmwareVmOpRecover);
    } catch (Exception e) {
      log.error("Couldn't convert vmwareVmOpRecover info to json string: ", e);
    }

    return jsonVMwareVmOpRecover;
  }

  /**
   * Follows the same rules as the VMwareVmOpRecover overload, for the app recover request type.
   */
  private String configureRecoverJsonBody(VMwareVmOpAppRecover vmwareVmOpAppRecover) {

    String jsonVMwareVmOpAppRecover = "";

    ObjectMapper mapperObj = new ObjectMapper();
    mapperObj.setSerializationInclusion(JsonInclude.Include.NON_EMPTY);

    try {
      jsonVMwareVmOpAppRecover = mapperObj.writeValueAsString(vmwareVmOpAppRecover);
    } catch (Exception e) {
      log.error("Couldn't convert vmwareVmOpAppRecover info to json string: ", e);
    }

    return jsonVMwareVmOpAppRecover;
  }

  /**
   * Posts the prepared JSON string as application/json and returns the response unclosed; on 201
   * the Location header is logged.
   */
  private Response callNwRecover(Invocation.Builder service, String body) {

    log.debug("Calling nw recover post...");

    Response startResponse = service.post(Entity.json(body));
    log.info("Recover start response status: " + startResponse.getStatusInfo().getStatusCode() + " "
        + startResponse.getStatusInfo().getReasonPhrase());

    if (startResponse.getStatus() == Response.Status.CREATED.getStatusCode()) {

      URI locationURI = startResponse.getLocation();
      log.info("Recover URI = " + locationURI);
    }

    log.debug("Exiting.");
    return startResponse;
  }
}
