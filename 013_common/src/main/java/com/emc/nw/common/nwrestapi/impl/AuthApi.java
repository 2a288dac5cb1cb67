package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.AuthApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.AuthResponse;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource.Builder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class AuthApi extends NwRestApiBase implements AuthApiif {

   private static final Log log = LogFactory.getLog(GlobalApi.class);
   private static final String AUTH_RESPONSE_SSO_USER="sso_username:";
   private static final String AUTH_RESPONSE_SSO_JWT="jwt:";
   
   public AuthApi()
   {
      super();
   }
   @Override
   public AuthResponse validateAuthCWithUserNameAndPassword(String host, String port, String user, String pass, String tenant, String domain)
         throws UnsupportedEncodingException {
      Builder service=null;
      service = buildAuthCWebResourceForBasicAuth(host, port,user,pass, "application/json", "application/json", false);
      if(tenant!=null)
    	  service.header("tenant",tenant);
      if(domain!=null)
    	  service.header("domain",domain);
      
      ClientResponse resp = (ClientResponse)service.post(ClientResponse.class,"{}");
      AuthResponse authResponse = null;
      if(resp.getStatusInfo().getFamily() == ClientResponse.Status.OK.getFamily())
      {
    	  ObjectMapper objectMapper = new ObjectMapper();
    	  try
          {
    		  authResponse = objectMapper.readValue(resp.getEntityInputStream(),AuthResponse.class);
    		  authResponse.setIssuer(getIssuerFromResponse(resp));
    		  authResponse.setUserName(user);
          }
          catch(Exception e)
          {
        	  log.error("Couldn't convert auth response for basic auth to json string: ",e);
          }
      }
      else
      {
    	  log.error("Validation of admin credentials failed. Response Status Family = " + resp.getStatusInfo().getFamily() + " does not equal " + ClientResponse.Status.OK.getFamily());
      }
      return authResponse;
   }

   @Override
   public AuthResponse validateAuthCWithAuthCode(String host, String port, String authCode, String issuer) throws McuiException
   {
	  log.info("validateAuthCWithAuthCode");
      Builder service=null;
      service = buildAuthCWebResourceForOAuth(host, port, authCode, issuer,"application/json", "application/json", false);
      ClientResponse resp = (ClientResponse)service.post(ClientResponse.class,"{}");
      AuthResponse authResponse = null;
      
      try {
         if(resp.getStatusInfo().getFamily() == ClientResponse.Status.OK.getFamily())
         {
        	 ObjectMapper objectMapper = new ObjectMapper();
             authResponse = objectMapper.readValue(resp.getEntityInputStream(),AuthResponse.class);
             String token = authResponse.getToken();
             String[] tokenSplit = token.split(",");
             for(int i=0; i<=tokenSplit.length-1; i++)
             {
                if(tokenSplit[i].startsWith(AUTH_RESPONSE_SSO_USER))
                {
                   authResponse.setUserName(tokenSplit[i].substring(tokenSplit[i].indexOf(AUTH_RESPONSE_SSO_USER) + AUTH_RESPONSE_SSO_USER.length()));
                }
                else if(tokenSplit[i].startsWith(AUTH_RESPONSE_SSO_JWT))
                {
                   authResponse.setToken(tokenSplit[i].substring(tokenSplit[i].indexOf(AUTH_RESPONSE_SSO_JWT) + AUTH_RESPONSE_SSO_JWT.length()));
                }
             }
       		 authResponse.setIssuer(getIssuerFromResponse(resp));
         }
         else
         {
            log.error("Validation of authcode failed. Response Status Family = " + resp.getStatusInfo().getFamily() + " does not equal " + ClientResponse.Status.OK.getFamily());
            throw NWUtils.getExceptionFromResponse(resp,"Validation of authcode failed.");
         }
      }
      catch(Exception e)
      {
    	 if(e instanceof McuiException)
    		 throw (McuiException) e;
    	  else {
    	     log.error("Validation of authcode failed. " + e.getMessage());
    		 throw new McuiException("Validation of authcode failed.");
    	  }
      }
      return authResponse;

   }

   /**
    * The users of the directory domain of tenant on the auth server (in data.user_list); the
    * request carries token when given, else the user's name and password.
    */
   public AuthResponse getUsers(String host, String port, String user, String pass, String tenant, String domain, String token)
         throws McuiException {
      return queryDirectory(host, port, user, pass, tenant, domain, token, "users");
   }

   /**
    * The groups of the directory domain of tenant on the auth server (in data.group_list); the
    * request carries token when given, else the user's name and password.
    */
   public AuthResponse getGroups(String host, String port, String user, String pass, String tenant, String domain, String token)
         throws McuiException {
      return queryDirectory(host, port, user, pass, tenant, domain, token, "groups");
   }

   private AuthResponse queryDirectory(String host, String port, String user, String pass, String tenant, String domain,
         String token, String entries) throws McuiException {
      log.debug("Querying the " + entries + " of domain " + domain + " of tenant " + tenant);
      AuthResponse authResponse = null;
      try {
         String authHeader = (token != null) ? BEARER + token
               : "Basic " + new String(Base64.encodeBase64((user + ":" + pass).getBytes()));
         Builder service = buildAuthCWebResource(host, port, "/sec/query/tenants/" + URLEncoder.encode(tenant, "UTF-8")
               + "/ldaps/" + URLEncoder.encode(domain, "UTF-8") + "/" + entries, authHeader, "application/json", "application/json");
         ClientResponse resp = service.get(ClientResponse.class);
         if (resp.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily()) {
            throw NWUtils.getExceptionFromResponse(resp, "Could not fetch the " + entries + " of domain " + domain + ".");
         }
         ObjectMapper objectMapper = new ObjectMapper();
         objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
         authResponse = objectMapper.readValue(resp.getEntityInputStream(), AuthResponse.class);
      }
      catch (Exception e) {
         if (e instanceof McuiException)
            throw (McuiException) e;
         log.error("Could not fetch the " + entries + " of domain " + domain + ". " + e.getMessage());
         throw new McuiException("Could not fetch the " + entries + " of domain " + domain + ".");
      }
      return authResponse;
   }

   private String getIssuerFromResponse(ClientResponse resp)
   {
      String issuer = null;
      for(Map.Entry<String, List<String>> entry : resp.getHeaders().entrySet())
      {
         if(entry.getKey().equals("issuer"))
         {
    		 issuer = entry.getValue().get(0);
    		 break; 
         }
      }
      return issuer;
   }


}
