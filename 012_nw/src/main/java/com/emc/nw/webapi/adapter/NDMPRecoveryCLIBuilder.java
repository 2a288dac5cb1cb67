/*
 * Builds the command line for an NDMP recovery request and picks one of two modes by whether the
 * request lists items to recover. File-level (FLR) recovery runs "recover", while save-set
 * recovery runs "nsrndmp_recover". loadContext selects the option set and metadata for the mode.
 * validateInputs checks attributes and, for FLR, converts the timestamp into strBackupSaveTime.
 * preProcess fills option values, and postProcess sets the destination client and stdin.
 * preProcess reads strBackupSaveTime, so it relies on validateInputs having run first.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.webapi.adapter.CmdOpt.OPT;
import com.emc.nw.webapi.adapter.common.RecoverUtils;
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
     * Epoch form of the FLR timestamp, passed as the t option value. It stays null until
     * validateInputs succeeds in FLR mode.
     */
    private String strBackupSaveTime = null;

    public NDMPRecoveryCLIBuilder(XmlRecover xmlRecInputReq) {
        super(xmlRecInputReq);
    }

    @Override
    public String getCmdExecutableName() {
        if (isFlr()) {
            return "recover";
        } else {
            return "nsrndmp_recover";
        }
    }

    /**
     * The option-to-request-key map must match the mode: FLR uses the file-system timestamp
     * mappings, save-set mode uses the NDMP ones.
     */
    @Override
    protected Map<OPT, String> getCmdOptToReqKeyMappings() {
        if (isFlr()) {
            return RecoverUtils.getFsTimeStampFLROptsToReqMappings();
        } else {
            return RecoverUtils.getNdmpOptsToReqMappings();
        }
    }

    @Override
    protected void loadContext() {
        if (isFlr()) {
            //client-based recovery context
            loadClientBasedRecContext();
        } else {
            //save-set based recovery context
            loadSavesetBasedRecContext();
        }
    }

    private void loadClientBasedRecContext() {
        // The x option is enabled here, but preProcess gives it a value only when the request has
        // a namespace.
        useCmdOpts(
                OPT.a, OPT.c, OPT.s, OPT.I,
                OPT.R, OPT.d, OPT.x, OPT.p, OPT.t
           );
        updateMeta(RecoverUtils.COMMON_OPTS_META);
    }

    private void loadSavesetBasedRecContext() {
        // The f option is enabled tentatively and dropped unless IPv4 is forced. For example, null
        // NDMPOptions or isIpv4Forced false removes f, and NDMP metadata is applied only when it
        // is true.
        useCmdOpts(OPT.c, OPT.s, OPT.R, OPT.m, OPT.r, OPT.f, OPT.v, OPT.S);
        //fetch all ndmp options
        final NDMPOptions ndmp = getInputRequest().getNDMPOptions();
        if (ndmp != null && ndmp.isIpv4Forced() != null && ndmp.isIpv4Forced()) {
            updateMeta(RecoverUtils.NDMP_OPTS_META);
        } else {
            dropCmdOpts(OPT.f);
        }
    }

    /**
     * Any non-null item list, even an empty one, selects FLR mode.
     */
    private boolean isFlr() {
        if (getInputRequest().getItemsToRecover() != null) {
            return true;
        }
        return false;
    }

    @Override
    public void preProcess() {
        if (isFlr()) {
            setCustomValForCmdOpt(OPT.I,"-");
            dropCmdOpts(OPT.S);
            useCmdOpts(OPT.c, OPT.t);
            setCustomValForCmdOpt(OPT.c, getInputRequest().getSourceClient());
            setCustomValForCmdOpt(OPT.t,strBackupSaveTime);
            if(getInputRequest().getNameSpace()!=null) {
                setCustomValForCmdOpt(OPT.x, getInputRequest().getNameSpace().getXmlValue());
            }
        } else {
            // Verification is "on" only when NDMPOptions exists and isVerifyIndexDB is Boolean
            // true; null at either level gives "off".
            String verification=
            (getInputRequest().getNDMPOptions() == null
                || getInputRequest().getNDMPOptions().isVerifyIndexDB()== null
                || !getInputRequest().getNDMPOptions().isVerifyIndexDB())? "off" : "on";
            //processing accordingly for ndmp recoveries
            setCustomValForCmdOpt(OPT.v,verification);
        }
    }

    /**
     * In both modes the destination client becomes the request's server. For FLR, the item list is
     * also merged with "\n" into the recover stdin.
     */
    @Override
    public void postProcess() {
       //set destination client
        getInputRequest().setDestClient(getInputRequest().getServer());
        if(isFlr()) {
            getInputRequest().setRecoverStdin(RecoverUtils.merge(getInputRequest().getItemsToRecover(),"\n"));
        }
    }

    /**
     * Save-set whitelist: the common save-set attributes, every request key the NDMP mapping uses,
     * plus itemsToRecover and NDMPOptions. The set is filled once and wrapped unmodifiable.
     */
    private static final Set<String> ALL_SAVESET_VALID_ATTRS =
            Collections.unmodifiableSet(new HashSet<String>() {
                private static final long serialVersionUID = 1L;
                {
                    addAll(RecoverUtils.COMMON_ATTRS_IN_SAVESET_BASED_RECOVERIES);
                    addAll(RecoverUtils.getNdmpOptsToReqMappings().values());
                    add("itemsToRecover");
                    add("NDMPOptions");
                }
            });

    /**
     * FLR whitelist: the common timestamp attributes, the FLR mapping's request keys and the
     * source client id.
     */
    private static final Set<String> ALL_FS_TIME_STAMP_BASED_VALID_ATTRS =
            Collections.unmodifiableSet(new HashSet<String>() {
                private static final long serialVersionUID = 1L;
                {
                    addAll(RecoverUtils.COMMON_ATTRS_IN_TIME_STAMP_BASED_RECOVERIES);
                    addAll(RecoverUtils.getFsTimeStampFLROptsToReqMappings().values());
                    add(RecoveryAttributes.FQN_SOURCE_CLIENT_ID);
                }
            });

    /**
     * Save-set attributes that must carry a value whenever they appear in the request.
     */
    private static final Set<String> NDMP_ATTRS =
            Collections.unmodifiableSet(new HashSet<String>() {
                private static final long serialVersionUID = 1L;
                {
                    addAll(RecoverUtils.getNdmpOptsToReqMappings().values());
                    add("itemsToRecover");
                }
            });

    @Override
    protected ValidationResult validateInputs() {
        if (isFlr()) {
            validator().reportUnrecognizedAttrs(ALL_FS_TIME_STAMP_BASED_VALID_ATTRS);
            validator().mandateValueForAttrsIfPartOfRqst(
                    RecoverUtils.getFsTimeStampFLROptsToReqMappings().values());
            validator().mandateValueFor("itemsToRecover");
            // A timestamp that fails conversion is recorded as an error and returned at once,
            // leaving strBackupSaveTime null.
            if (getInputRequest().getTimeStampBasedGranularRecover() == null) {
                validationResults().recordError(
                        "Time stamp based granular recover details are required when items to recover are listed.");
                return validationResults();
            }
            try {
                //get the epoch time from the given timestamp in the request
                strBackupSaveTime =
                        RecoverUtils.getEpochTimeFromDateTime(
                                getInputRequest()
                                    .getTimeStampBasedGranularRecover()
                                        .getTimeStamp()
                                       );
            } catch(ValidationException e) {
                validationResults().recordError(e.getMessage());
                return validationResults();
            }
        } else {
            // Save-set mode only records validation errors and sets no state for later steps.
            validator().reportUnrecognizedAttrs(ALL_SAVESET_VALID_ATTRS);
            validator().mandateValueForAttrsIfPartOfRqst(NDMP_ATTRS);
       }
       return validationResults();
    }

}
