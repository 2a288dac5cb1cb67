/*
 * Builds a client record from one JSON document that must hold both OpenID provider metadata and
 * registered client information, parsed with the Nimbus OAuth SDK. parse(Map) writes the map out
 * as JSON with Jackson and hands it to parse(String, long), which fills every field from the same
 * parsed object and then checks that issuer and client id are non-empty. Jackson output of an
 * instance carries only id, clientId and clientInfo, since the other getters are ignored and null
 * values are dropped.
 */
package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.common.Constants;
import com.emc.brs.auth.common.exception.InvalidParameterException;
import com.emc.brs.auth.common.exception.SSOClientInfoParseException;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nimbusds.oauth2.sdk.ParseException;
import com.nimbusds.oauth2.sdk.client.ClientInformation;
import com.nimbusds.oauth2.sdk.client.ClientMetadata;
import com.nimbusds.oauth2.sdk.util.JSONObjectUtils;
import com.nimbusds.openid.connect.sdk.op.OIDCProviderMetadata;
import com.nimbusds.openid.connect.sdk.rp.OIDCClientMetadata;

import java.util.Map;

import net.minidev.json.JSONObject;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class SSOClient {
    /**
     * These defaults hold until parse fills the fields; an instance built by SSOClient(Long) keeps
     * the empty strings and null SDK objects.
     */
    private Long _id=Constants.Authc.AUTHC_SSOCLIENT_INVALID_ID;
    private String _issuer="";
    private String _clientId="";
    private String _clientInfo="";
    private String _secret="";

    private OIDCProviderMetadata _oidcProviderMetadata;
    private ClientMetadata _clientMetadata;
    private ClientInformation _clientInformation;
    private OIDCClientMetadata _oidcClientMetadata;

    private static final long serialVersionUID = 1L;

    /**
     * Private so that, apart from the id-only constructor, instances come only from parse.
     */
    private SSOClient(){
       
    }

    public SSOClient(Long id){
        _id = id;
    }
    /**
     * A null or empty map is rejected before any serialization; a map Jackson cannot write raises
     * SSOClientInfoParseException carrying that map.
     */
    public static SSOClient parse(Map<String,Object> metadataMap) throws InvalidParameterException{
        if(metadataMap == null || metadataMap.isEmpty() )
            throw new InvalidParameterException("The metadataMap object is null or empty");
        
       String json = null;
       try{
	        ObjectMapper mapper = new ObjectMapper();
	        
	        json = mapper.writeValueAsString(metadataMap);
       }
       catch (JsonProcessingException  exp)
       {
    	   throw new SSOClientInfoParseException(metadataMap);
       }
       // The result carries the invalid-id constant until setId is called on it.
       return parse(json,Constants.Authc.AUTHC_SSOCLIENT_INVALID_ID);
    }

    public static SSOClient parse(String json,long id) throws InvalidParameterException {
        if ( json == null)
            throw new InvalidParameterException("The client metadata is null or empty");

        SSOClient metadata = new SSOClient();
        
        try {
			JSONObject jsonObject = JSONObjectUtils.parse(json);
			
			metadata._id = id;
			// Each SDK parse reads its own fields from the same object and throws ParseException
			// when its required ones are missing, so one failure rejects the whole input.
			metadata._clientInformation = ClientInformation.parse(jsonObject);
			metadata._clientMetadata = metadata._clientInformation.getMetadata();
			metadata._oidcProviderMetadata = OIDCProviderMetadata.parse(jsonObject);
			metadata._oidcClientMetadata = OIDCClientMetadata.parse(jsonObject);
			metadata._clientId = metadata._clientInformation.getID().getValue();
			metadata._issuer = jsonObject.get("issuer").toString();
			// Without a client secret in the JSON the field stays the empty string.
			if (metadata._clientInformation.getSecret() != null)
				metadata._secret = metadata._clientInformation.getSecret().getValue();
			metadata._clientInfo = json;
		} catch (ParseException e) {
            throw new InvalidParameterException("Failed to parse the client information");
		}
		// An InvalidParameterException from the check is rethrown unchanged, while any other
		// failure during the check becomes a generic one.
		try {
			String clientId = metadata._clientInformation.getID().getValue();
			if(metadata.getIssuer()==null||metadata.getIssuer().isEmpty() ||
				clientId == null || clientId.isEmpty())
				throw new InvalidParameterException("No issuer or client id found in json");
			} catch(InvalidParameterException exp)
		{
			throw exp;
		}
			catch (Exception e) {
				throw new InvalidParameterException("Failed to get issuer or client id");
	    }
		return metadata;	
    }

    public Long getId(){
        return _id;
    }

    @JsonIgnore
    public String getIssuer(){
        return _issuer;
    }
    
    public String getClientId(){
        return _clientId;
    }
    
    public String getClientInfo(){
        return _clientInfo;
    }
    
    @JsonIgnore
    public OIDCProviderMetadata getOidcProviderMetadata(){
        return _oidcProviderMetadata;
    }
    
    @JsonIgnore
    public ClientMetadata getClientMetadata(){
        return _clientMetadata;
    }
    
    @JsonIgnore
    public ClientInformation getClientInformation(){
        return _clientInformation;
    }
   
    @JsonIgnore
    public OIDCClientMetadata getOidcClientMetadata(){
        return _oidcClientMetadata;
    }

    public void setId(Long _id) {
		this._id = _id;
	}
    
    @JsonIgnore
    public String getSecret(){
        return _secret;
    }
}
