/*
 * Sets the default for every data access operation of the web API adapters. Each list, get,
 * existence check, create, update and delete method, with or without a tenant argument, throws a
 * MethodNotAllowedException built from message key i18n_webapi_0007 and the text "Not supported.".
 * A subclass overrides only the operations it serves, and every other operation fails with that
 * exception instead of returning data. T is the item type that reads return, and S is the item
 * type that create and update accept.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;

import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.Response;

import java.util.Collection;
import java.util.List;

// Base data adapter class.
public class DataAdapter<T, S>
{
    //-----------------------------------------------------------------
    // Data access methods.
    //-----------------------------------------------------------------

    // Returns a list of XML items from the data source.
    public List<T> getItems(Collection<Attr> query, QueryParam qparam) throws WebApiException
    {
        // This runs only when a subclass does not override this exact overload. Each tenant
        // variant is a separate method, so overriding one overload does not cover its tenant
        // counterpart.
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Returns a list of XML items from the data source for a tenant.
    public List<T> getItems(String tenant, Collection<Attr> query, QueryParam qparam) throws WebApiException
    {
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Returns a list of XML items from the data source with decrypted fields.
    public List<T> getItemsWithDecrypt(Collection<Attr> query, QueryParam qparam) throws WebApiException
    {
        // The decrypting variants are separate overloads, so an adapter that overrides only
        // getItems still throws here.
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Returns a list of XML items from the data source with decrypted fields for a tenant.
    public List<T> getItemsWithDecrypt(String tenant, Collection<Attr> query, QueryParam qparam) throws WebApiException
    {
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Returns the XML items from the data source as a response.
    public Response getItemsWithOneLink(Collection<Attr> query, QueryParam qparam, HttpHeaders headers) throws WebApiException
    {
        // The response variants return a finished Response instead of a list, and they are the
        // only methods that receive the request headers.
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Returns the XML items from the data source as a response for a tenant.
    public Response getItemsWithOneLink(String tenant, Collection<Attr> query, QueryParam qparam, HttpHeaders headers) throws WebApiException
    {
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Returns a XML item from the data source.
    public T getItem(String id) throws WebApiException
    {
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Returns a XML item from the data source for a tenant.
    public T getItem(String tenant, String id) throws WebApiException
    {
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Checks if a XML item is present in the data source.
    public void checkItemExist(String id) throws WebApiException
    {
        // checkItemExist returns nothing, so its result can only be signalled by throwing. This
        // default throws even for an item that exists.
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Checks if a XML item is present in the data source for a tenant.
    public void checkItemExist(String tenant, String id) throws WebApiException
    {
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Adds a XML item in the data source.
    public String createItem(S item) throws WebApiException
    {
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Adds a XML item in the data source for a tenant.
    public String createItem(String tenant, S item) throws WebApiException
    {
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Updates a XML item in the data source.
    public void updateItem(String id, S item) throws WebApiException
    {
        // Update and delete have no result value, so this exception is the only outcome of the
        // defaults.
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Updates a XML item in the data source for a tenant.
    public void updateItem(String tenant, String id, S item) throws WebApiException
    {
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Deletes a XML item from the data source.
    public void deleteItem(String id) throws WebApiException
    {
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }

    // Deletes a XML item from the data source for a tenant.
    public void deleteItem(String tenant, String id) throws WebApiException
    {
        throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
    }
}
