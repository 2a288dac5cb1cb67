/*
 * Authenticates a client against NetWorker with credentials taken from the request headers and, on
 * success, gives it a new HTTP session whose id is returned. sessionConnect calls performLogin,
 * which turns any failure of assertValidNetWorkerLogin into false. That assertion needs both the
 * global login check and the admin check to pass. sessionClose ends the caller's session.
 */
package com.emc.nw.business;

import com.emc.nw.common.nwrestapi.impl.GlobalApi;
import com.emc.nw.common.nwrestapi.impl.InternalApi;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.services.CommonBaseWS;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.http.auth.AuthenticationException;
import org.springframework.stereotype.Service;

@Service
public class NwConnectBusiness extends CommonBaseWS {
   private static final Log log = LogFactory.getLog(NwConnectBusiness.class);
   /**
    * Both adapters are made once per service instance and shared by every login call.
    */
   private final GlobalApi globalAdapter = new GlobalApi();
   private final InternalApi internalAdapter = new InternalApi();
   protected HttpServletRequest request;

   /**
    * This method is used to authenticate the client with networker
    * 
    * @param request
    * @return
    * @throws AuthenticationException
    */
   public String sessionConnect(HttpServletRequest request) throws AuthenticationException {
      String nwUser = request.getHeader("nw-user");
      String nwPass = request.getHeader("nw-pass");
      log.debug("Authenticating through NW.");
      // no auth server is named: the REST API checks the credentials with the one it is configured with
      boolean loginSuccess = performLogin(request.getLocalAddr(), nwUser, nwPass, request.getLocalPort(), null, null);
      nwPass = null;
      if (loginSuccess) {
         // The prior session is dropped before a new one is made, so the id returned is always of
         // a session created after this login succeeded.
         HttpSession oldSession = request.getSession(false);
         if (oldSession != null) {
            oldSession.invalidate();
         }
         HttpSession httpSession = request.getSession(true);
         return httpSession.getId();
      }
      log.debug("Authentication with nw was unsuccessfull.");
      // The caller learns only that login failed, because performLogin logs the cause and returns
      // false.
      throw new AuthenticationException("Authentication with nw was unsuccessfull.");
   }

   /**
    * Returns true only when the assertion returns normally; any exception, including
    * AuthenticationException, is logged and gives false.
    */
   private boolean performLogin(String host, String nwUser, String nwPass, int port, String authcIp, String authcPort) {
      try {
         this.assertValidNetWorkerLogin(host, nwUser, nwPass, port, authcIp, authcPort);
         return true;
      } catch (Exception ex) {
         log.error("Failed to authentciate nw credentials for " + nwUser, ex);
         return false;
      }
   }

   private void assertValidNetWorkerLogin(String host, String username, String password, int port, String authcIp, String authcPort)
         throws Exception, AuthenticationException {
      boolean isUserAuthorized = false;
      boolean isAdmin = false;

      try {
         try {
            isUserAuthorized = globalAdapter.validateNwLogin(host, username, password, port, authcIp, authcPort);
         }catch (Exception e) {
            log.error("NetWorker login failed: " + e.getMessage());
            throw new AuthenticationException("Authentication Invalid");
         }
      } catch (Throwable e) {
         throw e;
      }
      // The admin check also runs when the global check returned false without throwing.
      isAdmin = internalAdapter.validateAdminLogin(new NwRestApiInfo(host, username, password, port, "", authcIp, authcPort));
      // Both must hold: a user who passes the global check but not the admin check reaches the
      // throw below.
      if (isUserAuthorized && isAdmin) {
         return;
      }
      log.error("NetWorker login failed with given credentials - not admin");
      throw new AuthenticationException("Authentication Invalid");
   }

   /**
    * This method is used to disconnect a connected session.
    * 
    * @param request
    */
   public void sessionClose(HttpServletRequest request) {
      // getSession() with no argument returns the current session or creates one.
      HttpSession httpSession = request.getSession();
      if (httpSession != null) {
         httpSession.invalidate();
      }
   }
}
