/*
 * Registers OpenID Connect clients and signs users in through them. addClient fetches the
 * provider's discovery document over HTTPS via getOIDCConfig and sendRequest, merges the endpoints
 * into the caller's map and stores the client through the DAO. authorize looks up the stored
 * client by issuer, exchanges an authorization code at its token endpoint in tokenRequest and
 * parses the returned id_token in getIdTokenJWT. validateToken later checks such a token against
 * the same stored client, maps its role claim to an NW role through the role mapping service, and
 * builds a Spring Security authentication from the matching local user.
 */
package com.emc.brs.auth.server.service.impl;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;
import com.emc.brs.auth.common.persistence.model.AuthServiceResponse;
import com.emc.brs.auth.common.persistence.model.AuthUser;
import com.emc.brs.auth.common.persistence.model.JwtUser;
import com.emc.brs.auth.common.persistence.model.SSOClient;
import com.emc.brs.auth.common.persistence.model.SSOClientContainer;
import com.emc.brs.auth.common.service.ServiceResponseFactory;
import com.emc.brs.auth.common.service.impl.DefaultServiceResponseFactory;
import com.emc.brs.auth.server.dataaccess.SSOClientDao;
import com.emc.brs.auth.server.dataaccess.UserDao;
import com.emc.brs.auth.server.exception.FailedToGetAccessTokenException;
import com.emc.brs.auth.server.exception.JwtAuthenticationException;
import com.emc.brs.auth.server.exception.SSOServiceException;
import com.emc.brs.auth.server.security.DomainAuthenticationDetails;
import com.emc.brs.auth.server.security.DomainUsernamePasswordAuthenticationToken;
import com.emc.brs.auth.server.security.impl.DefaultDomainAuthenticationDetails;
import com.emc.brs.auth.server.service.SSOService;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jwt.JWT;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.JWTParser;
import com.nimbusds.oauth2.sdk.AccessTokenResponse;
import com.nimbusds.oauth2.sdk.AuthorizationCode;
import com.nimbusds.oauth2.sdk.AuthorizationCodeGrant;
import com.nimbusds.oauth2.sdk.TokenErrorResponse;
import com.nimbusds.oauth2.sdk.TokenRequest;
import com.nimbusds.oauth2.sdk.TokenResponse;
import com.nimbusds.oauth2.sdk.auth.ClientAuthentication;
import com.nimbusds.oauth2.sdk.auth.ClientAuthenticationMethod;
import com.nimbusds.oauth2.sdk.auth.ClientSecretBasic;
import com.nimbusds.oauth2.sdk.auth.ClientSecretJWT;
import com.nimbusds.oauth2.sdk.auth.ClientSecretPost;
import com.nimbusds.oauth2.sdk.auth.Secret;
import com.nimbusds.oauth2.sdk.id.ClientID;
import com.nimbusds.oauth2.sdk.id.Issuer;
import com.nimbusds.oauth2.sdk.util.JSONObjectUtils;
import com.nimbusds.openid.connect.sdk.claims.IDTokenClaimsSet;
import com.nimbusds.openid.connect.sdk.op.OIDCProviderMetadata;
import com.nimbusds.openid.connect.sdk.validators.IDTokenValidator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ProtocolException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import net.minidev.json.JSONObject;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.stereotype.Repository;

/**
 * Default SSO service class. Authenticate users using third party identity provider server.
 * It also handles client registration where user specifies the client details
 * during registration.
 *
 */
@Repository
public class DefaultSSOService implements SSOService {

	/**
	 * Also assigned by the constructor, which rejects null; every client lookup in this class goes
	 * through this DAO.
	 */
	@Autowired
	private SSOClientDao _ssoClientDao;	
	private UserDao _userDao;
	/**
	 * Built here rather than injected; each public method wraps its result as a success, and
	 * failures surface only as exceptions.
	 */
	private ServiceResponseFactory _responseBuilder;
	private DefaultSSOUserRoleMappingService _ssoUserRoleMappingService;
	private static Logger _logger = LoggerFactory
			.getAppLogger(DefaultSSOService.class);
    // Max clock skew (leeway) to accommodate potential clock differences between JWT issuer
    // and the digital signature verifier
    private static int MAX_CLOCK_SKEW_SEC = 60;

