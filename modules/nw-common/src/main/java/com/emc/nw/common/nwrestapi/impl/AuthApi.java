/*
 * Wraps the HTTP API of an authentication server: signing in by name and password or by an auth
 * code, querying a tenant's directory domain, and reading, adding, changing and deleting local
 * users, groups, tenants, LDAP configurations and options, plus a password change and the sign-in
 * banner. Most calls go through callAuthC, which builds a request from the base class, sends it
 * with the given method and JSON body inside callNw, turns a non-2xx answer into McuiException and
 * returns the answer's "data" node. The to*Info methods map that JSON onto UserGroupInfo, and the
 * to* methods write UserGroupInfo fields back onto JSON. No state is kept between calls apart from
 * constant path pieces; each call gets its host, port and credentials as arguments.
 */
package com.emc.nw.common.nwrestapi.impl;

import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.AuthApiif;
import com.emc.nw.common.util.NWUtils;
import com.emc.nw.model.AuthResponse;
import com.emc.nw.model.UserGroupInfo;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource.Builder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.logging.LogFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class AuthApi extends NwRestApiBase implements AuthApiif {

   private static final Log log = LogFactory.getLog(GlobalApi.class);
   /**
    * Prefixes of the comma-separated fields in the token that auth-code sign-in returns;
    * validateAuthCWithAuthCode takes the user name and the JWT from the text after them.
    */
   private static final String AUTH_RESPONSE_SSO_USER="sso_username:";
   private static final String AUTH_RESPONSE_SSO_JWT="jwt:";
   // the auth server's API version below /auth-server/api, and the scheme it takes a JWT under
   private static final String AUTHC_API_V1 = "/v1";
   private static final String JWT_BEARER = "JWTBearer ";
   /**
    * Resource paths that go after AUTHC_API_V1; idPath appends "/{id}" to address one entry.
    */
   private static final String USERS = "/sec/users";
   private static final String GROUPS = "/sec/groups";
   private static final String TENANTS = "/sec/config/tenants";
   private static final String LDAPS = "/sec/config/ldaps";
   private static final String OPTIONS = "/sec/local/config/options";
   
   public AuthApi()
   {
      super();
   }
   /**
    * Signs in with Basic credentials and returns null rather than throwing when the server refuses
    * or the answer can't be read, so callers must check for null. The issuer comes from the
    * answer's headers, and the user name comes from the argument, not from the answer.
    */
   @Override
   public AuthResponse validateAuthCWithUserNameAndPassword(String host, String port, String user, String pass, String tenant, String domain)
         throws UnsupportedEncodingException {
      Builder service=null;
      service = buildAuthCWebResourceForBasicAuth(host, port,user,pass, "application/json", "application/json", false);
      // The tenant and domain headers are sent only when given; a null leaves the header out
      // entirely.
      if(tenant!=null)
    	  service.header("tenant",tenant);
      if(domain!=null)
    	  service.header("domain",domain);
      
      // The POST body is an empty JSON object; the credentials travel in headers only.
      ClientResponse resp = service.post(ClientResponse.class,"{}");
      AuthResponse authResponse = null;
      // Only the status family is compared, so any 2xx status such as 201 counts as success, not
      // just 200.
      if(resp.getStatusInfo().getFamily() == ClientResponse.Status.OK.getFamily())
      {
    	  ObjectMapper objectMapper = new ObjectMapper();
    	  try
          {
    		  // A body that can't be mapped is logged and leaves authResponse null, the same
    		  // result as a refused sign-in.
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

   /**
    * Unlike the Basic sign-in, this path throws McuiException on every failure instead of
    * returning null.
    */
   @Override
   public AuthResponse validateAuthCWithAuthCode(String host, String port, String authCode, String issuer) throws McuiException
   {
	  log.info("validateAuthCWithAuthCode");
      Builder service=null;
      service = buildAuthCWebResourceForOAuth(host, port, authCode, issuer,"application/json", "application/json", false);
      ClientResponse resp = service.post(ClientResponse.class,"{}");
      AuthResponse authResponse = null;
      
      try {
         if(resp.getStatusInfo().getFamily() == ClientResponse.Status.OK.getFamily())
         {
        	 ObjectMapper objectMapper = new ObjectMapper();
             authResponse = objectMapper.readValue(resp.getEntityInputStream(),AuthResponse.class);
             String token = authResponse.getToken();
             // The returned token bundles several fields, e.g. "sso_username:alice,jwt:abc" gives
             // user name "alice" and token "abc". Fields with neither prefix are ignored. If no
             // "jwt:" field is present, the token keeps the whole bundled string. A null token
             // throws here and ends up as the generic McuiException below.
             String[] tokenSplit = token.split(",");
             for(int i=0; i<=tokenSplit.length-1; i++)
             {
                if(tokenSplit[i].startsWith(AUTH_RESPONSE_SSO_USER))
                {
                   // After startsWith has matched, indexOf is 0, so the substring just drops the
                   // prefix.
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
            // Thrown inside the try, this McuiException reaches the catch below, which rethrows it
            // unchanged.
            throw NWUtils.getExceptionFromResponse(resp,"Validation of authcode failed.");
         }
      }
      catch(Exception e)
      {
    	 // McuiException passes through as is. Anything else, such as a mapping error or a null
    	 // token, is logged and replaced by a generic McuiException without a status.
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

   /**
    * Builds GET /v1/sec/query/tenants/{tenant}/ldaps/{domain}/{entries}, with entries being
    * "users" or "groups". Tenant and domain are form-encoded, so "a b" becomes "a+b".
    * URLEncoder.encode fails on a null tenant or domain.
    */
   private AuthResponse queryDirectory(String host, String port, String user, String pass, String tenant, String domain,
         String token, String entries) throws McuiException {
      log.debug("Querying the " + entries + " of domain " + domain + " of tenant " + tenant);
      String failure = "Could not fetch the " + entries + " of domain " + domain + ".";
      return callNw(log, failure, () -> {
         // A token takes precedence over name and password. The Basic value is Base64 of
         // "user:pass": for user "admin" and password "x" it is "YWRtaW46eA==". getBytes uses the
         // platform's default charset, which matters for non-ASCII names and passwords.
         String authHeader = (token != null) ? JWT_BEARER + token
               : "Basic " + new String(Base64.encodeBase64((user + ":" + pass).getBytes()));
         Builder service = buildAuthCWebResource(host, port, AUTHC_API_V1 + "/sec/query/tenants/" + URLEncoder.encode(tenant, "UTF-8")
               + "/ldaps/" + URLEncoder.encode(domain, "UTF-8") + "/" + entries, authHeader, "application/json", "application/json");
         ClientResponse resp = service.get(ClientResponse.class);
         if (resp.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily()) {
            throw NWUtils.getExceptionFromResponse(resp, failure);
         }
         // The whole answer is mapped onto AuthResponse, whereas callAuthC keeps only its "data"
         // node.
         return readJson(resp, AuthResponse.class);
      });
   }

   /**
    * The local users of the auth server (GET sec/users), each with its id, name, details and full DN.
    */
   public List<UserGroupInfo> getUsers(String host, String port, String token) throws McuiException {
      List<UserGroupInfo> users = new ArrayList<UserGroupInfo>();
      // path returns a missing node when "user_list" is absent, and iterating over it yields
      // nothing, so the result is then an empty list.
      for (JsonNode user : callAuthC(host, port, JWT_BEARER + token, "GET", USERS, null, "Could not fetch the users.").path("user_list")) {
         users.add(toUserInfo(user, false));
      }
      return users;
   }

   /**
    * The local user of id (GET sec/users/{id}); with details also its first and last name, e-mail
    * and whether it is enabled.
    */
   public UserGroupInfo getUser(String host, String port, String token, String id, boolean details) throws McuiException {
      // Lists map users without details; here the caller chooses whether the name, e-mail and
      // enabled fields are read as well.
      return toUserInfo(callAuthC(host, port, JWT_BEARER + token, "GET", idPath(USERS, id), null, "Could not fetch user " + id + "."), details);
   }

   /**
    * Adds a local user (POST sec/users) with the name, password (pd) and other fields given.
    */
   public void addUser(String host, String port, String token, UserGroupInfo userInfo) throws McuiException {
      // A fresh node receives only the non-null fields of userInfo, so fields left null are
      // omitted from the new user.
      callAuthC(host, port, JWT_BEARER + token, "POST", USERS, toUser(new ObjectMapper().createObjectNode(), userInfo),
            "Could not add user " + userInfo.getName() + ".");
   }

   /**
    * Sets the given fields of the local user of id (GET, then PUT sec/users/{id}); the fields left
    * null keep their values.
    */
   public void updateUser(String host, String port, String token, String id, UserGroupInfo userInfo) throws McuiException {
      String failure = "Could not update user " + id + ".";
      // The current user is fetched first and changed in place. The PUT therefore sends back every
      // field the server returned, including ones this class never maps, and only overwrites the
      // non-null fields of userInfo. The cast requires "data" to be a JSON object.
      JsonNode user = callAuthC(host, port, JWT_BEARER + token, "GET", idPath(USERS, id), null, failure);
      callAuthC(host, port, JWT_BEARER + token, "PUT", idPath(USERS, id), toUser((ObjectNode) user, userInfo), failure);
   }

   /**
    * Deletes the local user of id (DELETE sec/users/{id}).
    */
   public void deleteUser(String host, String port, String token, String id) throws McuiException {
      callAuthC(host, port, JWT_BEARER + token, "DELETE", idPath(USERS, id), null, "Could not delete user " + id + ".");
   }

   /**
    * The local groups of the auth server (GET sec/groups).
    */
   public List<UserGroupInfo> getGroups(String host, String port, String token) throws McuiException {
      List<UserGroupInfo> groups = new ArrayList<UserGroupInfo>();
      // As with users, an absent "group_list" yields an empty list.
      for (JsonNode group : callAuthC(host, port, JWT_BEARER + token, "GET", GROUPS, null, "Could not fetch the groups.").path("group_list")) {
         groups.add(toGroupInfo(group));
      }
      return groups;
   }

   /**
    * The local group of id (GET sec/groups/{id}).
    */
   public UserGroupInfo getGroup(String host, String port, String token, String id) throws McuiException {
      return toGroupInfo(callAuthC(host, port, JWT_BEARER + token, "GET", idPath(GROUPS, id), null, "Could not fetch group " + id + "."));
   }

   /**
    * Adds a local group (POST sec/groups).
    */
   public void addGroup(String host, String port, String token, UserGroupInfo groupInfo) throws McuiException {
      callAuthC(host, port, JWT_BEARER + token, "POST", GROUPS, toGroup(new ObjectMapper().createObjectNode(), groupInfo),
            "Could not add group " + groupInfo.getName() + ".");
   }

   /**
    * Sets the given fields of the local group of id (GET, then PUT sec/groups/{id}); its members stay.
    */
   public void updateGroup(String host, String port, String token, String id, UserGroupInfo groupInfo) throws McuiException {
      String failure = "Could not update group " + id + ".";
      // Same fetch-then-PUT pattern as updateUser, so unmapped fields such as the members are sent
      // back as they were read.
      JsonNode group = callAuthC(host, port, JWT_BEARER + token, "GET", idPath(GROUPS, id), null, failure);
      callAuthC(host, port, JWT_BEARER + token, "PUT", idPath(GROUPS, id), toGroup((ObjectNode) group, groupInfo), failure);
   }

   /**
    * Deletes the local group of id (DELETE sec/groups/{id}).
    */
   public void deleteGroup(String host, String port, String token, String id) throws McuiException {
      callAuthC(host, port, JWT_BEARER + token, "DELETE", idPath(GROUPS, id), null, "Could not delete group " + id + ".");
   }

   /**
    * The tenants of the auth server (GET sec/config/tenants).
    */
   public List<UserGroupInfo> getTenants(String host, String port, String token) throws McuiException {
      List<UserGroupInfo> tenants = new ArrayList<UserGroupInfo>();
      // An absent "tenant_list" yields an empty list.
      for (JsonNode tenant : callAuthC(host, port, JWT_BEARER + token, "GET", TENANTS, null, "Could not fetch the tenants.").path("tenant_list")) {
         tenants.add(toTenantInfo(tenant));
      }
      return tenants;
   }

   /**
    * The tenant of id (GET sec/config/tenants/{id}).
    */
   public UserGroupInfo getTenant(String host, String port, String token, String id) throws McuiException {
      return toTenantInfo(callAuthC(host, port, JWT_BEARER + token, "GET", idPath(TENANTS, id), null, "Could not fetch tenant " + id + "."));
   }

   /**
    * Adds a tenant (POST sec/config/tenants).
    */
   public void addTenant(String host, String port, String token, UserGroupInfo tenantInfo) throws McuiException {
      callAuthC(host, port, JWT_BEARER + token, "POST", TENANTS, toTenant(new ObjectMapper().createObjectNode(), tenantInfo),
            "Could not add tenant " + tenantInfo.getName() + ".");
   }

   /**
    * Sets the given fields of the tenant of id (GET, then PUT sec/config/tenants/{id}).
    */
   public void updateTenant(String host, String port, String token, String id, UserGroupInfo tenantInfo) throws McuiException {
      String failure = "Could not update tenant " + id + ".";
      // Fetch-then-PUT: the fields of tenantInfo that are left null keep the values just read.
      JsonNode tenant = callAuthC(host, port, JWT_BEARER + token, "GET", idPath(TENANTS, id), null, failure);
      callAuthC(host, port, JWT_BEARER + token, "PUT", idPath(TENANTS, id), toTenant((ObjectNode) tenant, tenantInfo), failure);
   }

   /**
    * Deletes the tenant of id (DELETE sec/config/tenants/{id}).
    */
   public void deleteTenant(String host, String port, String token, String id) throws McuiException {
      callAuthC(host, port, JWT_BEARER + token, "DELETE", idPath(TENANTS, id), null, "Could not delete tenant " + id + ".");
   }

   /**
    * The LDAP configurations of the auth server (GET sec/config/ldaps), without bind passwords.
    */
   public List<UserGroupInfo> getLdaps(String host, String port, String token) throws McuiException {
      List<UserGroupInfo> ldaps = new ArrayList<UserGroupInfo>();
      // An absent "ldap_provider_config_list" yields an empty list; toLdapInfo never reads the
      // bind password.
      for (JsonNode ldap : callAuthC(host, port, JWT_BEARER + token, "GET", LDAPS, null, "Could not fetch the LDAP configurations.")
            .path("ldap_provider_config_list")) {
         ldaps.add(toLdapInfo(ldap));
      }
      return ldaps;
   }

   /**
    * The LDAP configuration of id (GET sec/config/ldaps/{id}).
    */
   public UserGroupInfo getLdap(String host, String port, String token, String id) throws McuiException {
      return toLdapInfo(callAuthC(host, port, JWT_BEARER + token, "GET", idPath(LDAPS, id), null, "Could not fetch LDAP configuration " + id + "."));
   }

   /**
    * Adds an LDAP configuration (POST sec/config/ldaps); pd is its bind password.
    */
   public void addLdap(String host, String port, String token, UserGroupInfo ldapInfo) throws McuiException {
      callAuthC(host, port, JWT_BEARER + token, "POST", LDAPS, toLdap(new ObjectMapper().createObjectNode(), ldapInfo),
            "Could not add LDAP configuration " + ldapInfo.getName() + ".");
   }

   /**
    * Sets the given fields of the LDAP configuration of id (GET, then PUT sec/config/ldaps/{id}).
    */
   public void updateLdap(String host, String port, String token, String id, UserGroupInfo ldapInfo) throws McuiException {
      String failure = "Could not update LDAP configuration " + id + ".";
      // The fetched configuration is sent back with only the non-null fields of ldapInfo
      // overwritten, so a null pd keeps the stored bind password.
      JsonNode ldap = callAuthC(host, port, JWT_BEARER + token, "GET", idPath(LDAPS, id), null, failure);
      callAuthC(host, port, JWT_BEARER + token, "PUT", idPath(LDAPS, id), toLdap((ObjectNode) ldap, ldapInfo), failure);
   }

   /**
    * Deletes the LDAP configuration of id (DELETE sec/config/ldaps/{id}).
    */
   public void deleteLdap(String host, String port, String token, String id) throws McuiException {
      callAuthC(host, port, JWT_BEARER + token, "DELETE", idPath(LDAPS, id), null, "Could not delete LDAP configuration " + id + ".");
   }

   /**
    * The value of the auth server option of name (options are kept by id: the list is searched
    * for the name).
    */
   public String getOption(String host, String port, String token, String name) throws McuiException {
      JsonNode option = findOption(host, port, JWT_BEARER + token, name);
      if (option == null) {
         // The 404 status lets callers tell a missing option apart from a failed call, which
         // carries the server's status.
         throw new McuiException("Option " + name + " not found.", ClientResponse.Status.NOT_FOUND.getStatusCode());
      }
      // getTextValue gives null when "value" is absent or not a JSON string.
      return option.path("value").getTextValue();
   }

   /**
    * Sets the auth server option of the given name to the given value: PUT sec/local/config/options/{id}
    * of the option of that name, or POST sec/local/config/options when there is none yet.
    */
   public void updateOption(String host, String port, String token, UserGroupInfo inputOption) throws McuiException {
      String failure = "Could not update option " + inputOption.getName() + ".";
      // Because findOption ignores case, updating "Foo" when "foo" exists changes the existing
      // option and keeps its stored name.
      JsonNode option = findOption(host, port, JWT_BEARER + token, inputOption.getName());
      if (option == null) {
         // With no match, a new option is POSTed holding just the name and the value.
         ObjectNode newOption = new ObjectMapper().createObjectNode();
         newOption.put("option_name", inputOption.getName());
         newOption.put("value", inputOption.getValue());
         callAuthC(host, port, JWT_BEARER + token, "POST", OPTIONS, newOption, failure);
      }
      else {
         ((ObjectNode) option).put("value", inputOption.getValue());
         // The fetched option is sent back with only its value replaced. asText turns a numeric id
         // into text for the path.
         callAuthC(host, port, JWT_BEARER + token, "PUT", idPath(OPTIONS, option.path("id").asText()), option, failure);
      }
   }

   /**
    * Changes the password of the local user userName from oldPassword to newPassword (POST
    * sec/local/currentuser/operation/updatepassword). The auth server changes the password of the
    * user signed in with name and password only, so the call carries these and not the token.
    */
   public void updatePassword(String host, String port, String token, String userName, String oldPassword,
         String newPassword) throws McuiException {
      String failure = "Could not change the password of user " + userName + ".";
      ObjectNode op = new ObjectMapper().createObjectNode();
      // Only the new password is URL-encoded for the body. The old one goes unencoded into the
      // Basic header, which is what authenticates the request.
      op.put("password", encodePassword(newPassword));
      JsonNode result = callAuthC(host, port, "Basic " + new String(Base64.encodeBase64((userName + ":" + oldPassword).getBytes())),
            "POST", "/sec/local/currentuser/operation/updatepassword", op, failure);
      // A 2xx answer is not enough: "status" in the data must be "OK". Otherwise the server's
      // "description" becomes the message, or the generic failure text when there is none.
      if (!"OK".equals(result.path("status").getTextValue())) {
         String description = result.path("description").getTextValue();
         throw new McuiException(description != null ? description : failure);
      }
   }

   /**
    * The sign-in banner text of the auth server (GET pub/banner, no credentials), or null.
    */
   public String getBanner(String host, String port) throws McuiException {
      return callAuthC(host, port, null, "GET", "/pub/banner", null, "Could not fetch the banner.").path("banner").getTextValue();
   }

   /**
    * The option of name in the list of options (names compared ignoring case, as the auth server
    * does), or null.
    */
   private JsonNode findOption(String host, String port, String authHeader, String name) throws McuiException {
      // The first name that matches ignoring case wins, so of "Foo" and "foo" only the one listed
      // first is ever found.
      for (JsonNode option : callAuthC(host, port, authHeader, "GET", OPTIONS, null, "Could not fetch the options.").path("option_list")) {
         if (option.path("option_name").asText().equalsIgnoreCase(name)) {
            return option;
         }
      }
      return null;
   }

   /**
    * Calls the auth server's API (below /auth-server/api/v1) with method and the JSON body (or
    * none), and returns the data of its answer ({"status": ..., "data": {...}}), or null for an
    * answer without content.
    */
   private JsonNode callAuthC(String host, String port, String authHeader, String method, String path, JsonNode body,
         String failure) throws McuiException {
      // The request is built and sent inside the lambda that callNw runs, together with log and
      // the failure text.
      return callNw(log, failure, () -> {
         ObjectMapper objectMapper = new ObjectMapper();
         Builder service = buildAuthCWebResource(host, port, AUTHC_API_V1 + path, authHeader, "application/json", "application/json");
         // A null body sends the method without an entity, as GET and DELETE need; otherwise the
         // node is serialised to a JSON string.
         ClientResponse resp = (body == null) ? service.method(method, ClientResponse.class)
               : service.method(method, ClientResponse.class, objectMapper.writeValueAsString(body));
         if (resp.getStatusInfo().getFamily() != ClientResponse.Status.OK.getFamily()) {
            // the auth server tells of a fault as {"message": {"message": ..., "code": ...}, "status": "ERROR"}
            String message = null;
            try {
               // The server's nested message is preferred; for example {"message":{"message":"User
               // exists"}} gives "User exists". An unreadable or absent one falls back to failure.
               // The HTTP status goes on the exception either way.
               message = objectMapper.readTree(resp.getEntityInputStream()).path("message").path("message").getTextValue();
            }
            catch (Exception e) {
               log.debug("No error message in the auth server's answer: " + e.getMessage());
            }
            throw new McuiException(message != null ? message : failure, resp.getStatus());
         }
         // A 204 answer has no body to parse, so null is returned; callers that then call path on
         // the result need content.
         if (resp.getStatus() == ClientResponse.Status.NO_CONTENT.getStatusCode()) {
            return null;
         }
         // When "data" is absent, path yields a missing node, which callers read as empty lists,
         // null text or empty ids.
         return objectMapper.readTree(resp.getEntityInputStream()).path("data");
      });
   }

   private String idPath(String path, String id) {
      // Encodes the id as one path segment, e.g. id "a/b" on USERS gives "/sec/users/a%2Fb".
      // Spaces become "+" here, unlike in encodePassword.
      return path + "/" + URLEncoder.encode(id, StandardCharsets.UTF_8);
   }

   // The auth server URL-decodes the passwords it is sent, as its own client encodes them.
   private String encodePassword(String password) {
      // URLEncoder turns spaces into "+" and a literal "+" into "%2B". Replacing "+" afterwards
      // turns only the spaces into "%20": "a b+c" becomes "a+b%2Bc" and then "a%20b%2Bc".
      return (password == null) ? null : URLEncoder.encode(password, StandardCharsets.UTF_8).replace("+", "%20");
   }

   /**
    * Skipping nulls is what lets the update methods keep server values and lets add omit fields
    * the caller left unset.
    */
   private void putText(ObjectNode node, String key, String value) {
      if (value != null) {
         node.put(key, value);
      }
   }

   /**
    * Same rule for flags: a null Boolean leaves the key as it was, or absent.
    */
   private void putBoolean(ObjectNode node, String key, Boolean value) {
      if (value != null) {
         node.put(key, value.booleanValue());
      }
   }

   /**
    * asText turns a numeric id into text, and a missing id gives an empty string. getTextValue
    * gives null for absent fields, and getBooleanValue gives false when "enabled" is missing.
    */
   private UserGroupInfo toUserInfo(JsonNode user, boolean details) {
      UserGroupInfo userInfo = new UserGroupInfo();
      userInfo.setId(user.path("id").asText());
      userInfo.setName(user.path("user_name").getTextValue());
      userInfo.setDescription(user.path("details").getTextValue());
      userInfo.setFullDn(user.path("fullDnName").getTextValue());
      userInfo.setType("User");
      if (details) {
         userInfo.setFirstName(user.path("firstName").getTextValue());
         userInfo.setLastName(user.path("lastName").getTextValue());
         userInfo.setEmail(user.path("email").getTextValue());
         userInfo.setEnabled(user.path("enabled").getBooleanValue());
      }
      return userInfo;
   }

   /**
    * Writes onto the node given: a fresh one for add, the fetched user for update. The password is
    * stored under "password" in its URL-encoded form.
    */
   private ObjectNode toUser(ObjectNode user, UserGroupInfo userInfo) {
      putText(user, "user_name", userInfo.getName());
      putText(user, "password", encodePassword(userInfo.getPd()));
      putText(user, "details", userInfo.getDescription());
      putText(user, "fullDnName", userInfo.getFullDn());
      putText(user, "firstName", userInfo.getFirstName());
      putText(user, "lastName", userInfo.getLastName());
      putText(user, "email", userInfo.getEmail());
      putBoolean(user, "enabled", userInfo.getEnabled());
      return user;
   }

   /**
    * The type is fixed as "Group" so callers can tell groups from users in shared lists.
    */
   private UserGroupInfo toGroupInfo(JsonNode group) {
      UserGroupInfo groupInfo = new UserGroupInfo();
      groupInfo.setId(group.path("id").asText());
      groupInfo.setName(group.path("group_name").getTextValue());
      groupInfo.setDescription(group.path("details").getTextValue());
      groupInfo.setFullDn(group.path("fullDnName").getTextValue());
      groupInfo.setType("Group");
      return groupInfo;
   }

   /**
    * Only name, details and full DN are written, so any other fields of a fetched group, such as
    * its members, are left untouched.
    */
   private ObjectNode toGroup(ObjectNode group, UserGroupInfo groupInfo) {
      putText(group, "group_name", groupInfo.getName());
      putText(group, "details", groupInfo.getDescription());
      putText(group, "fullDnName", groupInfo.getFullDn());
      return group;
   }

   /**
    * Tenants keep their alias. A missing id gives an empty string, and other missing fields give
    * null.
    */
   private UserGroupInfo toTenantInfo(JsonNode tenant) {
      UserGroupInfo tenantInfo = new UserGroupInfo();
      tenantInfo.setId(tenant.path("id").asText());
      tenantInfo.setName(tenant.path("tenant_name").getTextValue());
      tenantInfo.setAlias(tenant.path("alias").getTextValue());
      tenantInfo.setDescription(tenant.path("details").getTextValue());
      return tenantInfo;
   }

   /**
    * Writes only the non-null name, alias and details onto the node given.
    */
   private ObjectNode toTenant(ObjectNode tenant, UserGroupInfo tenantInfo) {
      putText(tenant, "tenant_name", tenantInfo.getName());
      putText(tenant, "alias", tenantInfo.getAlias());
      putText(tenant, "details", tenantInfo.getDescription());
      return tenant;
   }

   /**
    * getLongValue gives 0 when "tenantId" is missing, and getBooleanValue gives false for a
    * missing flag.
    */
   private UserGroupInfo toLdapInfo(JsonNode ldap) {
      UserGroupInfo ldapInfo = new UserGroupInfo();
      ldapInfo.setId(ldap.path("id").asText());
      ldapInfo.setTenantId(ldap.path("tenantId").getLongValue());
      ldapInfo.setName(ldap.path("ldap_provider_config_name").getTextValue());
      ldapInfo.setDomain(ldap.path("domain").getTextValue());
      ldapInfo.setServerAddress(ldap.path("serverAddress").getTextValue());
      ldapInfo.setUserDn(ldap.path("userDn").getTextValue());
      ldapInfo.setUserGroupAttribute(ldap.path("userGroupAttribute").getTextValue());
      ldapInfo.setUserIdAttribute(ldap.path("userIdAttribute").getTextValue());
      ldapInfo.setUserObjectClass(ldap.path("userObjectClass").getTextValue());
      ldapInfo.setUserSearchFilter(ldap.path("userSearchFilter").getTextValue());
      ldapInfo.setUserSearchPath(ldap.path("userSearchPath").getTextValue());
      ldapInfo.setGroupMemberAttribute(ldap.path("groupMemberAttribute").getTextValue());
      ldapInfo.setGroupNameAttribute(ldap.path("groupNameAttribute").getTextValue());
      ldapInfo.setGroupObjectClass(ldap.path("groupObjectClass").getTextValue());
      ldapInfo.setGroupSearchFilter(ldap.path("groupSearchFilter").getTextValue());
      ldapInfo.setGroupSearchPath(ldap.path("groupSearchPath").getTextValue());
      ldapInfo.setObjectClass(ldap.path("objectClass").getTextValue());
      ldapInfo.setActiveDirectory(ldap.path("activeDirectory").getBooleanValue());
      ldapInfo.setSearchSubtree(ldap.path("searchSubtree").getBooleanValue());
      return ldapInfo;
   }

   private ObjectNode toLdap(ObjectNode ldap, UserGroupInfo ldapInfo) {
      // The tenant id is set only when given, so an update keeps the tenant of the fetched
      // configuration.
      if (ldapInfo.getTenantId() != null) {
         ldap.put("tenantId", ldapInfo.getTenantId().longValue());
      }
      putText(ldap, "ldap_provider_config_name", ldapInfo.getName());
      // pd is the bind password, URL-encoded like the user passwords; it is sent only when
      // non-null.
      putText(ldap, "user_dn_password", encodePassword(ldapInfo.getPd()));
      putText(ldap, "domain", ldapInfo.getDomain());
      putText(ldap, "serverAddress", ldapInfo.getServerAddress());
      putText(ldap, "userDn", ldapInfo.getUserDn());
      putText(ldap, "userGroupAttribute", ldapInfo.getUserGroupAttribute());
      putText(ldap, "userIdAttribute", ldapInfo.getUserIdAttribute());
      putText(ldap, "userObjectClass", ldapInfo.getUserObjectClass());
      putText(ldap, "userSearchFilter", ldapInfo.getUserSearchFilter());
      putText(ldap, "userSearchPath", ldapInfo.getUserSearchPath());
      putText(ldap, "groupMemberAttribute", ldapInfo.getGroupMemberAttribute());
      putText(ldap, "groupNameAttribute", ldapInfo.getGroupNameAttribute());
      putText(ldap, "groupObjectClass", ldapInfo.getGroupObjectClass());
      putText(ldap, "groupSearchFilter", ldapInfo.getGroupSearchFilter());
      putText(ldap, "groupSearchPath", ldapInfo.getGroupSearchPath());
      putText(ldap, "objectClass", ldapInfo.getObjectClass());
      putBoolean(ldap, "activeDirectory", ldapInfo.getActiveDirectory());
      putBoolean(ldap, "searchSubtree", ldapInfo.getSearchSubtree());
      return ldap;
   }

   /**
    * Scans the answer's headers for a key equal to "issuer" and takes its first value. The result
    * is null when no such header exists.
    */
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
