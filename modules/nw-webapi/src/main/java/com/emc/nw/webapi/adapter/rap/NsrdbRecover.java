/*
 * Accessor for "NSR recover" resources, which the API addresses by resource id. Lookups by id go
 * straight to the NsrdbWrapper, so a resource id of another type (such as a client given as the
 * source or destination of a recovery) resolves as well; the tenant overloads add ownership checks
 * on the "restricted data zone" attribute.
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
 * NSR recover resource accessor
 */
public class NsrdbRecover extends NsrdbRdzAware
{
   public NsrdbRecover(NsrdbWrapper nsrdb) {
      super(nsrdb, "NSR recover", "NSR recover");
   }

   @Override
   public Resource getResource(String id, Collection<Attr> show) throws WebApiException
   {
      return nsrdb.query(new ResourceId(id), show);
   }

   @Override
   public Resource getResource(String tenant, String id, Collection<Attr> show) throws WebApiException
   {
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

   private Resource getResourceByResNum(String id) throws WebApiException
   {
      ArrayList<Attr> s = new ArrayList<Attr>(2);
      s.add(new Attr("name"));
      s.add(new Attr("restricted data zone"));
      return nsrdb.query(new ResourceId(id), s);
   }
}