	/**
	 * Constructor for this class
	 * @param ssoClientDao
	 * @param userDao
	 * @param defaultSSOUserRoleMappingService
	 * @throws IllegalArgumentException
	 */
	@Autowired
	public DefaultSSOService(SSOClientDao ssoClientDao, UserDao userDao, DefaultSSOUserRoleMappingService defaultSSOUserRoleMappingService)throws IllegalArgumentException {

		// All three collaborators are checked up front, so a misconfigured bean fails when it is
		// built rather than on first use.
		if(ssoClientDao == null){
			throw new IllegalArgumentException("ssoClientDao cannot be null");
		}

		if(userDao == null){
			throw new IllegalArgumentException("userDao cannot be null");
		}
		if (defaultSSOUserRoleMappingService == null) {
			throw new IllegalArgumentException("SSO role mapping service cannot be null.");
		}
		_ssoClientDao = ssoClientDao;
		_userDao = userDao;
		_ssoUserRoleMappingService = defaultSSOUserRoleMappingService;
		_responseBuilder = new DefaultServiceResponseFactory();
	}

	/**
	 * Method to add client to the client store.
	 * This method is called when user specifies the client details during registration.
	 * This method calls identity provider server and get the endpoints & certificate details.
	 * and maps it to OIDC client.
	 * @param metadataMap
	 * @return AuthServiceResponse<SSOClient>
	 * @see SSOClient
	 */
	@Override
	public AuthServiceResponse<SSOClient> addClient(Map<String, Object> metadataMap) {
		SSOClient result = null;
		// The caller's map must hold auto_config_uri; getOIDCConfig throws
		// InvalidParameterException when it is null or empty.
		Object oidconf = metadataMap.get("auto_config_uri");
		// putAll mutates the caller's map: discovered values overwrite same-named keys the caller
		// sent, and an unreachable discovery URL adds nothing because getOIDCConfig then returns
		// an empty map.
		metadataMap.putAll(getOIDCConfig(oidconf));
		result = _ssoClientDao.createSSOClient(metadataMap);
		return _responseBuilder.buildSuccessResponse(result);
	}

	/**
	 * Method to delete SSO client from the local client store.
	 * @param id
	 */
	@Override
	public void deleteClientByClientId(String id) {
		_ssoClientDao.deleteSSOClientByClientId(id);
	}

	/**
	 * Method to search the SSO client using clientId from the local client store.
	 * @param id
	 * @return AuthServiceResponse<SSOClient>
	 * @see SSOClient
	 */
	@Override
	public AuthServiceResponse<SSOClient> getSSOClientByClientId(String id) {
		// The DAO result is wrapped unchanged; this method adds no not-found check.
		SSOClient clientMetadata = _ssoClientDao.getSSOClientByClientId(id);
		return _responseBuilder.buildSuccessResponse(clientMetadata);
	}

	/**
	 * Method to search the client using the issuer name.
	 * @param issuer
	 * @return AuthServiceResponse<SSOClient>
	 * @see SSOClient
	 */
	@Override
	public AuthServiceResponse<SSOClient> getSSOClientByIssuer(String issuer){
		SSOClient clientMetadata = _ssoClientDao.getSSOClientByIssuer(issuer);
		return _responseBuilder.buildSuccessResponse(clientMetadata);
	}

	/**
	 * Method to get all the registered SSO clients.
	 * @return
	 * @see SSOClientContainer
	 */
	@Override
	public AuthServiceResponse<SSOClientContainer> getAllSSOClients() {
		SSOClientContainer result = _ssoClientDao.getAllSSOClients();
		return _responseBuilder.buildSuccessResponse(result);
	}

