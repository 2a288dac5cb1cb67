package com.emc.nw.webapi.adapter;

/**
 * Credentials of an Azure subscription: its ID, the tenant (directory) ID and the client ID and
 * decrypted client secret of the application that acts on it.
 */
public class Subscription {
    private String subscriptionId;
    private String tenantId;
    private String clientId;
    private String clientSecret;

    public Subscription(String subscriptionId, String tenantId, String clientId, String clientSecret) {
        this.subscriptionId = subscriptionId;
        this.tenantId = tenantId;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }
}
