/*
 * Exposes protection policies as items stored as "NSR Protection Policy" RAP resources, where the
 * whole workflow and action tree lives in one JSON "policy definition" attribute. Reads fetch the
 * definition and the data zone, convert the JSON to XmlPolicy, then move a reference schedule from
 * the activity array into actionReferSchedule. Writes reverse that move, apply create defaults
 * only to actions not already stored, and merge the item into the stored JSON. Each operation has
 * a tenant variant that goes through the data-zone-aware wrapper, and the "tenant" query filter is
 * renamed to "restricted data zone".
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.util.CommUtils;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRdzAware;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ConversionException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumPolicyActionWorkItemFilterType;
import com.emc.nw.webapi.xml.XmlPolicy;
import com.emc.nw.webapi.xml.XmlPolicyAction;
import com.emc.nw.webapi.xml.XmlPolicyActionWorkItemFilter;
import com.emc.nw.webapi.xml.XmlPolicyWorkflow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PolicyDataAdapter extends DataAdapter<XmlPolicy, XmlPolicy>
{
   /**
    * A static converter, because the static helpers below also convert between JSON and XmlPolicy.
    */
   private static final PolicyJsonConversion json = new PolicyJsonConversion( );
   /**
    * This schedule period value marks an action whose schedule is a named reference. It is always
    * compared case-insensitively.
    */
   private static final String REFER_SCHEDULE = "reference";

   /**
    * All RAP access goes through here. Errors pass through PolicyNsrdbWrapper, so POSIX EINVAL
    * surfaces as a bad request.
    */
   private NsrdbRdzAware rap;

   public PolicyDataAdapter( NsrdbWrapper nsrdb )
   {
      rap = new NsrdbRdzAware( new PolicyNsrdbWrapper( nsrdb ),
                               "NSR Protection Policy", "protection policy" );
   }

   @Override
   public void checkItemExist( String id )
      throws WebApiException
   {
      // The returned id is discarded; the call is made only for the lookup itself.
      rap.getResourceId( id );
   }

   @Override
   public void checkItemExist( String tenant, String id )
         throws WebApiException
   {
      rap.getResourceId( tenant, id );
   }

   /**
    * A JSON conversion failure is reported as BadRequestException, since it comes from the
    * client's input. The resource is built with a null id.
    */
   private static Resource convertInputForCreate( XmlPolicy item )
      throws BadRequestException
   {
      String jsonStr = null;
      try
      {
         jsonStr = json.convertToJson( item );
      }
      catch( ConversionException cae )
      {
         throw new BadRequestException( cae.getMessage( ) );
      }

      ArrayList<Attr> attrs = new ArrayList<Attr>( );
      attrs.add( new Attr( "type", "NSR Protection Policy" ) );
      // The name stored here is the same rev1Name that createItem returns as the new item's id.
      attrs.add( new Attr( "name", item.getRev1Name( ) ) );
      attrs.add( new Attr( "policy definition", jsonStr ) );
      setRapAttrs( attrs, item );
      return( new Resource( null, attrs ) );
   }

   @Override
   public String createItem( XmlPolicy item )
      throws WebApiException
   {
      // A null resource means there is no stored policy. Every action therefore gets create
      // defaults, and reference schedules are packed into activity arrays before the JSON is
      // built.
      provideDefaultsForNewActions( null, item );
      Resource res = convertInputForCreate( item );
      rap.createResource( res );
      return( item.getRev1Name( ) );
   }

   @Override
   public String createItem( String tenant, XmlPolicy item )
         throws WebApiException
      {
         // Also passes null: a new policy never has stored actions to preserve.
         provideDefaultsForNewActions( null, item );
         Resource res = convertInputForCreate( item );
         rap.createResource( tenant, res );
         return( item.getRev1Name( ) );
      }
   @Override
   public void deleteItem( String id )
      throws WebApiException
   {
      rap.deleteResource( id );
   }

   @Override
   public void deleteItem( String tenant, String id )
         throws WebApiException
      {
         rap.deleteResource( tenant, id );
      }

   /**
    * Only the definition and the data zone are requested. A fresh list is built on each call.
    */
   private Collection<Attr> getPolicyShowFields( )
   {
      Collection<Attr> show = new ArrayList<Attr>( );
      show.add( new Attr( "policy definition" ) );
      show.add( new Attr( "restricted data zone" ) );
      return( show );
   }

   @Override
   public XmlPolicy getItem( String id )
      throws WebApiException
   {
      Resource res = rap.getResource( id, getPolicyShowFields( ) );
      return convertDataForSinglePolicy( json.convert( res ) );
   }

   /**
    * Mutates each policy in place and returns the same list. A null or empty list is returned
    * unchanged, and null entries are skipped.
    */
   public List<XmlPolicy> convertDataForSchedule( List<XmlPolicy> policyList )
	{
      if (policyList != null && policyList.size() > 0) {
         for (XmlPolicy policy: policyList) {
            if (policy != null) {
            	convertDataForSinglePolicy(policy);
            }
         }
      }
      return policyList;
   }

   /**
    * The policy must be non-null. For example, an action with period "Reference" and activities
    * ["s1","s2"] ends with actionReferSchedule "s1" and activities null, so any later entries are
    * dropped. An empty array leaves the action as it was.
    */
   public XmlPolicy convertDataForSinglePolicy( XmlPolicy policy)
   {
      XmlPolicyWorkflow[] workflows = policy.getWorkflows();
      if (workflows != null) {
         for (XmlPolicyWorkflow workflow: workflows) {
            XmlPolicyAction[] actions = workflow.getRev1Actions();
            if (actions != null) {
               for (XmlPolicyAction action: actions) {
                  if (action != null) {
                     if(PolicyDataAdapter.REFER_SCHEDULE.equalsIgnoreCase(action.getRAPSchedulePeriod())
                        && action.getRev1ScheduleActivities() != null) {
                        // Reference Schedule Activity, we show reference schedule
                        // Currently only support one reference schedule activity
                        if (action.getRev1ScheduleActivities().length > 0) {
                           action.setActionReferSchedule(action.getRev1ScheduleActivities()[0]);
                           action.setRev1ScheduleActivities(null);
                        }
                     }
                  }
               }
            }
         }
      }
      return policy;
   }

   @Override
   public XmlPolicy getItem( String tenant, String id )
         throws WebApiException
      {
         Resource res = rap.getResource( tenant, id, getPolicyShowFields( ) );
         return convertDataForSinglePolicy( json.convert( res ) );
      }

   @Override
   public List<XmlPolicy> getItems( Collection<Attr> query, QueryParam aq )
      throws WebApiException
   {
      // Yields null when aq or its filter list is null.
      ArrayList<Attr> q = getRapQuery( aq );
      List<Resource> rlist = rap.getResources( q, getPolicyShowFields( ) );
      List<XmlPolicy> result = convertDataForSchedule( json.convert( rlist, aq ) );
      // Results are ordered by item id after conversion and schedule adjustment.
      AdapterUtils.sortByItemId(result);
      return( result );
   }

   @Override
   public List<XmlPolicy> getItems( String tenant, Collection<Attr> query, QueryParam aq )
         throws WebApiException
      {
         // A tenant URL already scopes the query, so a "tenant" filter is rejected before the
         // query is built.
         verifyNoTenantFilter(aq);
         ArrayList<Attr> q = getRapQuery( aq );
         List<Resource> rlist = rap.getResources( tenant, q, getPolicyShowFields( ) );
         List<XmlPolicy> result = convertDataForSchedule( json.convert( rlist, aq ) );
         AdapterUtils.sortByItemId(result);
         return( result );
      }

   /**
    * aq and prefix are forwarded to the converter. A missing resource or a null conversion result
    * both end in NotFoundException for the id.
    */
   public XmlPolicy getItemWithQuery( String id, QueryParam aq, String prefix )
      throws WebApiException
   {
      XmlPolicy result = null;
      Resource res = rap.getResource( id, getPolicyShowFields( ) );
      if( res != null )
      {
         result = json.convert( res, aq, prefix );
         if( result != null )
         {
            result = convertDataForSinglePolicy( result );
         }
      }
      if( result == null )
      {
         throw NotFoundException.create( id );
      }
      return( result );
   }
   
   public XmlPolicy getItemWithQuery( String tenant, String id, QueryParam aq, String prefix )
	         throws WebApiException
	      {
		      XmlPolicy result = null;
		      Resource res = rap.getResource( tenant, id, getPolicyShowFields( ) );
		      if( res != null )
		      {
		         result = json.convert( res, aq, prefix );
		         if( result != null )
		         {
		            result = convertDataForSinglePolicy( result );
		         }
		      }
		      if( result == null )
		      {
		         // The not-found error carries the tenant as well as the id.
		         throw NotFoundException.create( tenant, id );
		      }
		      return( result );
	      }
   /**
    * Each filter becomes an Attr with the same values. For example, tenant=[a] becomes "restricted
    * data zone"=[a], while other names pass through unchanged. Each filter's name must be
    * non-null.
    */
   private static ArrayList<Attr> getRapQuery( QueryParam aq )
   {
      if( aq == null )
      {
         return( null );
      }

      ArrayList<Attr> result = null;
      if( aq.getFilters( ) != null )
      {
         result = new ArrayList<Attr>( );
         Iterator<QueryFilter> qFilters = aq.getFilters( ).iterator( );
         while( qFilters.hasNext( ) )
         {
            QueryFilter qf = qFilters.next( );
            // Replace tenant with restricted data zone
            if ( qf.getName().equals("tenant")) {
               result.add(new Attr("restricted data zone", qf.getValues()));
            } else {
               result.add(new Attr(qf.getName(), qf.getValues()));
            }
         }
      }
      return( result );
   }

   /**
    * Only non-null values are added. The item's tenant is stored under "restricted data zone".
    */
   private static void setRapAttrs( List<Attr> attrs, XmlPolicy item )
   {
      String comment = item.getRev1Comment( );
      if( comment != null )
      {
         attrs.add( new Attr( "comment", comment ) );
      }
      String tenant = item.getRev1Tenant() ;
      if( tenant != null )
      {
         attrs.add( new Attr( "restricted data zone", tenant ) );
      }
   }

   @Override
   public void updateItem( String id, XmlPolicy item )
      throws WebApiException
   {
      // The stored resource is needed because updatePolicyResource reads its current definition.
      // The modified resource is then written back under the same id.
      Resource res = rap.getResource( id, null );
      updatePolicyResource( res, item );
      rap.updateResource( id, res );
   }

   @Override
   public void updateItem( String tenant, String id, XmlPolicy item )
         throws WebApiException
      {
         // Same read-modify-write sequence, scoped to the tenant.
         Resource res = rap.getResource( tenant, id, null );
         updatePolicyResource( res, item );
         rap.updateResource( tenant, id, res );
      }

   /**
    * Finds the first workflow whose name matches case-insensitively, and only that workflow
    * decides the answer. Returns true only if one of its actions matches actionName
    * case-insensitively. Any null argument, or a null workflow or action array, gives false.
    */
   private static boolean containsAction( XmlPolicy originalPolicy, String workflowName,
                                          String actionName )
   {
      if( originalPolicy == null
          || workflowName == null || actionName == null )
      {
         return( false );
      }

      XmlPolicyWorkflow[] workflows = originalPolicy.getWorkflows( );
      if( workflows == null )
      {
         return( false );
      }

      for( XmlPolicyWorkflow workflow : workflows )
      {
         if( workflowName.equalsIgnoreCase( workflow.getName( ) ) )
         {
            XmlPolicyAction[] actions = workflow.getRev1Actions();
            if( actions == null )
            {
               return( false );
            }
            for( XmlPolicyAction action : actions )
            {
               if( actionName.equalsIgnoreCase( action.getName( ) ) )
               {
                  return( true );
               }
            }
            return( false );
         }
      }

      return( false );
   }

   /**
    * When res is null or does not convert, every action is treated as new. Otherwise create
    * defaults go only to actions whose workflow and action name pair is absent from the stored
    * policy, so existing actions keep their settings. The reference schedule copy is the inverse
    * of convertDataForSinglePolicy.
    */
   private static void provideDefaultsForNewActions( Resource res, XmlPolicy newPolicy )
      throws InternalServerErrorException, BadRequestException
   {
      XmlPolicy originalPolicy = null;
      boolean isExisting = false;

      if( res != null )
      {
         originalPolicy = json.convert( res );
         if( originalPolicy != null )
         {
            isExisting = true;
         }
      }

      XmlPolicyWorkflow[] workflows = newPolicy.getWorkflows( );
      if( workflows == null )
      {
         return;
      }

      for( XmlPolicyWorkflow workflow : workflows )
      {
         XmlPolicyAction[] actions = workflow.getRev1Actions( );
         if( actions != null )
         {
            for( XmlPolicyAction action : actions )
            {
               if( action != null )
               {
             	  if(PolicyDataAdapter.REFER_SCHEDULE.equalsIgnoreCase(action.getRAPSchedulePeriod()))
            	  {
            		 // If actionReferSchedule is null, the one-element array holds null.
            		 String[] activityArray = new String[1];
            		 activityArray[0] = action.getActionReferSchedule();
            		 action.setRev1ScheduleActivities(activityArray);
            	  }
                  if( !isExisting || !containsAction( originalPolicy, workflow.getName( ),
                                                      action.getName( ) ) )
                  {
                     action.setDefaultsForCreate( );
                  }
               }
            }
         }
      }
   }
   
   /**
    * When an action sets a work item filter but the stored definition text has no
    * "actionWorkItemFilter", each exclude type set to NONE removes its field names from the
    * collection returned by the static getfilterField. Any exception, including a
    * NullPointerException, becomes InternalServerErrorException.
    */
   private static void validateNoneFilter( XmlPolicy item,String policyDefinition )
		   	throws WebApiException
   {
	   try {
		   XmlPolicyWorkflow[] workflows = item.getWorkflows();
		    if (workflows != null && workflows.length > 0) {
		    	for(XmlPolicyWorkflow wf:workflows){
		    		XmlPolicyAction[] actions = wf.getRev1Actions();
		    		if ( actions != null ){
		    			for(XmlPolicyAction ac : actions)
		    			{
					        // A plain substring test on the stored JSON text, not a parse of it.
					        if( ac.getRev1WorkItemFilter() != null && !policyDefinition.contains("actionWorkItemFilter")) {
			                     if ( ac.getRev1WorkItemFilter().getExcludeClient() != null && 
			                    		 ac.getRev1WorkItemFilter().getExcludeClient().equals(XmlEnumPolicyActionWorkItemFilterType.NONE) ) {
			                        XmlPolicyActionWorkItemFilter.getfilterField().remove("actionWorkItemFilterClientExclude");
			                        XmlPolicyActionWorkItemFilter.getfilterField().remove("getRev1Client");
			                     }
			                     if ( ac.getRev1WorkItemFilter().getExcludeLevel() != null && 
			                    		 ac.getRev1WorkItemFilter().getExcludeLevel().equals(XmlEnumPolicyActionWorkItemFilterType.NONE) ) {
			                        XmlPolicyActionWorkItemFilter.getfilterField().remove("actionWorkItemFilterLevelExclude");
			                        XmlPolicyActionWorkItemFilter.getfilterField().remove("getRev1Level");
			                     }
			                     if ( ac.getRev1WorkItemFilter().getExcludeSaveSetType() != null && 
			                    		 ac.getRev1WorkItemFilter().getExcludeSaveSetType().equals(XmlEnumPolicyActionWorkItemFilterType.NONE) ) {
			                        XmlPolicyActionWorkItemFilter.getfilterField().remove("actionWorkItemFilterSavesetTypeExclude");
			                        XmlPolicyActionWorkItemFilter.getfilterField().remove("getRev1SavesetTypes");
			                     }
			                     if ( ac.getRev1WorkItemFilter().getExcludeTimeRange() != null && 
			                    		 ac.getRev1WorkItemFilter().getExcludeTimeRange().equals(XmlEnumPolicyActionWorkItemFilterType.NONE) ) {
			                        XmlPolicyActionWorkItemFilter.getfilterField().remove("actionWorkItemFilterTimeRangeExclude");
			                        XmlPolicyActionWorkItemFilter.getfilterField().remove("getRev1TimeRangeStart");
			                        XmlPolicyActionWorkItemFilter.getfilterField().remove("getRev1TimeRangeEnd");
			                     }
		                 	}
		    			}
		    		}
		    	}
		    }
	   } catch(Exception e) {
		   throw new InternalServerErrorException( e.getMessage( ) );
	   }
	    
   }

   /**
    * Order matters. First the stored definition is read (a missing one gives a 500), then defaults
    * are filled against the stored resource, filter fields are adjusted, and the item is merged
    * into the JSON (a failed merge gives a 400). Finally the resource's attributes are set to the
    * new definition plus the comment and data zone.
    */
   private static void updatePolicyResource( Resource res, XmlPolicy item )
      throws WebApiException
   {
      String newStr = null;
      String policyDefinition = res.getString( "policy definition" );
      if( policyDefinition == null )
      {
         throw new InternalServerErrorException
            ( String.format( "Unable to read policy definition. RAP resource: '%s'",
                             res.toString( ) ) );
      }

      provideDefaultsForNewActions( res, item );
      validateNoneFilter( item, policyDefinition );
      try
      {
         newStr = json.updateJson( item, policyDefinition );
      }
      catch( ConversionException cae )
      {
         throw new BadRequestException( cae.getMessage( ) );
      }

      ArrayList<Attr> attrs = new ArrayList<Attr>( );
      attrs.add( new Attr( "policy definition", newStr ) );
      setRapAttrs( attrs, item );
      res.setAttrs( CommUtils.toArray( attrs ) );
   }

   /**
    * A null aq passes. Only the presence of a "tenant" filter is checked.
    */
   private static void verifyNoTenantFilter( QueryParam aq )
      throws BadRequestException
   {
      if( aq != null && aq.hasFilter( "tenant" ) )
      {
         throw new BadRequestException
            ( String.format( "'%s' query filter cannot be used against datazone or tenant URLs.", "tenant" ) );
      }
   }

   /**
    * Wraps RAP errors into WebApiException.
    */
   private static class PolicyNsrdbWrapper extends NsrdbWrapper
   {
      public PolicyNsrdbWrapper( NsrdbWrapper nsrdbWrapper )
      {
         super( nsrdbWrapper );
      }

      @Override
      protected WebApiException translate( ErrinfoException e )
      {
         // Only POSIX EINVAL is mapped to BadRequestException, after debug logging. Every other
         // error gets the base translation.
         if( ( e.getType() == ErrinfoException.Type.POSIX )
              && ( e.getErrNo( ) == ErrinfoException.PosixBaseErrNum.EINVAL.getValue( ) ) )
         {
            logDebug( e );
            return new BadRequestException( e );
         }
         return super.translate( e );
      }
   }
}
