/*
 * Builds the command line for block based backup recovery from an XmlRecover request. A request
 * with a target volume is an image recovery, one with items to recover is a file level (FLR)
 * recovery, and one with stageOnly true plus a staging pool is a staging only run. Staging uses
 * nsrclone and the other cases use recover, and each case picks its own option set and request
 * mappings. validateInputs looks up the save set in mmdb from the timestamp and source client.
 * preProcess later reads that save set for the S and ZS options, so it depends on validation
 * having filled it.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.Mmdb;
import com.emc.nw.comm.msg.SaveSet;
import com.emc.nw.webapi.adapter.common.RecoverUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ValidationException;
import com.emc.nw.webapi.xml.XmlEnumDuplicateFileAction;
import com.emc.nw.webapi.xml.XmlRecover;
import com.emc.nw.webapi.xml.recover.RecoveryAttributes;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * BBB recovery adapter implementation
 */
public class BBBRecoveryCLIBuilder extends AbstractCLIBuilder<XmlRecover>{
	    Mmdb mmdb ;
	    /**
	     * Stays null until validateInputs finds a save set for an FLR or staging request.
	     */
	    SaveSet saveSet;
	    /**
	     * Epoch form of the requested timestamp, used for the save set lookup.
	     */
	    private String strBackupSaveTime = null;
	    
		public BBBRecoveryCLIBuilder(XmlRecover xmlRecInputReq, Mmdb mmdb) {
			super(xmlRecInputReq);
			this.mmdb = mmdb;
		}

		@Override
		public String getCmdExecutableName() {
			return (isStageUseCase())? "nsrclone": "recover";
		}

		@Override
		protected Map<CmdOpt.OPT, String> getCmdOptToReqKeyMappings() {
			if (isImgRecovery()) return RecoverUtils.getBbbImgRecOptsToReqMappings();
			if (isStageUseCase()) return RecoverUtils.getBbbFlrStageOnlyOptsToReqMappings();
			return RecoverUtils.getBbbFlrRecOptsToReqMappings();
		}

		@Override
		protected void loadContext() {
			// Image is tested first, so a request with both a target volume and items takes the
			// image branch here, while validateInputs records that mix as an error.
			if (isImgRecovery()){
				//over-ride the set of common options
				useCmdOpts(
						CmdOpt.OPT.a, CmdOpt.OPT.s, CmdOpt.OPT.S, CmdOpt.OPT.i, CmdOpt.OPT.x, CmdOpt.OPT.p, CmdOpt.OPT.D, CmdOpt.OPT.J
						);
				// The common option metadata is applied for image and FLR but not for staging,
				// which only keeps D, s and J.
				updateMeta(RecoverUtils.COMMON_OPTS_META);
				loadImgRecContext();
			}
			else if (isFlrRecovery()){
				//over-ride the set of common options
				useCmdOpts(
						CmdOpt.OPT.a, CmdOpt.OPT.s, CmdOpt.OPT.S, CmdOpt.OPT.i, CmdOpt.OPT.x, CmdOpt.OPT.p, CmdOpt.OPT.D, CmdOpt.OPT.J
						);
				updateMeta(RecoverUtils.COMMON_OPTS_META);
				loadFlrRecContext();
			}
			else if (isStageUseCase()) {
				useCmdOpts(CmdOpt.OPT.D, CmdOpt.OPT.s, CmdOpt.OPT.J);
				loadFlrStageOnlyContext();
			}
		}
		
		private boolean isImgRecovery(){ return getInputRequest().getTargetVolume() != null ;}
		private boolean isFlrRecovery() {return getInputRequest().getItemsToRecover() != null;}
		/**
		 * A null stageOnly counts as false. For example, stageOnly true with no pool gives false,
		 * so such a request is not treated as staging.
		 */
		private boolean isStageUseCase() {
			boolean isStageOnly = (getInputRequest().getBbbStageingOnly() != null)?
					getInputRequest().getBbbStageingOnly() : false;
			
			if (isStageOnly && getInputRequest().getBbbStagingPool() != null){
				return true;
			}
			return false;
		}

