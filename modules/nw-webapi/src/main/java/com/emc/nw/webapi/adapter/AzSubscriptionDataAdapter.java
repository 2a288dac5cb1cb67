/*
 * Reads Azure subscription records from the NSR database through a RAP wrapper and turns one
 * record into a Subscription holding its IDs and decrypted client secret. That Subscription is
 * handed to an AzureClient, cached per subscription name, to list Azure resources or the blobs of
 * a storage container. Both lookup methods follow the same order: load the credentials first,
 * which fails with NotFoundException when the record is absent, then get or create the client.
 * getXmlData is a separate static path that reads only the environment attribute of one
 * subscription record.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.util.NsrUtils;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlAzResourceList;
import com.emc.nw.webapi.xml.XmlAzSubscription;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages the Azure Subscription database search through the NSRDB RAP.
 */
public class AzSubscriptionDataAdapter extends RapDataAdapterLogic<XmlAzSubscription> {
    /**
     * Shared by all instances; its item-show attribute list also decides which attributes
     * getSubscriptionInfo loads, and so the positions it reads.
     */
    private static final RapConvEngine<XmlAzSubscription> conv = new RapConvEngine<>(XmlAzSubscription.class);
    /**
     * Static cache shared by every adapter instance and keyed by subscription name; nothing here
     * removes entries, so a name keeps its client for the life of the process.
     */
    private static final Map<String,AzureClient> azClients = Collections.synchronizedMap(new HashMap<>());

    public AzSubscriptionDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbRdzAware(nsrdb, "NSR Azure Subscription", "NSR Azure Subscription"));
    }

    private AzureClient getAzureClient(String subscriptionName) {
        // The client is built only the first time a name is seen; the checked exceptions are
        // wrapped because the lambda cannot throw them, and since the mapping function throws, no
        // entry is stored and the next call tries again.
        return azClients.computeIfAbsent(subscriptionName, k -> {
            try {
                return new AzureClient();
            } catch (KeyManagementException | NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Override
    public String parseCreatedItemId(XmlAzSubscription item, Resource res) {
        return item.getItemId();
    }

    /**
     * Reads the credentials by attribute name: client ID, secret, subscription ID and tenant, each
     * taking the first value.
     */
    public Subscription getSubscriptionInfo(String subscriptionName) throws WebApiException {
        // load secrets
        List<Attr> itemShowAttrs = conv.getItemShowAttrs();
        Resource res = getRap().getResource(subscriptionName, itemShowAttrs);

        if (res == null) {
            throw NotFoundException.create(subscriptionName);
        }

        // get all secrets and decrypt secret
        String clientId = res.getString("client id");
        String clientSecret = res.getString("client secret");
        String subscriptionId = res.getString("subscription id");
        String tenantId = res.getString("tenant id");
        
        // The secret is stored in encrypted form; only the decrypted value is placed in the
        // returned Subscription.
        String decryptedToken = NsrUtils.rapDecrypt(clientSecret);
        
        return new Subscription(subscriptionId, tenantId, clientId, decryptedToken);
    }

    @Override
    public void sort(List<XmlAzSubscription> list) {
        AdapterUtils.sortByItemId(list);
    }

    /**
     * Returns a list with the single environment string of the named subscription, and throws
     * NotFoundException when no record matches both the type and the name.
     */
    public static List<String> getXmlData(NsrdbWrapper nsrdb, String subscription)
            throws WebApiException {
        List<String> resList = new ArrayList<>(3);

        ArrayList<Attr> q = new ArrayList<Attr>(2);
        q.add(new com.emc.nw.comm.msg.Attr("type", "NSR Azure Subscription"));
        q.add(new Attr("name", subscription));

        ArrayList<Attr> s = new ArrayList<Attr>(3);
        s.add(new com.emc.nw.comm.msg.Attr("environment"));

        Resource r = nsrdb.querySingle(q, s);
        if (r == null) {
            throw NotFoundException.create(subscription);
        }

        resList.add(r.getString("environment"));

        return resList;
    }

    public XmlAzResourceList getAzureResources(String subscriptionName, String resourceGroup, String resName, String resType) throws WebApiException {

        // The credentials are read again on every call, while the client object is reused from the
        // cache.
        Subscription subscription = getSubscriptionInfo(subscriptionName);
        AzureClient azureClient = getAzureClient(subscriptionName);

        return azureClient.getResources(subscription, resourceGroup, resName, resType);
    }

    public XmlAzResourceList getAzureContainerBlobs(String subscriptionName, String resourceGroup, String storageAccountName, String containerName) throws WebApiException, JsonProcessingException {

        Subscription subscription = getSubscriptionInfo(subscriptionName);
        AzureClient azureClient = getAzureClient(subscriptionName);

        return azureClient.getAzStorageAccountContainerBlobs(subscription, resourceGroup, storageAccountName, containerName);
    }
}
