package com.emc.nw.webapi.adapter.rap;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.Collection;
import java.util.List;

/**
 * This is the interface for accessing resources via CM. An instance of this
 * interface deals with only one type of Resource via Rap, and provides methods
 * to access resource instances of resources of that type.
 */
public interface RapDataInterface
{
    /**
     * Create a new resource.
     *
     * @param res
     *            The resource to be created. It should NOT contain the resId.
     * @return Resource Id of the newly created resource.
     */
    ResourceId createResource(Resource res) throws WebApiException;

    /**
     * Create a new resource for tenant.
     * 
     * @param tenant The name of the tenant. If specified, a new resource
     *               is created under the tenant.
     * @param res
     *            The resource to be created. It should NOT contain the resId.
     *            If it specifies a tenant different from the input tenant, the
     *            specified tenant is ignored and the call is as if the tenant
     *            were not specified.
     * @return Resource Id of the newly created resource.
     */
    ResourceId createResource(String tenant, Resource res)
        throws WebApiException;

    /**
     * Delete an existing resource.
     *
     * @param name
     *            The resource name or id.
     */
    void deleteResource(String name) throws WebApiException;

    /**
     * Delete an existing resource of a tenant.
     *
     * @param tenant
     *            The tenant name.
     * @param name
     *            The resource name or id.
     */
    void deleteResource(String tenant, String name) throws WebApiException;

    /**
     * Get the resource identified by the resource name or id.
     * <p>
     * If the resource name is given, the caller takes the responsibility to
     * look up the tenant that owns this resource. Then, the resource with the
     * specified name is returned if it is owned by the tenant. Otherwise, the
     * method returns null.
     * <p>
     * If the resource id is given, the caller should assume that the resource
     * resides in the tenant space of the specified tenant. If the tenant
     * parameters is null, then the resource does not have tenant ownership.
     * <p>
     * For an IP resource (and its like), the resource id is immutable while the
     * resource name is mutable.
     *
     * @param name
     *            The name of the resource to be updated
     * @param show
     *            Requested resource attributes
     *
     * @return The resource. If the resource identified by the name does not
     *         exist or is not owned by the specified tenant, or if the resource
     *         is not visible to the caller, returns null.
     */
    Resource getResource(String name, Collection<Attr> show)
        throws WebApiException;

    /**
     * Get the resource identified by the resource name or id.
     * <p>
     * If the resource name is given, the caller takes the responsibility to
     * look up the tenant that owns this resource. Then, the resource with the
     * specified name is returned if it is owned by the tenant. Otherwise, the
     * method returns null.
     * <p>
     * If the resource id is given, the caller should assume that the resource
     * resides in the tenant space of the specified tenant. If the tenant
     * parameters is null, then the resource does not have tenant ownership.
     * <p>
     * For an IP resource (and its like), the resource id is immutable while the
     * resource name is mutable.
     *
     * @param tenant
     *            Tenant name. If null, it means there is no tenant name.
     * @param name
     *            The name of the resource to be updated
     * @param show
     *            Requested resource attributes
     *
     * @return The resource. If the resource identified by the name does not
     *         exist or is not owned by the specified tenant, or if the resource
     *         is not visible to the caller, returns null.
     */
    Resource getResource(String tenant, String name, Collection<Attr> show)
        throws WebApiException;

    /**
     * Get the ResourceId of the resource.
     * 
     * @param name
     *            The resource name or id.
     *            
     * @see #getResource(String tenant, String name, Collection<Attr> show)
     */
    ResourceId getResourceId(String name) throws WebApiException;

    /**
     * Get the ResourceId of the resource.
     * 
     * @param tenant
     *            The tenant name.
     * @param name
     *            The resource name or id.
     *            
     * @see #getResource(String tenant, String name, Collection<Attr> show).
     */
    ResourceId getResourceId(String tenant, String name)
        throws WebApiException;

    /**
     * Query resources.
     * <p>
     * If the resource name is given in the query, the caller takes the responsibility
     * to look up the tenant that owns this resource in the caller.
     * <p>
     * If tenant name is given, the caller should assume that the resource
     * resides in the tenant space of the specified tenant. If the tenant
     * parameters is null, then the resource does not have tenant ownership.
     *
     * @param query
     *            Query attributes. null means no query
     * @param show
     *            Requested resource attributes
     * @return The result list of the query. If there is no result, then an
     *         empty list is returned. The return value will never be null.
     */
    List<Resource> getResources(Collection<Attr> query, Collection<Attr> show)
        throws WebApiException;

    /**
     * Query resources.
     * <p>
     * If the resource name is given in the query, the caller takes the responsibility
     * to look up the tenant that owns this resource. Then, the resource with the
     * specified name is returned if it is owned by the tenant.
     * <p>
     * For an IP resource (and its like), the resource id is immutable while the
     * resource name is mutable.
     *
     * @param tenant
     *            Tenant name. If null, it means there is no tenant name.
     * @param query
     *            Query attributes. null means no query
     * @param show
     *            Requested resource attributes
     * @return The result list of the query. If there is no result, then an
     *         empty list is returned. The return value will never be null.
     */
    List<Resource> getResources(String tenant, Collection<Attr> query,
        Collection<Attr> show) throws WebApiException;
    
    /**
     * Update a resource.
     * <p>
     * If the resource name is given, the caller takes the responsibility to
     * check the ownership of the resource in the caller site.
     * <p>
     * If the resource id is given, and if the resource is found, the caller should assume that the resource
     * resides in the tenant space of the specified tenant, if the tenant
     * parameters is null, then the resource does not have tenant ownership
     * 
     * @param name Resource name or id
     * @param res Resource data to update. It overrides the original resource data. 
     */   
    void updateResource(String name, Resource res) 
            throws WebApiException;
    
    /**
     * Update a resource
     * <p>
     * If the resource name is given, it is taken as the resource name. That is,
     * the resource name is updated. The caller should take the responsibility 
     * to validate that the resource is owned by the tenant.
     * <p>
     * If the resource id is given, and if the resource is found, the resource is owned
     * by the tenant indicated by the tenant parameter. In this case, the
     * resource name may be updated to res.name.
     * <p>
     * If the resource id is given, and if the resource is NOT found, then a
     * notFound exception is reported.
     * 
     * @param tenant Optional name of the tenant. If the resource is not
     * found, it is used for error reporting.
     * @param name Resource name or id
     * @param res Resource data to update. It overrides the original resource data.
     * 
     * @see #updateResource(String name, Resource res).
     */
    void updateResource(String tenant, String name, Resource res) 
            throws WebApiException;
    
    String getResourceType() throws WebApiException;
}
