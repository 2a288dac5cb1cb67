/*
 * Turns a Spring LDAP NamingException into a readable reason text. It looks at the Spring wrapper
 * type together with the JNDI exception it wraps as its cause, and for communication failures it
 * follows the cause chain further down to the network or SSL exception. getTextReason picks one
 * matching wrapper/cause pair and formats its details with one of the public getMsg_ builders.
 * When no pair matches or a branch yields no text, it falls back to the wrapper's own message.
 * traceNamingException and traceExceptionCause only write debug logs, walking the whole cause
 * chain with growing indentation. All members are static, and the only shared state is the logger
 * and the indent unit.
 */
package com.emc.brs.auth.server.util;

import com.emc.brs.auth.common.log.Logger;
import com.emc.brs.auth.common.log.LoggerFactory;

import java.net.ConnectException;
import java.net.UnknownHostException;

import javax.naming.Name;
import javax.net.ssl.SSLHandshakeException;

import org.springframework.ldap.AuthenticationException;
import org.springframework.ldap.NamingException;
import org.springframework.util.StringUtils;

/**
 *
 * This utility class get the text reason from the combined spring named exception and the corresponding original cause exception that
 * the former exception class are used to represent the general exception while the later one is the specific exception.
 *
 */
public class SpringExceptionUtil {


	/**
	 * Shared by the reason and trace methods; the trace methods check its debug level before
	 * building any of their strings.
	 */
	private static Logger _logger = LoggerFactory.getAppLogger(SpringExceptionUtil.class);

	/**
	 * Indent unit added once per level of cause when tracing, so the first cause is indented two
	 * spaces, its own cause four, and so on.
	 */
	private static final String _TRACE_CAUSE_START = "  ";