	/**
	 * Method to authorize the user submitted by 3rd party identity server.
	 * This method returns JWT object and it will be used to authenticate the user.
	 * @param issuer
	 * @param authCode
	 * @return
	 */
	@Override
	public AuthServiceResponse<JWT> authorize(String issuer, String authCode) {
		//Search the SSO client by issuer
		SSOClient ssoClient = _ssoClientDao.getSSOClientByIssuer(issuer);
		// The stored client supplies the token endpoint, credentials and redirect URI;
		// tokenRequest throws when the provider refuses the code, so only a successful response
		// reaches getIdTokenJWT.
		AccessTokenResponse tokenResponse = null;
		//Do OIDC token request
		tokenResponse = tokenRequest(ssoClient, authCode);

		//return JWT response
		return _responseBuilder.buildSuccessResponse(getIdTokenJWT(tokenResponse));
	}

	/**
	 * An example of ID token
	 * {
	 * 	"iss": "https://server.example.com",
	 * 	"sub": "24400320",
	 * 	"aud": "s6BhdRkqt3",
	 * 	"nonce": "n-0S6_WzA2Mj",
	 * 	"exp": 1311281970,
	 * 	"iat": 1311280970,
	 * 	"auth_time": 1311280969,
	 * 	"acr": "urn:mace:incommon:iap:silver"
	 * }
	 * The iss (issuer) Claim MUST exactly match the server name
	 * of the OP from which the client obtained the authorization code.
	 * The sub (subject) Claim MUST be locally unique and never reassigned within the Issuer,
	 * i.e., it identifies only one End-User within the Issuer's scope.
	 * The aud (audience) Claim MUST include the client_id of the client as an audience value.
	 * The alg (algorithm) header of the JOSE Header MUST be set to RS256 or the value
	 * of the id_token_signed_response_alg parameter sent by the client during Registration.
	 * The exp (expiration time) Claim MUST be validated and MUST NOT be accepted after
	 * the expiration time.
	 * The iat (issued at time) Claim MUST be validated.
	 * The nonce Claim, if present, MUST be validated if sent by the client in the request.
	 * An auth_time (authentication time) Claim MAY be used.
	 * An acr Claim (Authentication Context Class Reference) MAY be used.
	 * @param tokenResponse
	 * @return
	 */
	protected JWT getIdTokenJWT(AccessTokenResponse tokenResponse){

		// Returned as null when the response is null or has no custom parameters; the library
		// keeps id_token among those custom parameters.
		JWT idToken = null;

		if(tokenResponse != null && tokenResponse.getCustomParameters() != null && tokenResponse.getCustomParameters().size() > 0){
			String token = (String) tokenResponse.getCustomParameters().get("id_token");
			try {
				// JWTParser picks plain, signed or encrypted from the header; no signature is
				// checked here, that happens in validateToken.
				idToken = JWTParser.parse(token);
			} catch (ParseException e) {
				_logger.error(e.getMessage(),e);
				// The cause is logged but not attached to the rethrown exception.
				throw new SSOServiceException("Parse exception while requesting for token");
			}
		}
		return idToken;
	}

