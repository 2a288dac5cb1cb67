package com.emc.brs.auth.cli.core;

/**
 * Outcome of a Command: the key of the message to print, the message arguments and the entity
 * the command produced.
 */
public class Result {

    private String _resultMessage = null;
    private Object[] _messageArgs = null;
    private Object _entity = null;

    public String getResultMessage() {
        return _resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        _resultMessage = resultMessage;
    }

    public Object[] getMessageArgs() {
        return _messageArgs;
    }

    public void setMessageArgs(Object[] messageArgs) {
        _messageArgs = messageArgs;
    }

    public Object getEntity() {
        return _entity;
    }

    public void setEntity(Object entity) {
        _entity = entity;
    }
}
