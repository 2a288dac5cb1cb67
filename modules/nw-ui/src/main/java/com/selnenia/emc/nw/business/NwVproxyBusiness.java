package com.selnenia.emc.nw.business;

import com.selnenia.emc.nw.model.RestException;
import com.selnenia.emc.nw.utils.LoggerUtils;
import com.emc.nw.common.exception.McuiException;
import com.emc.nw.common.nwrestapi.impl.VcenterApi;
import com.emc.nw.common.nwrestapi.impl.VproxyApi;
import com.emc.nw.model.VProxy;
import com.emc.nw.model.nwrestapi.NwRestApiInfo;
import com.emc.nw.model.nwrestapi.VProxyList;
import com.emc.nw.model.nwrestapi.VmwareVm;
import com.emc.nw.model.nwrestapi.VmwareVmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

@Service("NwVproxyBusiness")
public class NwVproxyBusiness
{
    private static final Log log = LogFactory.getLog(NwVproxyBusiness.class);
    private final VproxyApi vproxyAdapter;
    private final VcenterApi vcenterAdapter;
    
    /**
     * Constructor
     */   
    public NwVproxyBusiness()
    {
    	vproxyAdapter = new VproxyApi();    	
    	vcenterAdapter = new VcenterApi();
    }
    
    /**
     * Query vProxies
     * @param connInfo connection Info for REST API
     * @param vcenterHostname vcenter name 
     * @param esxHostname esx name 
     * @return list of vProxies
     * @throws RestException if no access to the resource
     */  
    public List<VProxy> getVproxies(NwRestApiInfo connInfo, String vcenterHostname, String esxHostname) 
            throws RestException
    {
        List<VProxy> vProxies = new ArrayList<VProxy>();
        try
        {
        	VProxyList proxies = vproxyAdapter.getVproxies(connInfo);
            
            if (proxies != null && proxies.getvProxies() != null)
            {
                for (com.emc.nw.model.nwrestapi.VProxy proxy : proxies.getvProxies())
                {
                    vProxies.add(generateVproxyObj(proxy));
                }
                
                if (esxHostname != null && vcenterHostname != null) {
                    /*Get list of vProxy appliances from vCenter*/
                    Map<String, List<String>> filters = new HashMap<String, List<String>>();
                    List<String> values = new ArrayList<String>();
                    values.add("This is Backup and Recovery vProxy Appliance");
                    filters.put("annotation", values);
                    VmwareVmList vmProxyforEsxList = vcenterAdapter.getNwVmsForVCenter(connInfo, esxHostname, filters);
                    
                    /*Loop over each vproxy and keep only those found among the appliances of the specified ESX*/                    
                    Iterator<VProxy> itr = vProxies.iterator();
                    while (itr.hasNext()) {
                    	VProxy proxy = itr.next();
                    	boolean found = false;
                    	if (proxy.getVCenterHostname().equals(vcenterHostname)) {
                    		for (VmwareVm nwVm : vmProxyforEsxList.getVms()) {
		        	            if (nwVm.getHostname().equalsIgnoreCase(proxy.getHostname()) || 
		        	                    nwVm.getIpAddress().equalsIgnoreCase(proxy.getHostname())) {	        	                	
		        	            	found = true;
		        	            	break;
		        	            }
		                        	
		        	        }
                    	}                        
                        if (!found)
                        	itr.remove();
                    }
                }
            }
            return vProxies;
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
        catch (Exception e)
        {
            LoggerUtils.logError("business.vproxies.get.error", e.getMessage(), log);
            throw new RestException("business.vproxies.get.error", connInfo);
        }
    }
    
    /**
     * Get a vProxy
     * @param connInfo connection Info for REST API
     * @param proxyName vProxy name
     * @return The object of the vProxy, 
     * @throws RestException if no access to the resource
     */  
    public VProxy getVproxy(NwRestApiInfo connInfo, String proxyName) throws RestException
    {
        VProxy vProxy = null;
        try
        {
        	com.emc.nw.model.nwrestapi.VProxy proxy = vproxyAdapter.getVproxy(connInfo, proxyName);
            
            if (proxy != null)
            {
                vProxy = generateVproxyObj(proxy);
            }
            return vProxy;
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
        catch (Exception e)
        {
            String params[] = new String[] { proxyName };
            LoggerUtils.logError("business.vrpoxy.get.error", params,
                    e.getMessage(), log);
            throw new RestException("business.vrpoxy.get.error", params, connInfo);
        }
    }
   
    /**
     * Update a vProxy
     * @param connInfo connection Info for REST API
     * @param proxyName vProxy name
     * @param proxy Updated vProxy object
     * @throws RestException if no access to the resource
     */  
    public void updateVproxy(NwRestApiInfo connInfo, String proxyName, VProxy proxy)
            throws RestException
    {
        try
        {
            com.emc.nw.model.nwrestapi.VProxy restProxyObj = generateVproxyRestObj(proxy);
            vproxyAdapter.updateVproxy(connInfo, proxyName, restProxyObj);
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }
    
    /**
     * Delete a vProxy
     * @param connInfo connection Info for REST API
     * @param proxyName vProxy name
     * @throws RestException if no access to the resource
     */  
    public void deleteVproxy(NwRestApiInfo connInfo, String proxyName) throws RestException
    {
        try
        {                     
            vproxyAdapter.deleteVproxy(connInfo, proxyName);
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }  
    
    /**
     * Add a vProxy
     * @param connInfo connection Info for REST API
     * @param vproxy vProxy object
     * @return job Id
     * @throws RestException if no access to the resource
     */  
    public String addVproxy(NwRestApiInfo connInfo, VProxy vproxy) throws RestException
    {
    	String jobId = null;
        try
        {
            com.emc.nw.model.nwrestapi.VProxy restProxyObj = generateVproxyRestObj(vproxy);
            jobId = vproxyAdapter.addVproxy(connInfo, restProxyObj);
            return jobId;
        }
        catch (McuiException e)
        {
            throw new RestException(e.getMessage(), e.getExceptionCode());
        }
    }
   /**
   * Generate vProxy object 
   * @param proxy Rest vproxy object
   * @return VProxy object
   */ 
    private VProxy generateVproxyObj(com.emc.nw.model.nwrestapi.VProxy proxy)
    {
        VProxy vProxy = new VProxy();
        vProxy.setComment(proxy.getComment());
        vProxy.setEnabled(proxy.isEnabled());
        vProxy.setEncryptNbdSessions(proxy.isEncryptNbdSessions());
        vProxy.setHostname(proxy.getHostname());
        vProxy.setMaxHotaddSessions(proxy.getMaxHotaddSessions());
        vProxy.setMaxNbdSessions(proxy.getMaxNbdSessions());
        vProxy.setResourceId(proxy.getResourceId().getId());
        vProxy.setVCenterHostname(proxy.getVCenterHostname());
        vProxy.setVersion(proxy.getVersion());
        vProxy.setVproxyPort(proxy.getVProxyPort());
        StringBuilder datastores = new StringBuilder();
        if (proxy.getDatastores() != null && proxy.getDatastores().size() > 0)
        {
            for (int i=0; i< proxy.getDatastores().size(); i++)
            {
                datastores.append(proxy.getDatastores().get(i));
                if (i != proxy.getDatastores().size() - 1)
                    datastores.append(", ");
            }
        }
        vProxy.setDatastores(datastores.toString());
        vProxy.setUsername(proxy.getUsername());
        vProxy.setPassword(proxy.getPassword());
        return vProxy;
    }
    
    /**
     * generate vProxy Rest Object
     * @param proxy vProxy object
     * @return VProxy's rest model object
     */ 
    private com.emc.nw.model.nwrestapi.VProxy generateVproxyRestObj(VProxy proxy)
    {
        com.emc.nw.model.nwrestapi.VProxy vProxy = new com.emc.nw.model.nwrestapi.VProxy();
        vProxy.setComment(proxy.getComment());
        vProxy.setEnabled(proxy.isEnabled());
        vProxy.setEncryptNbdSessions(proxy.isEncryptNbdSessions());
        vProxy.setHostname(proxy.getHostname());
        vProxy.setMaxHotaddSessions(proxy.getMaxHotaddSessions());
        vProxy.setMaxNbdSessions(proxy.getMaxNbdSessions());
        vProxy.setVCenterHostname(proxy.getVCenterHostname());
        vProxy.setVersion(proxy.getVersion());
        vProxy.setVProxyPort(proxy.getVproxyPort());
        String proxyDatastores = proxy.getDatastores();
        if (proxyDatastores != null && !proxyDatastores.isEmpty())
        {
            List<String> datastores = new ArrayList<String>();
            String[] ds = proxyDatastores.split(", ");
            for (int i = 0; i < ds.length ; i++)
            {
                datastores.add(ds[i]);
            }            
            vProxy.setDatastores(datastores);
        }
        vProxy.setUsername(proxy.getUsername());
        vProxy.setPassword(proxy.getPassword());
        return vProxy;
    }
}