	/**
	 * Method to do and parse the token request
	 * @param client
	 * @param code
	 * @return
	 */
	protected AccessTokenResponse tokenRequest(SSOClient client, String code){

		// Requires the client to carry provider metadata, client information and at least one
		// redirect URI.
		OIDCProviderMetadata providerMetadata = client.getOidcProviderMetadata();
		ClientID clientID = new ClientID(client.getClientInformation().getID());
		URI tokenUri = providerMetadata.getTokenEndpointURI();
		Secret clientSecret = client.getClientInformation().getSecret();
		// Only the first registered redirect URI is sent; OAuth requires it to match the one used
		// when the code was issued.
		URI redirectURI = client.getClientMetadata().getRedirectionURIs().iterator().next();
		AuthorizationCode authCode = new AuthorizationCode(code);
		AuthorizationCodeGrant grant = new AuthorizationCodeGrant(authCode, redirectURI);
		TokenResponse response = null;
		ClientAuthentication clientAuthentication = null;
		try{
			// The registered token_endpoint_auth_method picks how credentials travel: basic sends
			// them in the Authorization header, post in the form body, and client_secret_jwt as an
			// HMAC-signed assertion aimed at the token URI. Any other method, null included, falls
			// to the else branch.
			ClientAuthenticationMethod authMethod = client.getClientMetadata().getTokenEndpointAuthMethod();
			if (ClientAuthenticationMethod.CLIENT_SECRET_BASIC.equals(authMethod)) {
				clientAuthentication = new ClientSecretBasic(clientID, clientSecret);
			}else if (ClientAuthenticationMethod.CLIENT_SECRET_POST.equals(authMethod)) {
				clientAuthentication = new ClientSecretPost(clientID, clientSecret);
			}else if (ClientAuthenticationMethod.CLIENT_SECRET_JWT.equals(authMethod)) {
				clientAuthentication = new ClientSecretJWT(clientID, tokenUri, client.getClientMetadata().getTokenEndpointAuthJWSAlg(), clientSecret);
			}else{
				// Thrown only to reach the generic catch below, which turns it into an
				// SSOServiceException naming the issuer.
				throw new Exception("Unsupported token endpoint auth method : " + authMethod);
			}

			TokenRequest request = new TokenRequest(tokenUri, clientAuthentication, grant);

			// Uses the platform's default certificate and host name verification
			SSLSocketFactory socketFactory = SSLContext.getDefault().getSocketFactory();

			// send performs the POST with the default socket factory and hostname verifier; parse
			// yields an AccessTokenResponse on a success status and a TokenErrorResponse
			// otherwise.
			response = TokenResponse.parse(request.toHTTPRequest().send(HttpsURLConnection.getDefaultHostnameVerifier(), socketFactory));

		}catch(com.nimbusds.oauth2.sdk.ParseException e){
			// Each failure is logged and rethrown as SSOServiceException with the issuer filled
			// into the %s; the original exception is not attached.
			_logger.error(e.getMessage(),e);
			throw new SSOServiceException("Parse exception while requesting token for %s", client.getIssuer());
		}catch (NoSuchAlgorithmException e) {
			_logger.error(e.getMessage(),e);
			throw new SSOServiceException("No Algorithm while requesting token for %s", client.getIssuer());
		}catch(Exception e){
			_logger.error(e.getMessage(),e);
			throw new SSOServiceException("Exception while requesting token for %s", client.getIssuer());
		}
		// Every catch above throws, so response is non-null here.
		if (! response.indicatesSuccess()) {
			// We got an error response...
			TokenErrorResponse errorResponse = (TokenErrorResponse) response;
			throw new FailedToGetAccessTokenException(errorResponse.toString());
		}

		// A successful parse result is an AccessTokenResponse, so this cast holds.
		return (AccessTokenResponse) response;

	}

	/**
	 * Method to update the client metadata
	 * @param id
	 * @param metadataMap
	 * @return
	 */
	@Override
	public AuthServiceResponse<SSOClient> updateClient(String id, Map<String, Object> metadataMap) {
		// No discovery is repeated, unlike addClient, so changed endpoints must arrive in the map
		// itself.
		SSOClient result = _ssoClientDao.updateSSOClientByClientId(id, metadataMap);
		return _responseBuilder.buildSuccessResponse(result);
	}