		private void loadImgRecContext(){
			useCmdOpts(CmdOpt.OPT.r, CmdOpt.OPT.l);
		}
		private void loadFlrStageOnlyContext(){
			useCmdOpts(CmdOpt.OPT.b, CmdOpt.OPT.y, CmdOpt.OPT.ZS);
		}
		private void loadFlrRecContext(){
			useCmdOpts(
					CmdOpt.OPT.k, 
					CmdOpt.OPT.R,
					CmdOpt.OPT.d,
					CmdOpt.OPT.l
					);
			// k is set to "stdin" so the item list reaches the command through standard input,
			// which postProcess fills.
			setCustomValForCmdOpt(CmdOpt.OPT.k, "stdin");
		}
		@Override
		protected void customizeRequest() {
			// The default applies only when the caller gave none: OVERWRITE for image recovery and
			// RENAME otherwise.
			if (getInputRequest().getDuplicateFileAction()  == null)
			getInputRequest().setDuplicateFileAction(
							(isImgRecovery())?XmlEnumDuplicateFileAction.OVERWRITE: XmlEnumDuplicateFileAction.RENAME);			
		}

		@Override
		protected void preProcess() {
			// Recovering to the local host drops the R option.
			if (isLocalHostRecovery(getInputRequest())){
				dropCmdOpts(CmdOpt.OPT.R);
			}
			
			if (isStageUseCase()){
				if (getInputRequest().getDebug() != null)
					setCustomValForCmdOpt(CmdOpt.OPT.D, getInputRequest().getDebug().toString());

				// The cloned save set is given a fixed expiry of 7days, and ZS takes the save
				// set's long id while FLR's S takes its short id.
				setCustomValForCmdOpt(CmdOpt.OPT.y, "7days"); // save-set expire time
				setCustomValForCmdOpt(CmdOpt.OPT.ZS, saveSet.getId().getLongId());
			}
			else{
				// mapping duplicate file action values to equivalent NSR system keyword.
				setCustomValForCmdOpt(
						CmdOpt.OPT.i, 
						XmlEnumDuplicateFileAction.findSystemValue(getCmdOptValue(CmdOpt.OPT.i))
						);
				
				if(getInputRequest().getNameSpace() != null)
					setCustomValForCmdOpt(
						CmdOpt.OPT.x, 
						getInputRequest().getNameSpace().getXmlValue()
					);
				
				// set the optimized opt arg S 
				if (isFlrRecovery())
					setCustomValForCmdOpt(CmdOpt.OPT.S, saveSet.getId().getShortId());
				
				if (getInputRequest().getDebug() != null)
					setCustomValForCmdOpt(CmdOpt.OPT.D, getInputRequest().getDebug().toString());
			}
			
			// The storage node override applies to every case, staging included.
			if (getInputRequest().getStorageNode() != null)
				setCustomValForCmdOpt(CmdOpt.OPT.J, getInputRequest().getStorageNode());
		}

		@Override
		protected void postProcess() {            
			// Items are joined one per line to form the stdin text that the k=stdin option reads.
			if (isFlrRecovery())
				getInputRequest().setRecoverStdin(
					RecoverUtils.merge(getInputRequest().getItemsToRecover(), "\n"));
		}

	// list of attribute relevant for BBB image level recovery use case
	    private static final Set<String> ALL_VALID_ATTRS= Collections.unmodifiableSet(
	            new HashSet<String>(){
					private static final long serialVersionUID = 1L;

					{
	            addAll (RecoverUtils.COMMON_ATTRS_IN_SAVESET_BASED_RECOVERIES);
	            addAll(RecoverUtils.getBbbImgRecOptsToReqMappings().values());
	        }});

