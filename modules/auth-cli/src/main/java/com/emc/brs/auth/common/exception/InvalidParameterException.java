/*
 * Raised for a rejected input. The given text is kept for getValue and is embedded in the message
 * as "Invalid parameter <text> ".
 */
package com.emc.brs.auth.common.exception;

public class InvalidParameterException extends BRException{
    private String _param;
    private static final long serialVersionUID = 1L;
    public InvalidParameterException(String param){
        super(String.format("Invalid parameter %s ",param));
        _param = param;
    }
    public String getValue(){
        return _param;
    }
}
