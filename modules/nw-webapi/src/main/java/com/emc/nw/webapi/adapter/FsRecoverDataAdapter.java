/*
 * Maps recovery resources between the API's XmlRecover form and the stored resource. The
 * superclass gets a shared RAP conversion engine and an NsrdbRecover built on the same
 * NsrdbWrapper kept here. On create, createItem fills defaults, picks a CLI builder by recovery
 * type, checks the storage node, and stores the built option string and executable name before the
 * superclass saves the resource. On read, processItem reverses this: it merges the CLI string back
 * into the fields, splits the combined backup ID, and replaces client names with client IDs. The
 * mmdb and nsrdb fields serve both paths.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.Mmdb;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.SaveSet;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.common.RecoverUtils;
import com.emc.nw.webapi.adapter.common.ValidationUtil;
import com.emc.nw.webapi.adapter.rap.NsrdbRecover;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ConversionException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.ValidationException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumRecoverType;
import com.emc.nw.webapi.xml.XmlRecover;
import com.emc.nw.webapi.xml.recover.BackupInstance;
import com.emc.nw.webapi.xml.recover.TimeStampBasedGranularRecover;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FsRecoverDataAdapter extends RecoverDataAdapter<XmlRecover> {
    private static final Logger logger = LoggerFactory.getLogger(FsRecoverDataAdapter.class);

    /**
     * Media database handle used to fetch savesets on create, to parse the CLI on read, and by the
     * BBB CLI builder.
     */
    private Mmdb mmdb;
    private NsrdbWrapper nsrdb;

    /**
     * Static, so one conversion engine is shared by every instance and handed to the superclass.
     */
    private static final RapConvEngine<XmlRecover> conv = new RapConvEngine<XmlRecover>(XmlRecover.class);

    public FsRecoverDataAdapter(NsrdbWrapper nsrdb, Mmdb mmdb) {
        super(conv, new NsrdbRecover(nsrdb));
        this.mmdb = mmdb;
        this.nsrdb = nsrdb;
    }

    @Override
    public String parseCreatedItemId(XmlRecover item, Resource res) throws WebApiException {
        // The new item's ID is the resource number of the stored resource's ID; the submitted item
        // is ignored.
        return res.getResId().getResNum();
    }

    @Override
    public XmlRecover getItem(String id) throws WebApiException {
        // processItem changes the fetched object in place and returns the same object, so callers
        // get client IDs rather than client names.
        return processItem(super.getItem(id));
    }

    @Override
    public XmlRecover getItem(String tenant, String id) throws WebApiException {
        return processItem(super.getItem(tenant, id));
    }

    @Override
    public List<XmlRecover> getItems(Collection<Attr> query, QueryParam qparam) throws WebApiException {
        // A null query is replaced with an empty list so the superclass always receives a
        // collection.
        Collection<Attr> show = (query != null ? query : Collections.<Attr> emptyList());

        List<XmlRecover> recList = super.getItems(show, qparam);
        for (XmlRecover rec : recList) {
            processItem(rec);
            // qparam is dereferenced here, so it must not be null. When the caller limits the
            // fields and leaves out destinationClientResID, the ID resolved by processItem is
            // dropped; with no field list the ID is kept.
            if (qparam.getShowFields() != null && !qparam.getShowFields().contains("destinationClientResID")) {
                rec.setDestClient(null);
            }
        }
        return recList;
    }

    /**
     * Turns a stored recover resource into its API form in three steps: merge the CLI options into
     * the fields, split the backup and instance IDs, and convert client names to IDs. A parse
     * failure becomes an internal server error.
     */
    private XmlRecover processItem(XmlRecover rec) throws InternalServerErrorException {
        // the recover resource has CLI string as well as the resource-specific field values.
        // we need to merge the CLI string into the resource fields.
        try {
            RecoveryCLIParser.parseCliAndMergeWith(rec, mmdb);
        } catch (ConversionException e) {
            logger.error("Unable to retrieve the recovery resource {}. {}", rec.getName(), e);
            throw InternalServerErrorException.create("i18n_webapi_0024",
                    "Unable to retrieve the recovery resource {0}. {1}", rec.getName(), e);
        }

        try {
            BackupInstance inst = rec.getBackupInstance();
            if (inst != null && !ValidationUtil.isBlank(inst.getBackupId())) {
                // Undoes the joining done in fillDetailsFromSaveset: "123/456" gives backupId
                // "123" and instanceId "456", while "123" alone leaves the instance ID as it was.
                String[] ids = inst.getBackupId().split("/");
                if (ids != null) {
                    if (ids.length > 0) {
                        inst.setBackupId(ids[0]);
                    }
                    if (ids.length > 1) {
                        inst.setInstanceId(ids[1]);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while splitting, including a runtime one, is reported with key
            // i18n_webapi_0025.
            throw InternalServerErrorException.create("i18n_webapi_0025",
                    "Unable to retrieve the backup ID and instance ID for the recovery resource {0}. {1}",
                    rec.getName(), e);
        }

        TimeStampBasedGranularRecover flr = rec.getTimeStampBasedGranularRecover();
        if (flr != null) {
            // Only timestamp-based recoveries carry a source client ID; it is null when the name
            // lookup fails.
            flr.setSourceClientResId(getClientIDByName(rec.getSourceClient()));
        }

        // getRecoverCommand() is dereferenced for BBB recoveries, so it must be set. A BBB
        // recovery run through nsrclone has no destination ID; every other recovery gets its
        // destination name turned into an ID, or null if the lookup fails.
        if ((XmlEnumRecoverType.BBB.equals(rec.getRecoveryType())) && rec.getRecoverCommand().equals("nsrclone")) {
            rec.setDestClient(null);
        } else {
            rec.setDestClient(getClientIDByName(rec.getDestClient()));
        }

        return rec;
    }

    /**
     * Looks up the single "NSR client" resource with this name and asks only for its "client id"
     * attribute. Lookup errors reported as WebApiException are logged and the method returns null,
     * so callers must accept a null ID.
     */
    private String getClientIDByName(String clientName) {
        try {
            Collection<Attr> q = new ArrayList<>(2);
            q.add(new Attr("type", "NSR client"));
            q.add(new Attr("name", clientName));

            Resource clientRes = nsrdb.querySingle(q, Arrays.asList(new Attr("client id")));
            if (clientRes == null || clientRes.getAttr("client id") == null
                    || clientRes.getAttr("client id").getValue() == null)
                throw BadRequestException.create("i18n_webapi_0026", "Unavailable client: {0}", clientName);
            return clientRes.getAttr("client id").getValue();
        } catch (WebApiException e) {
            logger.error("Error occurred in fetching the client ID '" + clientName + "'.", e);
        }

        return null;
    }

    /**
     * Every branch either assigns a builder or throws, so the result is never null. FILE_SYSTEM,
     * BBB and NDMP are supported, and only the BBB builder also needs mmdb. VMWARE_FLR is refused
     * as internal-only, and any other type is refused as invalid.
     */
    private AbstractCLIBuilder<XmlRecover> getCLIBuilderFromFactory(XmlRecover item) throws BadRequestException {
        AbstractCLIBuilder<XmlRecover> recovery = null;
        if (XmlEnumRecoverType.FILE_SYSTEM.equals(item.getRecoveryType())) {
            recovery = new FSRecoveryCLIBuilder(item);
        } else if (XmlEnumRecoverType.BBB.equals(item.getRecoveryType())) {
            recovery = new BBBRecoveryCLIBuilder(item, this.mmdb);
        } else if (XmlEnumRecoverType.NDMP.equals(item.getRecoveryType())) {
            recovery = new NDMPRecoveryCLIBuilder(item);
        } else if (XmlEnumRecoverType.VMWARE_FLR.equals(item.getRecoveryType())) {
            throw BadRequestException.create("i18n_webapi_0027", "Recovery type {0} is for internal use only.",
                    item.getRecoveryType().displayValue());
        } else {
            // throw allowable values exception
            throw BadRequestException.create("i18n_webapi_0028", "Recovery type {0} is invalid.",
                    item.getRecoveryType());
        }
        return recovery;
    }

    @Override
    public String createItem(XmlRecover item) throws WebApiException {
        // A null tenant makes the shared path below call the superclass create without a tenant.
        return createItem(null, item);
    }

    @Override
    public String createItem(String tenant, XmlRecover item) throws WebApiException {
        // setting default values
        fillDefaults(item);

        // create CLI Builder from Factory
        AbstractCLIBuilder<XmlRecover> builder = getCLIBuilderFromFactory(item);

        // validate Storage node ID, if it exists
        validateStorageNodeIfExists(item);

        // build CLI
        item.setRecoverOptions(buildCLI(builder));

        // set the recover command from CliBuilder.
        item.setRecoverCommand(builder.getCmdExecutableName());

        // fillDefaults has already resolved the client names and the combined backup ID before the
        // builder was chosen and the CLI was built, so the stored resource holds names, not
        // resource IDs.
        return tenant == null ? super.createItem(item) : super.createItem(tenant, item);
    }

    /**
     * Existence is checked by a StorageNodeDataAdapter on the same nsrdb. Any failure, including
     * an internal one, is rethrown as a bad request with the same message.
     */
    private void validateStorageNodeIfExists(XmlRecover item) throws WebApiException {
        // validate Storage node ID, if it exists
        if (item.getStorageNode() != null) {
            StorageNodeDataAdapter adapter = new StorageNodeDataAdapter(this.nsrdb);
            try {
                adapter.checkItemExist(item.getStorageNode());
            } catch (WebApiException e) {
                throw new BadRequestException(e.getMessage());
            }
        }
    }

    /**
     * The name is generated from the upper-cased display value of the recovery type. The schedule
     * is "Start now" when no start time is given and "Start later" otherwise, and the resource is
     * never persisted. Timestamp-based recoveries resolve clients from resource IDs; all others
     * resolve them from the saveset.
     */
    private void fillDefaults(XmlRecover item) throws WebApiException {
        if (item.getRecoveryType().displayValue() != null) {
            item.setName(generateRecoverResourceName(item.getRecoveryType().displayValue().toUpperCase()));
        }
        item.setRecoveryType(item.getRecoveryType());
        item.setRecoverySchedule((item.getRecoveryStartTime() == null) ? "Start now" : "Start later");
        item.setPersistResource(false);

        if (item.getTimeStampBasedGranularRecover() != null)
            fillDetailsForTimeStampBasedFLR(item);
        else
            fillDetailsFromSaveset(item);

        // set the wizard data for NDMP recoveries.
        if (XmlEnumRecoverType.NDMP.equals(item.getRecoveryType())) {
            // By this point the destination has been resolved to a client name, so the wizard data
            // records the name, not a resource ID.
            item.setWizardData(processWizardData(true, item.getDestClient()));
        }
    }

    /**
     * Validation and conversion failures mean the input was bad and become bad requests; any other
     * failure becomes an internal server error with key i18n_webapi_0029.
     */
    private String buildCLI(AbstractCLIBuilder<XmlRecover> builder)
            throws BadRequestException, InternalServerErrorException {
        try {
            return builder.buildCLI();
        } catch (ValidationException | ConversionException e) {
            throw new BadRequestException(e.getMessage());
        } catch (Exception e) {
            throw InternalServerErrorException.create("i18n_webapi_0029",
                    "Unable to create the recovery resource. {0}", e);
        }
    }

    private void fillDetailsForTimeStampBasedFLR(XmlRecover item) throws WebApiException {
        // The source client arrives as a resource ID and is replaced with the client's name; an
        // unresolvable ID is rejected, naming sourceClient.
        Resource srcClient = getClientByResID(
                item.getTimeStampBasedGranularRecover().getSourceClientResId(),
                Arrays.asList(new Attr("name")));
        if (srcClient != null && srcClient.getAttr("name") != null && srcClient.getAttr("name").getValue() != null) {
            item.setSourceClient(srcClient.getAttr("name").getValue());
            if (XmlEnumRecoverType.BBB.equals(item.getRecoveryType())) {
                // A missing stage-only flag counts as false. A stage-only BBB recovery with a
                // staging pool sends its destination to the server instead of a client.
                boolean isStageOnly = (item.getBbbStageingOnly() != null) ? item.getBbbStageingOnly() : false;
                if (isStageOnly && item.getBbbStagingPool() != null)
                    item.setDestClient(item.getServer());
                else
                    setDestinationClient(item);
            } else
                setDestinationClient(item);
        } else {
            throw BadRequestException.create("i18n_webapi_0030", "Invalid {0}: {1}", "sourceClient",
                    item.getTimeStampBasedGranularRecover().getSourceClientResId());
        }
    }

    /**
     * Requires a backup ID and a saveset matching it in mmdb, and checks the instance ID against
     * that saveset. The source client name then comes from the saveset.
     */
    private void fillDetailsFromSaveset(XmlRecover item) throws WebApiException {
        BackupInstance inst = item.getBackupInstance();
        if (inst == null || ValidationUtil.isBlank(inst.getBackupId())) {
            throw BadRequestException.create("i18n_webapi_0031",
                    "Unable to create the recovery resource because the backup ID is missing.");
        }
        SaveSet ss = null;
        try {
            ss = RecoverUtils.fetchSaveset(mmdb, inst.getBackupId());
        } catch (ValidationException e) {
            throw new BadRequestException(e.getMessage());
        }
        if (ss == null) {
            throw BadRequestException.create("i18n_webapi_0032",
                    "Saveset could not be found because the backup instance is invalid.");
        }

        // verify the clone instance against the saveset
        try {
            RecoverUtils.verifyCloneInstance(inst.getInstanceId(), ss);
        } catch (ValidationException e) {
            throw new BadRequestException(e.getMessage());
        }

        // Joins the IDs into the form processItem later splits: backup "123" with instance "456"
        // gives "123/456", and a blank instance leaves "123".
        inst.setBackupId(inst.getBackupId()
                + (ValidationUtil.isBlank(inst.getInstanceId()) ? "" : "/" + inst.getInstanceId()));
        item.setSourceClient(ss.getClientName());
        setDestinationClient(item);
    }

    /**
     * With no destination given, the source client name is used. Otherwise the value is taken as a
     * client resource ID and replaced by that client's name; an unresolvable ID is rejected,
     * naming destinationClientResID.
     */
    private void setDestinationClient(XmlRecover item) throws WebApiException {
        if (item.getDestClient() == null)
            item.setDestClient(item.getSourceClient());
        else {
            Resource destClient = getClientByResID(item.getDestClient(), Arrays.asList(new Attr("name")));
            if (destClient != null && destClient.getAttr("name") != null
                    && destClient.getAttr("name").getValue() != null)
                item.setDestClient(destClient.getAttr("name").getValue());
            else {
                throw BadRequestException.create("i18n_webapi_0030", "Invalid {0}: {1}", "destinationClientResID",
                        item.getDestClient());
            }
        }
    }

    /**
     * Fetches through the superclass's RAP with only the requested attributes. Errors are logged
     * and null is returned, and callers treat null as an invalid ID.
     */
    private Resource getClientByResID(String clientResID, Collection<Attr> show) throws WebApiException {
        Resource client = null;
        // get the client by resource id
        try {
            client = getRap().getResource(clientResID, show);
        } catch (WebApiException e) {
            logger.error("Error occurred in fetching the client resource.", e);
        }
        return client;
    }

    /**
     * With isNDMP true and destination "c1", this yields: list wizard_base = { string ndmp =
     * "Yes"; string "destination client" = "c1"; }; with a line break after the opening brace and
     * after each entry. The Boolean is unboxed, so it must not be null; this file only passes
     * true.
     */
    private String processWizardData(Boolean isNDMP, String destClient) {
        StringBuilder sb = new StringBuilder();
        sb.append("list wizard_base = {\n").append("    string ndmp = \"").append((isNDMP ? "Yes" : "No"))
                .append("\";\n")
                .append("    string \"destination client\" = \"").append(destClient).append("\";\n").append("};\n");

        return sb.toString();
    }
}