	/**
	 * Method to validate token. It does token validation and do role mapping.
	 *
	 * @param user
	 * @param token
	 * @param issuer
	 * @return Authentication instance after validating the token.
	 * @see JwtUser
	 * @see Authentication
	 */
	@Override
	public Authentication validateToken(JwtUser user, String token, String issuer) {
		//Search the OIDC client by issuer
		SSOClient clientMetadata = _ssoClientDao.getSSOClientByIssuer(issuer);
		//create id token validator using OIDC client metadata
		//Construct the validator and get the claims set contains user name
		IDTokenValidator idTokenValidator = null;
		// Any exception inside this block, a missing client or claim included, becomes a
		// JwtAuthenticationException carrying the original message.
		try{
			Issuer issuerObj = new Issuer(clientMetadata.getIssuer());
			ClientID clientId = new ClientID(clientMetadata.getClientId());
			JWSAlgorithm jwsAlgorithm = clientMetadata.getOidcClientMetadata().getIDTokenJWSAlg();

			//Use the client secret if the token is signed with an HMAC algorithm
			if(isJWSAlgorithmHS(jwsAlgorithm)){
				// For HS256, HS384 and HS512 the validator checks the signature with a key from
				// the client secret and tolerates 60 seconds of clock difference on time claims.
				Secret clientSecret = clientMetadata.getClientInformation().getSecret();
				idTokenValidator = new IDTokenValidator(issuerObj, clientId, jwsAlgorithm, clientSecret);
				idTokenValidator.setMaxClockSkew(MAX_CLOCK_SKEW_SEC);
			}else{
				idTokenValidator = new IDTokenValidator(issuerObj, clientId, jwsAlgorithm, clientMetadata.getOidcProviderMetadata().getJWKSetURI().toURL());
				idTokenValidator.setMaxClockSkew(MAX_CLOCK_SKEW_SEC);
			}
			//Using IDTokenValidator, you can do registered and custom claims verification
			JWT idToken = JWTParser.parse(token);
			// validate checks signature, issuer, audience containing the client ID, exp and iat;
			// the null nonce means none is expected.
			IDTokenClaimsSet claims = idTokenValidator.validate(idToken, null);
			//After verification of token, you can retrieve the claim set
			//from id token claims set get user name from "sub" claim
			JWTClaimsSet jwtClaimsSet =  claims.toJWTClaimsSet();
			String subject = jwtClaimsSet.getSubject();

			// The passed-in JwtUser is changed here even if role mapping later fails.
			user.setSsoUserName(subject);

			String ssoRole = null;
			if(subject!=null){
				// Extract role and map it with NW role
				Map<String, Object> customClaims = jwtClaimsSet.getClaims();
				// The role sits in a nested userinfo object under dp_role; for
				// {"sub":"u1","userinfo":{"dp_role":"R"}} ssoRole becomes "R". The casts assume an
				// object and a string.
				Map<String, Object> userClaims = (Map<String, Object>) customClaims.get("userinfo");
				ssoRole = (String) userClaims.get("dp_role");
				// The mapping returns a local user name, not a role; that user's authorities
				// become the granted authorities.
				String nwRoleName = _ssoUserRoleMappingService.getNWRoleByIdpRole(ssoRole);
				if (nwRoleName != null) {
					AuthUser authUser = _userDao.getUserByName(nwRoleName);
					List<GrantedAuthority> grantedAuths = _userDao.getUserAuthorities(authUser);
					// The JwtUser, now carrying the local user's details, is the principal of the
					// returned token.
					user.copyAuthUserDetails(authUser);
					DomainUsernamePasswordAuthenticationToken duToken = new DomainUsernamePasswordAuthenticationToken(user, grantedAuths);
					// Only the subject is recorded in the authentication details.
					DomainAuthenticationDetails resultDetails = new DefaultDomainAuthenticationDetails("", "", subject);
					duToken.setDetails(resultDetails);
					_logger.debug("SSO Authentication finished for user ", subject);
					return duToken;
				}
			}
			else{
				_logger.debug("Failed to map the IDP role with Netowker role. Role : "  + ssoRole);
			}
		}catch(Exception e){
			_logger.error("Error while validating token", e);
			throw new JwtAuthenticationException("JWT Token validation failed " + e.getMessage());
		}
    // Reached when the subject is null or no role maps to a local user; both end as
    // BadCredentialsException rather than a validation error.
    _logger.debug("SSO Authentication Failed.");
    throw new BadCredentialsException("SSO Authentication Failed.");
	}