	/**
	 * This method returns the text reason for the various known exception types.
	 * For unknown exceptions the exception message is returned
	 * @param e the named exception combined with cause
	 * @return the text reason
	 */
	public static String getTextReason(NamingException e){

		// Stays null unless one of the wrapper/cause pairs below produces text; the null check
		// after the branches relies on this to choose the fallback.
		String result = null;
		if (e != null) {

			_logger.debug("Getting text reason for exception");

			// Each branch needs both the Spring wrapper type and the matching JNDI cause type, so
			// a wrapper whose cause has another type falls through to the default message.
			Throwable originalCause = e.getCause();

			if (e instanceof org.springframework.ldap.CommunicationException
					&& originalCause instanceof javax.naming.CommunicationException){


					_logger.debug("Getting text reason for communication exception");

					javax.naming.CommunicationException originalCce = (javax.naming.CommunicationException)originalCause;
					// The JNDI communication exception wraps the network-level exception, and only
					// that inner cause decides which message is built.
					Throwable causeLevel1 = originalCce.getCause();

					// For an unknown host, the cause's message is used as the hostname in the
					// text. If the inner cause is none of the three handled types, or is null,
					// result stays null and the default message is used.
					if (causeLevel1 instanceof UnknownHostException){
						_logger.debug("Getting text reason for unknown host exception");
						String unknownHostDescription = causeLevel1.getMessage();
						result = getMsg_CommunicationException_JavaNetUnknownHostException(unknownHostDescription);
					} else if (causeLevel1 instanceof ConnectException){
						_logger.debug("Getting text reason for connection exception");
						// For a failed connection, the host text comes from the JNDI exception's
						// message and the network reason from its cause, so both appear in the
						// result.
						String hostDescription = originalCce.getMessage();
						result = getMsg_CommunicationException_JavaNetConnectException(hostDescription, causeLevel1.getMessage());
					} else if (causeLevel1 instanceof SSLHandshakeException){
						_logger.debug("Getting text reason for SSL handshake exception");
						// Uses the message of the deepest cause found, looking at most three
						// levels down: level three if present, otherwise level two, otherwise the
						// handshake exception itself. All three builders give the same prefix, so
						// only the detail text differs.
						Throwable causeLevel2 = causeLevel1.getCause();
						//The level two cause exception could be sun.security.validator.ValidatorException for certificate with incorrect key usages
						if (causeLevel2 != null){
							_logger.debug("Getting text reason for SSL handshake validator exception");
							Throwable causeLevel3 = causeLevel2.getCause();
							//The level three cause exception could be sun.security.provider.certpath.SunCertPathBuilderException for certificate with incorrect paths
							if (causeLevel3 != null){
								_logger.debug("Getting text reason for SSL handshake path validation exception");
								result = getMsg_CommunicationException_JavaNetSSLHandshakeException_WithCauseLevelThree(causeLevel3.getMessage());
							} else {
								_logger.debug("Getting text reason for SSL handshake another validation exception");
								result = getMsg_CommunicationException_JavaNetSSLHandshakeException_WithCauseLevelTwo(causeLevel2.getMessage());
							}
						} else {
							_logger.debug("Getting text reason for SSL handshake another exception");
							result = getMsg_CommunicationException_JavaNetSSLHandshakeException(causeLevel1.getMessage());
						}

					}
			} else if (e instanceof org.springframework.ldap.NameNotFoundException
					&&  originalCause instanceof javax.naming.NameNotFoundException){

				_logger.debug("Getting text reason for name not found exception");

				javax.naming.NameNotFoundException nnf = (javax.naming.NameNotFoundException)originalCause;
				// getSafeString turns a missing remaining name into a fixed placeholder instead of
				// the word null.
				String remainingName = getSafeString(nnf.getRemainingName());
				result = getMsg_NameNotFoundException_JavaNamingNameNotFoundException(remainingName);

			} else if (e instanceof org.springframework.ldap.InvalidSearchFilterException
					&&  originalCause instanceof javax.naming.directory.InvalidSearchFilterException){

				_logger.debug("Getting text reason for invalid search filter exception");

				javax.naming.directory.InvalidSearchFilterException isf = (javax.naming.directory.InvalidSearchFilterException)originalCause;
				// Both the filter exception's own message and its remaining name go into the text.
				String remainingName = getSafeString(isf.getRemainingName());
				result = getMsg_InvalidSearchFilterException_JavaNamingInvalidSearchFilterException(isf.getMessage(), remainingName);

			} else if (e instanceof AuthenticationException
					&&  originalCause instanceof javax.naming.AuthenticationException){
				_logger.debug("Getting text reason for authentication exception");
				javax.naming.AuthenticationException aException = (javax.naming.AuthenticationException)originalCause;
				// Non-ASCII characters are stripped from the authentication message before it is
				// formatted.
				result = getMsg_AuthenticationException_JavaNamingAuthenticationException(removeNonASCIIChar(aException.getMessage()));
			} else if (e instanceof org.springframework.ldap.UncategorizedLdapException
					&&  originalCause instanceof javax.naming.NamingException){
				_logger.debug("Getting text reason for uncategorised LDAP exception with naming exception as original cause");
				javax.naming.NamingException nException = (javax.naming.NamingException)originalCause;
				// Uses the JNDI exception's getExplanation rather than getMessage, unlike the
				// other branches.
				result = getMsg_UncategorizedLdapException_JavaNamingException(nException.getExplanation());
			} else if (e instanceof org.springframework.ldap.InvalidNameException
					&&  originalCause instanceof javax.naming.InvalidNameException){
				_logger.debug("Getting text reason for invalid name exception with invalid exception as original cause");
				javax.naming.InvalidNameException nException = (javax.naming.InvalidNameException)originalCause;
				// The invalid-name case reuses the uncategorized LDAP message builder, so its text
				// carries the same LDAP request prefix, here with non-ASCII characters removed.
				result = getMsg_UncategorizedLdapException_JavaNamingException(removeNonASCIIChar(nException.getMessage()));
			}

			if (result == null){
				_logger.debug("Getting text reason for default message for exception");
				// Fallback to the Spring wrapper's own message, which can itself be null if the
				// wrapper has none.
				result  = e.getMessage();
			}
			_logger.debug("Exception text reason: {}", result);
		} else {
			_logger.debug("Getting no error text reason for null exception");
			// A null exception is reported as a no-error text rather than causing a failure.
			result = getMsg_No_Error();
		}

		return result;
	}

	/**
	 * Debug-only dump of a Spring naming exception. It logs the stack trace, class, message,
	 * explanation, remaining and resolved names and the resolved object, then the whole cause
	 * chain. It does nothing when the exception is null or debug logging is off.
	 */
	public static void traceNamingException(NamingException e){

		if (e != null && _logger.isDebugEnabled()){

    		_logger.debug("trace NamingException: stack", e);

            _logger.debug("trace NamingException: e.getClass().getName()="+e.getClass().getName());
            _logger.debug("trace NamingException: e.getMessage()="+e.getMessage());
            _logger.debug("trace NamingException: e.getExplanation()="+e.getExplanation());
            // Each optional field is printed as the placeholder <null> when absent, so every line
            // is written even for missing values. result is reset before each field.
            String result = "<null>";
            if (e.getRemainingName() != null){
            	result = e.getRemainingName().toString();
            }
            _logger.debug("trace NamingException: e.getRemainingName().toString()="+result);
            result = "<null>";
            if (e.getResolvedName() != null){
            	result = e.getResolvedName().toString();
            }
            _logger.debug("trace NamingException: e.getResolvedName().toString()="+result);
            result = "<null>";
            if (e.getResolvedObj() != null){
            	result = e.getResolvedObj().toString();
            }
            _logger.debug("trace NamingException: e.getResolvedObj().toString()="+result);

			Throwable originalCause = e.getCause();
			// The cause chain is logged starting one indent unit in.
			traceExceptionCause(_TRACE_CAUSE_START, originalCause);

		}
	}

