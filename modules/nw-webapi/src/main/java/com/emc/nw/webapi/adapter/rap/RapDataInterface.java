package com.emc.nw.webapi.adapter.rap;

import com.emc.nw.comm.l10n.Localization;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * This interface reflects a helper class that implements calls into the backend RAP
 * service to retrieve resources.
 */
public interface RapDataInterface {
    /**
     * This method creates a resource into RAP.
     *
     * @param res identifies the resource to be created.
     *
     * @return the identification for the resource created.
     * @throws WebApiException when the creation of the resource fails.
     */
    ResourceId createResource(Resource res) throws WebApiException;
    /**
     * This method creates a resource into RAP.
     *
     * @param tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param res identifies the resource to be created.
     *
     * @return the identification for the resource created.
     * @throws WebApiException when the creation of the resource fails.
     */
    ResourceId createResource(String tenant, Resource res) throws WebApiException;

    /**
     * This method deletes a resource from RAP.
     *
     * @param id identifies the resource to be deleted.
     * @throws WebApiException when the deletion of the resource fails.
     */
    void deleteResource(String id) throws WebApiException;
    /**
     * This method deletes a resource from RAP.
     *
     * @param tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param id identifies the resource to be deleted.
     * @throws WebApiException when the deletion of the resource fails.
     */
    void deleteResource(String tenant, String id) throws WebApiException;

    /**
     * This method retrieves a resource from RAP.
     *
     * @param id identifies the resource to be retrieved.
     * @param showfields identifies the view customization for which fields will be returned.
     *
     * @return the resource.
     * @throws WebApiException when the retrieval of the resource fails.
     */
    Resource getResource(String id, Collection<Attr> showfields) throws WebApiException;
    /**
     * This method retrieves a resource from RAP.
     *
     * @param tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param id identifies the resource to be retrieved.
     * @param showfields identifies the view customization for which fields will be returned.
     * @return the resource.
     * @throws WebApiException when the retrieval of the resource fails.
     */
    Resource getResource(String tenant, String id, Collection<Attr> showfields) throws WebApiException;

    /**
     * This method retrieves resource identification information from RAP.
     *
     * @param uri identifies the guid/path type of resource identification information.
     *
     * @return the resource identification information.
     * @throws WebApiException when the retrieval of the resource identification information fails.
     */
    ResourceId getResourceId(String uri) throws WebApiException;
    /**
     * This method retrieves resource identification information from RAP.
     *
     * @param tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param uri identifies the guid/path type of resource identification information.
     *
     * @return the resource identification information.
     * @throws WebApiException when the retrieval of the resource identification information fails.
     */
    ResourceId getResourceId(String tenant, String uri) throws WebApiException;

    /**
     * This method retrieves specified group of resources from RAP.
     *
     * @param query identifies the conditions for which the resources need to be retrieved.
     * @param showfields identifies the view customization for which fields will be returned.
     * @return the resources.
     * @throws WebApiException when the retrieval of the resources fails.
     */
    List<Resource> getResources(Collection<Attr> query, Collection<Attr> showfields) throws WebApiException;
    /**
     * This method retrieves specified group of resources from RAP.
     *
     * @param tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param query identifies the conditions for which the resources need to be retrieved.
     * @param showfields identifies the view customization for which fields will be returned.
     * @return the resources.
     * @throws WebApiException when the retrieval of the resources fails.
     */
    List<Resource> getResources(String tenant, Collection<Attr> query, Collection<Attr> showfields) throws WebApiException;
    /**
     * This method retrieves specified group of resources from RAP and decrypt necessary field.
     *
     * @param query identifies the conditions for which the resources need to be retrieved.
     * @param showfields identifies the view customization for which fields will be returned.
     * @return the resources.
     * @throws WebApiException when the retrieval of the resources fails.
     */
    List<Resource> getResourcesWithDecrypt(Collection<Attr> query, Collection<Attr> showfields) throws WebApiException;
    /**
     * This method retrieves specified group of resources from RAP and decrypt necessary field.
     *
     * @param tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param query identifies the conditions for which the resources need to be retrieved.
     * @param showfields identifies the view customization for which fields will be returned.
     * @return the resources.
     * @throws WebApiException when the retrieval of the resources fails.
     */
    List<Resource> getResourcesWithDecrypt(String tenant, Collection<Attr> query, Collection<Attr> showfields) throws WebApiException;

    /**
     * This method returns the type of the resources being serviced by this helper class.
     *
     * @return the resource type.
     * @throws WebApiException when the retrieval of the resource type fails.
     */
    String getResourceType() throws WebApiException;

    /**
     * This method updates the list of values for the query range field of the query parameters.
     *
     * @param fieldName identifies the name of the query range field.
     * @param value identifies the new set of values that will be used when updating the query parameters.
     * @throws WebApiException when the update of the query range field fails.
     */
    void updateQueryRangeField(String fieldName, List<String> value) throws WebApiException;

    /**
     * This method updates a resource with the input configuration in RAP format.
     *
     * @param uri identifies the guid/path type of resource identification information.
     * @param res identifies the new configuration to be applied to the resource.
     * @throws WebApiException when the update to the resource fails.
     */
    void updateResource(String uri, Resource res) throws WebApiException;
    /**
     * This method updates a resource with the input configuration in RAP format.
     *
     * @param tenant identifies the tenant name within which user is authorized to interact with resources in the REST API.
     * @param uri identifies the guid/path type of resource identification information.
     * @param res identifies the new configuration to be applied to the resource.
     * @throws WebApiException when the update to the resource fails.
     */
    void updateResource(String tenant, String uri, Resource res) throws WebApiException;

    /**
     * This method returns the locale information. A helper that does not localize keeps none and
     * answers the default locale.
     *
     * @return the locale.
     */
    default Locale getLocale() {
        return Localization.defaultLocale;
    }

    /**
     * This method sets the locale information. A helper that does not localize ignores it.
     *
     * @param l identifies the new locale.
     */
    default void setLocale(Locale l) {
    }
}