	/**
	 * Keeps only issuer, authorization, token, userinfo and JWKS endpoints from the discovery
	 * document, plus a fixed pairwise subject type.
	 */
	private Map<String, Object> getOIDCConfig(Object oidconf){
		// Any object is accepted; its toString value is the URL.
		if(oidconf == null || oidconf.toString().isEmpty()){
			_logger.debug("Auto config url for IDP server is null");
			throw new InvalidParameterException("OIDC config url is missing");
		}
		Map<String, Object> map = null;
		try{
			Map<String, String> headers = new HashMap<String, String>();
			headers.put("Content-Type", "application/x-www-form-urlencoded");

			JSONObject jsonObject = sendRequest(oidconf.toString(), headers, HttpMethod.GET, null);
			// sendRequest swallows network and parse errors and returns null, which yields an
			// empty map so addClient continues with the caller's values alone.
			if(jsonObject != null){
				map = new HashMap<>();
				// JSONObjectUtils.getString throws ParseException for a missing or non-string key,
				// so a document lacking any of these fields aborts registration.
				map.put("issuer", JSONObjectUtils.getString(jsonObject, "issuer"));
				map.put("authorization_endpoint", JSONObjectUtils.getString(jsonObject, "authorization_endpoint"));
				map.put("token_endpoint", JSONObjectUtils.getString(jsonObject, "token_endpoint"));
				map.put("userinfo_endpoint", JSONObjectUtils.getString(jsonObject, "userinfo_endpoint"));
				map.put("jwks_uri", JSONObjectUtils.getString(jsonObject, "jwks_uri"));
				// Fixed to pairwise whatever the provider advertises.
				map.put("subject_types_supported", new String[]{"pairwise"});
			}else{
				map = Collections.emptyMap();
			}
		}catch(com.nimbusds.oauth2.sdk.ParseException e){
			_logger.error("Parse exception",e);
			throw new SSOServiceException(e.getMessage());
		}
		return map;
	}

	/**
	 * Method to send http request
	 * @param urlPath
	 * @param headers
	 * @param method
	 * @param reqBody
	 * @return
	 */
	private JSONObject sendRequest(String urlPath, Map<String, String> headers, HttpMethod method, String reqBody){

		// Stays null on a protocol, I/O or JSON parse failure, which is only logged; callers must
		// treat null as failure.
		JSONObject jsonObject = null;
		try{

			URL url = new URL(urlPath);
			// The cast means urlPath must be an https URL; another scheme fails with a
			// ClassCastException that is not caught here.
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod(method.toString());
			if(headers != null){
				for (String key : headers.keySet()) {
					String val=headers.get(key);
					conn.setRequestProperty(key, val);
				}
			}

			// A body is written only when one is given; getOIDCConfig passes none.
			if(reqBody != null){
				OutputStream os = conn.getOutputStream();
				os.write(reqBody.getBytes(StandardCharsets.UTF_8));
				os.close();
			}


			// getInputStream throws IOException on an error status, ending in a null result. Lines
			// are joined without breaks, which JSON tolerates.
			try (BufferedReader br = new BufferedReader(new InputStreamReader(
					(conn.getInputStream())))) {

				StringBuilder builder = new StringBuilder();
				String output;
				while ((output = br.readLine()) != null) {
					builder.append(output);
				}
				jsonObject = JSONObjectUtils.parse(builder.toString());
			}

		} catch (ProtocolException e) {
			_logger.error(e.getMessage(),e);
		} catch (IOException e) {
			_logger.error(e.getMessage(),e);
		} catch (com.nimbusds.oauth2.sdk.ParseException e) {
			_logger.error(e.getMessage(),e);
		}

		return jsonObject;
	}

	/**
	 * Inner class to check the server certificate is valid or not
	 *
	 */
	public static class ServerTrustManager implements X509TrustManager {


		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException
		{
			// We don't have anything to check
		}


		/**
		 * checkValidity throws if the leaf certificate is expired or not yet valid, which fails
		 * the handshake.
		 */
		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException
		{
			// Check validity of server cert
			chain[0].checkValidity();
		}


		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return null;
		}
	}

	/**
	 * Inner class to always return host name is okay.
	 *
	 */
	public static class NullHostnameVerifier implements HostnameVerifier {

		@Override
		public boolean verify(String hostname, SSLSession session) {
			return true;
		}
	}

	/**
	 * True only for the three HMAC-SHA2 algorithms; a null algorithm throws here, and
	 * validateToken's catch turns that into a JwtAuthenticationException.
	 */
	private boolean isJWSAlgorithmHS(JWSAlgorithm jwsAlgorithm){

		if(jwsAlgorithm.equals(JWSAlgorithm.HS256) || jwsAlgorithm.equals(JWSAlgorithm.HS384) ||
				jwsAlgorithm.equals(JWSAlgorithm.HS512)){
			return true;
		}
		return false;
	}

}
