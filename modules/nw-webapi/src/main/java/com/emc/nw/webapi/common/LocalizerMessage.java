package com.emc.nw.webapi.common;

/**
 * A link title to localize: the path relative to the request URI, the id of the title in the
 * nw_api_titles bundle, the English default, and the localized text once Localizer has set it.
 */
public class LocalizerMessage {
    private String relPath;
    private String messageId;
    private String defaultMessage;
    private String localizedMessage;

    public LocalizerMessage(String relPath, String messageId, String defaultMessage) {
        this.relPath = relPath;
        this.messageId = messageId;
        this.defaultMessage = defaultMessage;
    }

    public String getRelPath() {
        return relPath;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getDefaultMessage() {
        return defaultMessage;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    public void setLocalizedMessage(String localizedMessage) {
        this.localizedMessage = localizedMessage;
    }
}
