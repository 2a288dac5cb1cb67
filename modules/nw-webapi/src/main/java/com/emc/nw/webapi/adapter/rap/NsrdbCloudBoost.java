/*
 * Accessor for "NSR CloudBoost" resources that looks them up directly by resource id through the
 * NsrdbWrapper passed up to NsrdbRdzAware. The tenant overloads add ownership checks on the
 * "restricted data zone" attribute. Updates first resolve the id to an existing ResourceId, so an
 * unknown or foreign id fails with NotFoundException before anything is written.
 */
package com.emc.nw.webapi.adapter.rap;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.common.RdzUtils;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * NSR CloudBoost resource accessor
 *
 *
 */
public class NsrdbCloudBoost extends NsrdbRdzAware
{
   public NsrdbCloudBoost(NsrdbWrapper nsrdb) {
      super(nsrdb, "NSR CloudBoost", "NSR CloudBoost");
   }

   @Override
   public Resource getResource(String id, Collection<Attr> show) throws WebApiException
   {
      // No existence or zone check: whatever the query returns, null included, goes back to the
      // caller.
      return nsrdb.query(new ResourceId(id), show);
   }

   @Override
   public Resource getResource(String tenant, String id, Collection<Attr> show) throws WebApiException
   {
      // Adds the zone to the shown attributes so the ownership check can read it.
      show = RdzUtils.addRdzShowAttr(show);
      Resource result = nsrdb.query(new ResourceId(id), show);
      if (result != null && RdzUtils.isResOwnedByTenant(result, tenant)) return result;
      throw NotFoundException.create(tenant, id);
   }


   @Override
   public ResourceId getResourceId(String id) throws WebApiException
   {
      Resource r = getResourceByResNum(id);
      if (r != null) return r.getResId();
      throw NotFoundException.create(id);
   }


   @Override
   public ResourceId getResourceId(String tenant, String id) throws WebApiException
   {
      Resource r = getResourceByResNum(id);
      if (r != null && RdzUtils.isResOwnedByTenant(r, tenant)) return r.getResId();
      throw NotFoundException.create(tenant, id);
   }

   @Override
   public void updateResource(String id, Resource res) throws WebApiException
   {
      res.setResId(getResourceId(id));
      nsrdb.update(res);
   }


   @Override
   public void updateResource(String tenant, String id, Resource res) throws WebApiException
   {
      // RdzUtils.verifyTenantForCU checks the tenant against the submitted resource before the id
      // lookup and the write.
      RdzUtils.verifyTenantForCU(tenant, res);
      res.setResId(getResourceId(tenant, id));
      nsrdb.update(res);
   }

   /**
    * Fetches only the name and zone, which is enough to confirm that the record exists and to test
    * ownership.
    */
   private Resource getResourceByResNum(String id) throws WebApiException
   {
      ArrayList<Attr> s = new ArrayList<Attr>(2);
      s.add(new Attr("name"));
      s.add(new Attr("restricted data zone"));
      return nsrdb.query(new ResourceId(id), s);
   }
}