	        // list of attribute relevant for time stamp based FLR and staging use cases
	        private static final Set<String> ALL_TIME_STAMP_BASED_VALID_ATTRS = Collections.unmodifiableSet(
	            new HashSet<String>(){
					private static final long serialVersionUID = 1L;

					{
	            addAll (RecoverUtils.COMMON_ATTRS_IN_TIME_STAMP_BASED_RECOVERIES);	            
	            addAll(RecoverUtils.getBbbFlrRecOptsToReqMappings().values());
	            addAll (RecoverUtils.getBbbFlrStageOnlyOptsToReqMappings().values());
	            add(RecoveryAttributes.FQN_SOURCE_CLIENT_ID);
	            add(RecoveryAttributes.FQN_TIMESTAMP);
	        }});
	
		@Override
		protected ValidationResult validateInputs() {
			
			// The checks are chained with else-if, so only the first conflict found is recorded
			// and the save set lookup runs only when none applies.
			if (isImgRecovery() && getInputRequest().getBbbStageingOnly() != null){
				validationResults().recordError(
						"The attribute stageOnly is not to be used with block based image recovery.");
			}
			else if (isImgRecovery() && isFlrRecovery()){
				validationResults().recordError(
						"Specify the block based backup image or FLR recovery, but not both.");
			}
			else if (isFlrRecovery() && isStageUseCase()){
				validationResults().recordError(
						"Provide the itemToRecover attribute, or provide the stageOnly and poolForStaging attributes.");
			}
			else if (isFlrRecovery() && getInputRequest().getBbbStageingOnly() != null && getInputRequest().getBbbStageingOnly()){
				validationResults().recordError(
						"Attribute stageOnly is not supported with the attribute itemsToRecovery.");
			}
			else if (isFlrRecovery() || isStageUseCase()){
				if (getInputRequest().getTimeStampBasedGranularRecover() == null){
					validationResults().recordError(
							"The time stamp based recovery attributes must be specified.");
					return validationResults();
				}
				try{
					strBackupSaveTime = RecoverUtils.getEpochTimeFromDateTime(
							getInputRequest().getTimeStampBasedGranularRecover().getTimeStamp()
							);


				    saveSet = RecoverUtils.findSavesetInstance(
										mmdb, 
										strBackupSaveTime, 
										getInputRequest().getSourceClient()
					    						  );
				}
				catch(ValidationException | BadRequestException e){
					// A bad timestamp or failed lookup returns at once and skips the attribute
					// checks below.
					validationResults().recordError(e.getMessage());
					return validationResults();
				}
				
				if (saveSet == null){
					validationResults().recordError(
							"Saveset could not be found for the specified client and time stamp.");
				}
			}			

			// Attribute checks run only on an error-free request. Every non-image request, staging
			// included, is checked against the timestamp based set and the FLR mappings.
			if ( ! anyValidationErrors()){
				if (isImgRecovery()){
					validator().reportUnrecognizedAttrs(ALL_VALID_ATTRS) ;
					validator().mandateValueForAttrsIfPartOfRqst(
				            RecoverUtils.getBbbImgRecOptsToReqMappings().values());				
					validateImgRec();	
				}
				else{
					validator().reportUnrecognizedAttrs(ALL_TIME_STAMP_BASED_VALID_ATTRS) ;
					validator().mandateValueForAttrsIfPartOfRqst(
				            RecoverUtils.getBbbFlrRecOptsToReqMappings().values());				
					validateFlrRec();	
				}			
			}
	        return validationResults();

		}
		
	    private ValidationResult validateImgRec(){
	        // An image recovery may not carry a recovery destination or an item list.
	        validator().mandateAbsenceOf("recoveryDestination", "itemsToRecover");
	        validator().allowOnlyPredefinedValsFor(
	        		"actionForDuplicateItems",
	        		XmlEnumDuplicateFileAction.BBB_IMG_REC_DUPL_FILE_ACTIONS_PREDEF_VALS
	        		);
	        
	        return validationResults();
	    }
	    private ValidationResult validateFlrRec(){
	        // The FLR duplicate action values are also enforced on staging requests, since they
	        // share this path.
	        validator().allowOnlyPredefinedValsFor(
	        		"actionForDuplicateItems",
	        		XmlEnumDuplicateFileAction.FLR_REC_DUPL_FILE_ACTIONS_PREDEF_VALS
	        		);
	        
	        return validationResults();
	    }
}