	/**
	 * Logs the class, message and string form of a cause, plus the explanation and names when it
	 * is a JNDI naming exception. It then recurses into that cause's own cause with one more
	 * indent unit and stops at the first null cause.
	 */
	public static void traceExceptionCause(String startString, Throwable originalCause){
		if (originalCause != null  && _logger.isDebugEnabled()){
            _logger.debug(startString+"cause: originalCause.getClass().getName()="+originalCause.getClass().getName());
            _logger.debug(startString+"cause: originalCause.getMessage()="+originalCause.getMessage());
            _logger.debug(startString+"cause: originalCause.toString()="+originalCause.toString());
            if (originalCause instanceof javax.naming.NamingException){
            	javax.naming.NamingException namingException = (javax.naming.NamingException)originalCause;
            	_logger.debug(startString+"cause: namingException.getExplanation()="+namingException.getExplanation());
            	String result = "<null>";
            	if (namingException.getRemainingName() != null){
            		result = namingException.getRemainingName().toString();
            	}
            	_logger.debug(startString+"cause: namingException.getRemainingName().toString()="+result);
    			result = "<null>";
    			if (namingException.getResolvedName() != null){
      	            result = namingException.getResolvedName().toString();
    			}
				_logger.debug(startString+"cause: namingException.getResolvedName().toString()="+result);
            }
            Throwable parentCause = originalCause.getCause();
            if (parentCause != null){
            	traceExceptionCause(startString+_TRACE_CAUSE_START,parentCause);
            }
		}
	}

	/**
	 * For example, a cause message of hostA gives: An error occurred while attempting to resolve
	 * hostname 'hostA'.
	 */
	public static String getMsg_CommunicationException_JavaNetUnknownHostException(String hostname){
		return "An error occurred while attempting to resolve hostname '"+hostname+"'";
	}

	/**
	 * hostDescription is quoted, and causeMessage follows it after a period and a space.
	 */
	public static String getMsg_CommunicationException_JavaNetConnectException(String hostDescription, String causeMessage){
		return "An error occurred while attempting to connect to a remote server '"+hostDescription+"'. "+causeMessage;
	}

	/**
	 * Produces the same text as the plain SSL handshake builder; only the cause depth chosen by
	 * the caller differs.
	 */
	public static String getMsg_CommunicationException_JavaNetSSLHandshakeException_WithCauseLevelTwo(String message){
		return getMsg_CommunicationException_JavaNetSSLHandshakeException(message);
	}

	public static String getMsg_CommunicationException_JavaNetSSLHandshakeException_WithCauseLevelThree(String message){
		return getMsg_CommunicationException_JavaNetSSLHandshakeException(message);
	}

	public static String getMsg_CommunicationException_JavaNetSSLHandshakeException(String message){
		return "An SSL handshake error occurred while attempting to connect to LDAPS server: "+message;
	}

	public static String getMsg_NameNotFoundException_JavaNamingNameNotFoundException(String remainingName){
		return "An error occurred while attempting to resolve component name '"+remainingName+"'";
	}

	/**
	 * For example, message bad filter and remaining name ou=x give: The specification of the
	 * search filter is invalid: bad filter: Remaining name: 'ou=x'.
	 */
	public static String getMsg_InvalidSearchFilterException_JavaNamingInvalidSearchFilterException(String message, String remainingName){
		return "The specification of the search filter is invalid: "+message+": Remaining name: '"+remainingName+"'";
	}

	public static String getMsg_AttributeNotFoundException_JavaNamingNameNotFoundException(String componentName, String attributeName){
		return "An error occurred while attempting to resolve attribute '"+attributeName+"' of component name '"+componentName+"'";
	}

	public static String getMsg_AuthenticationException_JavaNamingAuthenticationException(String message){
		return "An authentication error occurred while accessing the naming or directory service: "+message;
	}

	public static String getMsg_UncategorizedLdapException_JavaNamingException(String message){
		return "An error occurred while processing LDAP request: "+message;
	}

	public static String getMsg_No_Error(){
		return "No error";
	}

	/**
	 * Returns a fixed placeholder for a null Name, otherwise the name's string form.
	 */
	private static String getSafeString(Name name){

		if (name == null){
			return "<empty name>";
		}
		else{
			return name.toString();
		}
	}
	
	  /**
     * 
     * description: a utility function that will remove any non ASCII character
     * i.e character value 0 and character values of 127 and above
     * a null or empty input is returned unchanged
     *        
     * @param input the input string.           
     *
     * @return the string after the removal of non ASCII characters.
     *
     */
    private static String removeNonASCIIChar(String input) {

        // Null and empty input is returned as is, so callers may pass null messages without a
        // check.
        if (StringUtils.isEmpty(input)) {
            return input;
        }
        StringBuffer buff = new StringBuffer();

        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Keeps only characters strictly between 0x00 and 0x7f, so NUL, DEL and everything
            // above are dropped; for example café becomes caf.
            if (0x00 < chars[i] && chars[i] < 0x7f) {
                buff.append(chars[i]);
            }
        }
        return buff.toString();
    }

}
