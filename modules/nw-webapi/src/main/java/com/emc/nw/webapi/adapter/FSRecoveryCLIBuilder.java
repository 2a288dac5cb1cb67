/*
 * Builds the "recover" command line from a file-system recovery request. loadContext chooses the
 * options, and customizeRequest fills in a default duplicate-file action. validateInputs checks
 * the request and converts the backup time stamp into strBackupSaveTime. preProcess then adjusts
 * the option values, and postProcess prepares standard input. A request that names items to
 * recover becomes a granular time-stamp recovery, where the source client and time select the
 * backup instead of save set ids.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.webapi.adapter.common.RecoverUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ValidationException;
import com.emc.nw.webapi.xml.XmlEnumDuplicateFileAction;
import com.emc.nw.webapi.xml.XmlRecover;
import com.emc.nw.webapi.xml.recover.RecoveryAttributes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FSRecoveryCLIBuilder extends AbstractCLIBuilder<XmlRecover> {

	/**
	 * validateInputs sets this only for granular requests, and preProcess reads it for -t.
	 * Validation must therefore run first, or -t stays null.
	 */
	private String strBackupSaveTime = null;

	public FSRecoveryCLIBuilder(XmlRecover xmlRecInputReq) {
		super(xmlRecInputReq);
	}

	@Override
	public String getCmdExecutableName() {
		return "recover";
	}

	@Override
	protected Map<CmdOpt.OPT, String> getCmdOptToReqKeyMappings() {
		return RecoverUtils.getFsTimeStampFLROptsToReqMappings();
	}

	@Override
	protected void loadContext() {
		useCmdOpts(CmdOpt.OPT.a, CmdOpt.OPT.s, CmdOpt.OPT.I, CmdOpt.OPT.R, CmdOpt.OPT.d, CmdOpt.OPT.i, CmdOpt.OPT.x,
				CmdOpt.OPT.p, CmdOpt.OPT.D, CmdOpt.OPT.J);
		// With correlated save sets, -S is registered using their count and a space separator;
		// otherwise the plain -S option is used.
		if (getInputRequest().getCorrelatedSavesets()!=null && getInputRequest().getCorrelatedSavesets().length>0) {
			useCmdOpts(CmdOpt.OPT.S, new CmdOpt(CmdOpt.OPT.S, true, getInputRequest().getCorrelatedSavesets().length, " "));
		}else {
			useCmdOpts(CmdOpt.OPT.S);
		}
		updateMeta(RecoverUtils.COMMON_OPTS_META);
	}

	private boolean isFlr() {
		// Any non-null item list, even an empty one, makes the request granular.
		if(getInputRequest().getItemsToRecover() != null)
			return true;
		return false;
	}

	@Override
	protected void customizeRequest() {
		// The RENAME default gives preProcess a set action to convert for -i.
		if(getInputRequest().getDuplicateFileAction() == null) {
			getInputRequest().setDuplicateFileAction(XmlEnumDuplicateFileAction.RENAME);
		}
	}

	@Override
	protected void preProcess() {
		// FLR
		if(isFlr()) {
			// For granular recovery, -I takes "-" while postProcess puts the item list on stdin.
			// -S is dropped because -c and -t pick the backup.
			setCustomValForCmdOpt(CmdOpt.OPT.I, "-");
			dropCmdOpts(CmdOpt.OPT.S);
			useCmdOpts(CmdOpt.OPT.c, CmdOpt.OPT.t);
			setCustomValForCmdOpt(CmdOpt.OPT.c, getInputRequest().getSourceClient());
			// Use the epoch time converted during validation of inputs
			setCustomValForCmdOpt(CmdOpt.OPT.t, strBackupSaveTime);
		}
		if(isLocalHostRecovery(getInputRequest())) {
			dropCmdOpts(CmdOpt.OPT.R);
		}

		setCustomValForCmdOpt(CmdOpt.OPT.i, XmlEnumDuplicateFileAction.findSystemValue(getCmdOptValue(CmdOpt.OPT.i)));

		if (getInputRequest().getDebug() != null) {
			setCustomValForCmdOpt(CmdOpt.OPT.D, getInputRequest().getDebug().toString());
		}
		if (getInputRequest().getStorageNode() != null) {
			setCustomValForCmdOpt(CmdOpt.OPT.J, getInputRequest().getStorageNode());
		}
		if(getInputRequest().getNameSpace() != null) {
			setCustomValForCmdOpt(CmdOpt.OPT.x, getInputRequest().getNameSpace().getXmlValue());
		}
		if (getInputRequest().getCorrelatedSavesets()!=null && getInputRequest().getCorrelatedSavesets().length>0) {
			// The backup instance's id is appended after the correlated save sets. For example,
			// ["a","b"] with backup id "c" gives -S values a, b, c.
			ArrayList<String> vals = new ArrayList<>(Arrays.asList(getInputRequest().getCorrelatedSavesets()));
			vals.add(getInputRequest().getBackupInstance().getBackupId());
			setCustomValForCmdOpt(CmdOpt.OPT.S, vals.toArray(new String[vals.size()]), null);
		}
	}

	 @Override
    protected void postProcess() {
        if (isFlr()) {
            // The items are joined with newlines into a single stdin string.
            getInputRequest().setRecoverStdin(RecoverUtils.merge(getInputRequest().getItemsToRecover(), "\n"));
        }
    }

	 /**
	  * This read-only set is the union of the common save-set attributes and the request keys of
	  * the file-system option mapping.
	  */
	 private static final Set<String> ALL_VALID_ATTRS =
	            Collections.unmodifiableSet(new HashSet<String>() {
	                private static final long serialVersionUID = 1L;
	                {
	                    addAll(RecoverUtils.COMMON_ATTRS_IN_SAVESET_BASED_RECOVERIES);
	                    addAll(RecoverUtils.getFsOptsToReqMappings().values());
	                }
	            });

    private static final Set<String> ALL_TIME_STAMP_BASED_VALID_ATTRS =
	            Collections.unmodifiableSet(new HashSet<String>() {
	                private static final long serialVersionUID = 1L;

					{
	                    addAll(RecoverUtils.COMMON_ATTRS_IN_TIME_STAMP_BASED_RECOVERIES);
	                    addAll(RecoverUtils.getFsTimeStampFLROptsToReqMappings().values());
	                    // Unlike the save-set list, the time-stamp set also accepts the source
	                    // client id.
	                    add(RecoveryAttributes.FQN_SOURCE_CLIENT_ID);
	                }
	            });
    /**
     * Validate the recovery request including the time_stamp based granular recovery request.
     */
	@Override
    protected ValidationResult validateInputs() {

        if (isFlr()) {
            validator().reportUnrecognizedAttrs(ALL_TIME_STAMP_BASED_VALID_ATTRS);
            validator().mandateValueForAttrsIfPartOfRqst(RecoverUtils.getFsTimeStampFLROptsToReqMappings().values());
            validator().mandateValueFor("itemsToRecover");
            if (getInputRequest().getTimeStampBasedGranularRecover() == null) {
                validationResults().recordError("timeStampBasedGranularRecover is required when itemsToRecover is specified.");
                return validationResults();
            }
            try {
                // A time stamp that cannot be converted is recorded as an error and returns at
                // once, skipping the duplicate-action check.
                strBackupSaveTime = RecoverUtils.getEpochTimeFromDateTime(getInputRequest()
                        .getTimeStampBasedGranularRecover().getTimeStamp());
            } catch (ValidationException | BadRequestException e) {
                validationResults().recordError(e.getMessage());
                return validationResults();
            }
        } else {
            validator().reportUnrecognizedAttrs(ALL_VALID_ATTRS);
            validator().mandateValueForAttrsIfPartOfRqst(RecoverUtils.getFsOptsToReqMappings().values());
        }
        // The duplicate-action check runs only when earlier checks found no errors.
        if(!anyValidationErrors()){
            validator().allowOnlyPredefinedValsFor("actionForDuplicateItems",
                    XmlEnumDuplicateFileAction.FLR_REC_DUPL_FILE_ACTIONS_PREDEF_VALS);
        }
        return validationResults();
    }
}
