/*
 * Builds the command line that recovers NDMP backups from an XmlRecover request, in one of two
 * modes. When itemsToRecover is present it runs file-level recovery with "recover", keyed by a
 * time stamp. Otherwise it runs save-set recovery with "nsrndmp_recover". loadContext picks the
 * options and validateInputs checks the request against a per-mode whitelist. preProcess fills
 * option values, and postProcess sets the destination client and the stdin item list. In
 * file-level mode validateInputs must run before preProcess, since it produces the epoch save time
 * used for -t.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.webapi.adapter.common.RecoverUtils;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ValidationException;
import com.emc.nw.webapi.xml.XmlRecover;
import com.emc.nw.webapi.xml.recover.NDMPOptions;
import com.emc.nw.webapi.xml.recover.RecoveryAttributes;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NDMPRecoveryCLIBuilder extends AbstractCLIBuilder<XmlRecover> {

    /**
     * Holds the epoch form of the request time stamp. It is set only by validateInputs in
     * file-level mode and stays null until then, or when conversion fails.
     */
    private String strBackupSaveTime = null;

    public NDMPRecoveryCLIBuilder(XmlRecover xmlRecInputReq) {
        super(xmlRecInputReq);
    }

    @Override
    public String getCmdExecutableName() {
        // The executable, the option mappings and the loaded context all follow the same isFlr
        // test, so they always agree on the mode.
        if (isFlr()) {
            return "recover";
        }
        return "nsrndmp_recover";
    }

    @Override
    protected Map<CmdOpt.OPT, String> getCmdOptToReqKeyMappings() {
        if (isFlr()) {
            return RecoverUtils.getFsTimeStampFLROptsToReqMappings();
        }
        return RecoverUtils.getNdmpOptsToReqMappings();
    }

    @Override
    protected void loadContext() {
        if (isFlr()) {
            loadClientBasedRecContext();
        } else {
            loadSavesetBasedRecContext();
        }
    }

    private void loadClientBasedRecContext() {
        useCmdOpts(CmdOpt.OPT.a, CmdOpt.OPT.c, CmdOpt.OPT.s, CmdOpt.OPT.I, CmdOpt.OPT.R, CmdOpt.OPT.d, CmdOpt.OPT.x, CmdOpt.OPT.p, CmdOpt.OPT.t, CmdOpt.OPT.D, CmdOpt.OPT.J);
        updateMeta(RecoverUtils.COMMON_OPTS_META);
    }

    private void loadSavesetBasedRecContext() {
        useCmdOpts(CmdOpt.OPT.c, CmdOpt.OPT.s, CmdOpt.OPT.R, CmdOpt.OPT.m, CmdOpt.OPT.r, CmdOpt.OPT.f, CmdOpt.OPT.v, CmdOpt.OPT.S, CmdOpt.OPT.D, CmdOpt.OPT.J);
        NDMPOptions ndmp = getInputRequest().getNDMPOptions();
        // -f and the NDMP metadata are kept only when IPv4 is explicitly forced true. A missing
        // options block, a null flag or false all drop -f.
        if (ndmp != null && ndmp.isIpv4Forced() != null && ndmp.isIpv4Forced()) {
            updateMeta(RecoverUtils.NDMP_OPTS_META);
        } else {
            dropCmdOpts(CmdOpt.OPT.f);
        }
    }

    // File-level recovery when specific items are requested.
    private boolean isFlr() {
        // Any non-null list selects file-level mode, even an empty one. validateInputs then
        // demands a value for itemsToRecover.
        if (getInputRequest().getItemsToRecover() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void preProcess() {
        if (isFlr()) {
            // The "-" value for -I pairs with postProcess, which supplies the items to recover on
            // standard input.
            setCustomValForCmdOpt(CmdOpt.OPT.I, "-");
            dropCmdOpts(CmdOpt.OPT.S);
            useCmdOpts(CmdOpt.OPT.c, CmdOpt.OPT.t);
            setCustomValForCmdOpt(CmdOpt.OPT.c, getInputRequest().getSourceClient());
            // This is null unless validateInputs has already converted the time stamp
            // successfully.
            setCustomValForCmdOpt(CmdOpt.OPT.t, strBackupSaveTime);
            if (getInputRequest().getNameSpace() != null) {
                setCustomValForCmdOpt(CmdOpt.OPT.x, getInputRequest().getNameSpace().getXmlValue());
            }
        } else {
            // Verification is "on" only when NDMPOptions exists and verifyIndexDB is explicitly
            // true. A null flag or missing options give "off".
            String verification = ((getInputRequest().getNDMPOptions() != null && getInputRequest().getNDMPOptions().isVerifyIndexDB() != null && getInputRequest().getNDMPOptions().isVerifyIndexDB()) ? "on" : "off");
            setCustomValForCmdOpt(CmdOpt.OPT.v, verification);
        }
        // Debug level and storage node apply in both modes and are set only when the request
        // supplies them.
        if (getInputRequest().getDebug() != null) {
            setCustomValForCmdOpt(CmdOpt.OPT.D, getInputRequest().getDebug().toString());
        }

        if (getInputRequest().getStorageNode() != null) {
            setCustomValForCmdOpt(CmdOpt.OPT.J, getInputRequest().getStorageNode());
        }
    }

    @Override
    public void postProcess() {
        // The destination is always the server itself, replacing any destination client already in
        // the request.
        getInputRequest().setDestClient(getInputRequest().getServer());
        if (isFlr()) {
            // Items are merged with a newline separator, so each item sits on its own line of the
            // command's input.
            getInputRequest().setRecoverStdin(RecoverUtils.merge(getInputRequest().getItemsToRecover(), "\n"));
        }
    }

    /**
     * Attributes accepted in save-set mode; anything else in the request is reported as
     * unrecognized.
     */
    private static final Set<String> ALL_SAVESET_VALID_ATTRS = Collections.unmodifiableSet(new HashSet<String>() {
        private static final long serialVersionUID = 1L;

        {
            addAll(RecoverUtils.COMMON_ATTRS_IN_SAVESET_BASED_RECOVERIES);
            addAll(RecoverUtils.getNdmpOptsToReqMappings().values());
            add("itemsToRecover");
            add("NDMPOptions");
            add("wizardData");
        }
    });

    /**
     * Attributes accepted in file-level mode, which adds the source client id to the time-stamp
     * attributes.
     */
    private static final Set<String> ALL_FS_TIME_STAMP_BASED_VALID_ATTRS = Collections.unmodifiableSet(new HashSet<String>() {
        private static final long serialVersionUID = 1L;

        {
            addAll(RecoverUtils.COMMON_ATTRS_IN_TIME_STAMP_BASED_RECOVERIES);
            addAll(RecoverUtils.getFsTimeStampFLROptsToReqMappings().values());
            add(RecoveryAttributes.FQN_SOURCE_CLIENT_ID);
            add("wizardData");
        }
    });

    /**
     * In save-set mode, any of these attributes that appear in the request must carry a value.
     */
    private static final Set<String> NDMP_ATTRS = Collections.unmodifiableSet(new HashSet<String>() {
        private static final long serialVersionUID = 1L;

        {
            addAll(RecoverUtils.getNdmpOptsToReqMappings().values());
            add("itemsToRecover");
            add("wizardData");
        }
    });

    @Override
    protected ValidationResult validateInputs() {
        if (isFlr()) {
            validator().reportUnrecognizedAttrs(ALL_FS_TIME_STAMP_BASED_VALID_ATTRS);
            validator().mandateValueForAttrsIfPartOfRqst(RecoverUtils.getFsTimeStampFLROptsToReqMappings().values());
            validator().mandateValueFor("itemsToRecover");
            if (getInputRequest().getTimeStampBasedGranularRecover() == null) {
                validationResults().recordError("timeStampBasedGranularRecover is required when itemsToRecover is specified.");
                return validationResults();
            }
            try {
                // The conversion result is kept for preProcess. On failure the message is recorded
                // and the method returns at once, so strBackupSaveTime stays null.
                strBackupSaveTime = RecoverUtils.getEpochTimeFromDateTime(getInputRequest().getTimeStampBasedGranularRecover().getTimeStamp());
            } catch (ValidationException | BadRequestException e) {
                validationResults().recordError(e.getMessage());
                return validationResults();
            }
        } else {
            // In save-set mode, itemsToRecover is whitelisted but never required, since its
            // presence would have selected file-level mode.
            validator().reportUnrecognizedAttrs(ALL_SAVESET_VALID_ATTRS);
            validator().mandateValueForAttrsIfPartOfRqst(NDMP_ATTRS);
        }
        return validationResults();
    }

}
