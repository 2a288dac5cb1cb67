/*
 * Records an error reported from native code as a checked exception. It holds the name of an
 * exception class, a message id, a message and its format arguments, all replaceable by setters.
 * The constants name common exception classes in slash-separated form rather than dotted Java
 * names.
 */
package com.emc.nw.comm.exception;

/**
 * It is being used to store the error/exception coming from native
 * layer without mapping it with predefined exception code. It also
 * stores the message argument along with the message id.
 * 
 *
 */
public class JniErrorinfoException extends Exception
{
    
    private static final long serialVersionUID = 1L;
    
    public static final String IO_EXCEPTION = "java/io/IOException";
    public static final String IA_EXCEPTION = "java/lang/IllegalArgumentException";
    public static final String IS_EXCEPTION = "java/lang/IllegalStateException";
    public static final String NSF_EXCEPTION = "java/lang/NoSuchFieldException";
    public static final String NO_MEMORY_EXCEPTION ="java/lang/OutOfMemoryError";
    public static final String NOT_FOUND_EXCEPTION = "com/emc/nw/webapi/exception/NotFoundException";
    
    private String exceptionClassType;
    private String msgId;
    private String message;
    private Object[] argList;
    
    /**
     * constructor 
     * @param exceptionClassType
     * @param msgId
     * @param message
     * @param argList
     * 
     */
    public JniErrorinfoException(String exceptionClassType, String msgId, String message, Object... argList) 
    {
        // argList is the varargs array; it is empty rather than null when nothing follows the
        // message.
        this.msgId = msgId;
        this.message = message;
        this.argList = argList;
        this.exceptionClassType= exceptionClassType;
    }
    
    public JniErrorinfoException(String exceptionClassType, String msgId, String message) 
    {
        // A call with exactly three arguments resolves to this constructor rather than the varargs
        // one. This constructor sets no format arguments, so argList stays null.
        this.msgId = msgId;
        this.message = message;
        this.exceptionClassType= exceptionClassType;
    }
    /**
     * return argument list
     * @return
     *
     */
    public Object[] getArgList()
    {
        return argList;
    }
    
    /**
     * @param argList
     *
     */
    public void setArgList(Object[] argList)
    {
        this.argList = argList;
    }
    /**
     * msg id of the exception
     * @return
     *
     */
    public String getMsgId()
    {
        return msgId;
    }
    
    /**
     * set the msg id
     * @param msgId
     */
    public void setMsgId(String msgId)
    {
        this.msgId = msgId;
    }
    
    /**
     * Throwable's own message is never set, so this returns the message field, which setMessage
     * may replace later.
     */
    @Override
    public String getMessage()
    {
        return message;
    }
    
    /**
     * @param message
     */
    public void setMessage(String message)
    {
        this.message = message;
    }
    public String getExceptionClassType()
    {
        return exceptionClassType;
    }
    public void setExceptionClassType(String exceptionClassType)
    {
        this.exceptionClassType = exceptionClassType;
    }
    
}
