/*
 * Raised when a client-information map cannot be written as JSON; the message is fixed and the
 * offending map is kept for getValue.
 */
package com.emc.brs.auth.common.exception;

import java.util.Map;

public class SSOClientInfoParseException extends BRException{
    private Map<String,Object> _clientInfo;
    private static final long serialVersionUID = 1L;
    public SSOClientInfoParseException(Map<String,Object> clientInfo){
        super(String.format("A SSO client information is not in valid format"));
        _clientInfo = clientInfo;
    }
    public Map<String,Object> getValue(){
        return _clientInfo;
    }
}
