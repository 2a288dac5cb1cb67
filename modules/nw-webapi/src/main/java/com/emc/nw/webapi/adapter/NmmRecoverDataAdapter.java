/*
 * Adapts NMM recover requests to the recover resource layer. Reads go through the base adapter,
 * then the destination client is resolved through nsrdb and the CLI XML attributes are rebuilt.
 * Creates fill in derived fields, compute the CLI option string and fix the recover command before
 * the base create runs. The tenant and non-tenant variants share the same post-processing.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.webapi.adapter.common.AppsAdapterUtils;
import com.emc.nw.webapi.adapter.common.NmmAdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRecover;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlNmmRecover;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class NmmRecoverDataAdapter extends RecoverDataAdapter<XmlNmmRecover>
{
   /**
    * One conversion engine is shared by every instance and handed to the base constructor.
    */
   private static final RapConvEngine<XmlNmmRecover> conv = new RapConvEngine<>(XmlNmmRecover.class);

   /**
    * The same wrapper backs the NsrdbRecover given to super, so client resolution on reads uses
    * the same nsrdb connection as the base queries.
    */
   private NsrdbWrapper nsrdb;

   public NmmRecoverDataAdapter( NsrdbWrapper nsrdb )
   {
      super( conv, new NsrdbRecover(nsrdb));
      this.nsrdb = nsrdb;
   }

   @Override
   public String parseCreatedItemId( XmlNmmRecover item, Resource res )
      throws WebApiException
   {
      // rid is the resource number
      return res.getResId().getResNum();
   }

   @Override
   public XmlNmmRecover getItem( String id )
      throws WebApiException
   {
      // The cast is needed because setDestinationClient's result is not typed as XmlNmmRecover.
      // buildCliXmlAttributes runs only after the destination client has been set.
      XmlNmmRecover item =  (XmlNmmRecover)AppsAdapterUtils.setDestinationClient( super.getItem(id), this.nsrdb );
      NmmAdapterUtils.buildCliXmlAttributes( item );
      return item;
   }

   @Override
   public XmlNmmRecover getItem( String tenant, String id )
         throws WebApiException
   {
      XmlNmmRecover item = (XmlNmmRecover) AppsAdapterUtils.setDestinationClient( super.getItem(tenant,id), this.nsrdb );
      NmmAdapterUtils.buildCliXmlAttributes( item );
      return item;
   }

   @Override
   public List<XmlNmmRecover> getItems( Collection<Attr> query, QueryParam qparam )
      throws WebApiException
   {
      // A null query becomes an empty list, so the base getItems never receives null.
      Collection<Attr> show = ( query == null ? Collections.<Attr>emptyList() : query );
      List<XmlNmmRecover> recList = super.getItems( show, qparam );
      if( recList != null )
      {
         for( XmlNmmRecover rec : recList )
         {
            AppsAdapterUtils.setDestinationClient( rec, this.nsrdb );
            // The destination client is cleared only when the caller limited the shown fields and
            // left out destinationClientResID. With no show-field list it is kept. qparam is
            // dereferenced for every returned record.
            if ( ( qparam.getShowFields( ) != null ) && ( !qparam.getShowFields().contains( "destinationClientResID" ) ) ) {
                rec.setDestClient( null );
            }
            NmmAdapterUtils.buildCliXmlAttributes( rec );
         }
      }     
      return recList;  
   }

   @Override
   public String createItem( XmlNmmRecover item )
      throws WebApiException
   {
      // Passing a null tenant sends the request down the non-tenant super.createItem branch below.
      return createItem( null, item );
   }
   
   @Override
   public String createItem( String tenant, XmlNmmRecover item )
      throws WebApiException
   {
       // Defaults must come first: the CLI options built on the next line read the epoch timestamp
       // and client fields that fillDefaults sets.
       this.fillDefaults( item );
       item.setRecoverOptions( NmmAdapterUtils.getNmmCliOptions( item ) );
       item.setRecoverCommand( "nsrnmmrc" );
       if( tenant == null ) {
           return super.createItem( item );   
       } else {
           return super.createItem( tenant, item );
       }
   }


   /**
    * A null item is left untouched. The resource name is generated only when the recovery type has
    * a display value, and that value is upper-cased before being passed to
    * generateRecoverResourceName.
    */
   private void fillDefaults( XmlNmmRecover item )
           throws WebApiException
   {
       if(item != null) {
           // generate RAP resource name
           XmlEnumRecoverType recoverType = item.getRecoveryType();
           if ( recoverType != null && recoverType.displayValue() != null )
           {
               item.setName(generateRecoverResourceName(recoverType.displayValue().toUpperCase()));
           }

           item.setRecoveryType( recoverType );
           // A missing start time means the recover runs immediately; any start time marks it as
           // scheduled.
           item.setRecoverySchedule( (item.getRecoveryStartTime( ) == null) ? "Start now" : "Start later" );

           item.setPersistResource(false);

           // set source/destination client id to client name
           AppsAdapterUtils.setSourceClient( item, this );
           AppsAdapterUtils.setDestinationClient( item, this );

           // It's necessary to convert time to "epoch" before we use them to build cli options.
           item.setEpochBackupTimeStamp( NmmAdapterUtils.convertTimesToEpoch( item.getBackupTimeStamp( ) ) );
       }
   }
}
