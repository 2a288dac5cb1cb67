/*
 * Serves device items backed by the "NSR device" resource type and adds volume operations on top
 * of the inherited read and update logic. Mount, unmount, erase and verify-label each find the
 * device's resource id by name. Each then builds an attribute list with a "volume operation" value
 * plus any arguments and sends it as a resource update. Labelling is the most involved path. label
 * reads the current device and may start a verify-label operation, then poll the device until it
 * finishes. It may also query pool and label-template resources to pick the next label, and it
 * finally writes the whole attribute list through the kept NsrdbWrapper.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.comm.util.AttrUtils;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.query.QueryFieldParser;
import com.emc.nw.webapi.query.QueryFilterParser;
import com.emc.nw.webapi.xml.XmlDevice;
import com.emc.nw.webapi.xml.XmlDeviceOpLabel;
import com.emc.nw.webapi.xml.XmlDeviceOpMount;
import com.emc.nw.webapi.xml.XmlEnumMediaType;
import com.emc.nw.webapi.xml.XmlEnumVolumeOperation;
import com.emc.nw.webapi.xml.XmlPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.SortedSet;

public class DeviceDataAdapter extends RapDataAdapterLogic<XmlDevice>
{
    /**
     * This is the volume flag value for manual-recycle-only volumes. Integer.toString sends it as
     * "512".
     */
    private static final int VL_MAN_RECYCLE = 0x200;
    /**
     * This text is sent as the "operation arg" of every erase.
     */
    private static final String IGNORE_SAVESETS = "Ignore save sets";

    /**
     * One engine is shared by all instances. It is handed to the inherited logic together with the
     * resource-type wrapper.
     */
    private static final RapConvEngine<XmlDevice> conv =
        new RapConvEngine<XmlDevice>(XmlDevice.class);

    /**
     * The constructor keeps this wrapper so the label helpers can query pools, label templates and
     * device state directly.
     */
    private NsrdbWrapper nsrdb;

    public DeviceDataAdapter(NsrdbWrapper nsrdb)
    {
        super(conv, new NsrdbRdzAware(nsrdb, "NSR device", "device"));
        this.nsrdb = nsrdb;
    }

    //-----------------------------------------------------------------
    // Abstract and overridable methods from RapDataAdapterLogic
    //-----------------------------------------------------------------

    @Override
    public String parseCreatedItemId(XmlDevice item, Resource res)
    {
        // The id is taken from the submitted item; the created resource is ignored.
        return item.getItemId();
    }

    @Override
    public void sort(List<XmlDevice> list)
    {
        AdapterUtils.sortByItemId(list);
    }

    //-----------------------------------------------------------------
    // Device update methods
    //-----------------------------------------------------------------

    public void mount(String devName, XmlDeviceOpMount m) throws WebApiException
    {
        ResourceId resId = getRap().getResourceId(devName);
        List<Attr> attrs = new ArrayList<Attr>();
        // The label, the write-enabled yes/no value and the MOUNT operation all go in one update.
        AttrUtils.addAttr(attrs, "volume label", m.getRev1Volume());
        AttrUtils.addAttrYesNo(attrs, "write enabled", m.getRev1WriteEnabled());
        AttrUtils.addAttr(attrs, "volume operation", XmlEnumVolumeOperation.MOUNT.getAttrValue());
        Resource res = new Resource(resId, attrs);
        getRap().updateResource(devName, res);
    }

    public void unmount(String devName) throws WebApiException
    {
        applyOperation(devName, XmlEnumVolumeOperation.UNMOUNT);
    }

    public void erase(String devName) throws WebApiException
    {
        applyOperation(devName, XmlEnumVolumeOperation.ERASE,
            new Attr("operation arg", IGNORE_SAVESETS));
    }

    public ResourceId verifyLabel(String devName) throws WebApiException
    {
        // The resource id is returned so getVerifiedVolumeLabel can poll the same device resource
        // for the result.
        return applyOperation(devName, XmlEnumVolumeOperation.VERIFY_LABEL);
    }

    public void label(String devName, XmlDeviceOpLabel m,
            boolean uiSpecificRestriction) throws WebApiException
    {
        List<Attr> attrs = new ArrayList<Attr>();

        // Clear the volume expiration when the current or the new pool is archive-only.
        XmlDevice device = getItem(devName);
        // Both the device's current pool and the requested pool are checked; either one being
        // archive-only adds an empty "volume expiration" attribute.
        String pool = device.getRev1VolumePool();
        String newPool = m.getRev1Pool();
        if (isArchivePool(pool) || isArchivePool(newPool))
        {
            attrs.add(new Attr("volume expiration"));
        }
        // A relabel request is handled only as a relabel, even if the label
        // flag is set as well, so the volume flags are changed only once.
        if (AdapterUtils.isTrue(m.getRev1Relabel()))
        {
            setAttrsForRelabel(attrs, devName, m);
        }
        else
        {
            // uiSpecificRestriction switches on the shared device access info check in
            // setAttrsForLabel.
            setAttrsForLabel(attrs, devName, m, device, uiSpecificRestriction);
        }
        // Capacity, the operation and the empty result attributes are added on both paths, after
        // the path-specific label and flags.
        attrs.add(new Attr("volume current capacity", m.getRev1Capacity()));
        // LABEL_WITHOUT_MOUNT is used only when AdapterUtils.isTrue accepts the request flag;
        // otherwise the operation is LABEL.
        XmlEnumVolumeOperation op = AdapterUtils.isTrue(m.getRev1LabelWithoutMount()) ?
            XmlEnumVolumeOperation.LABEL_WITHOUT_MOUNT : XmlEnumVolumeOperation.LABEL;
        attrs.add(new Attr("volume operation", op.getAttrValue()));
        // Request the result messages back.
        attrs.add(new Attr("message_I18N"));
        attrs.add(new Attr("message"));
        attrs.add(new Attr("volume message_I18N"));
        attrs.add(new Attr("volume message"));
        attrs.add(new Attr("volume name"));
        attrs.add(new Attr("operation arg"));

        // The resource id is found after a verify-label operation may have changed the device.
        ResourceId resId = getRap().getResourceId(devName);
        Resource r = new Resource(resId, attrs);
        // Unlike the other operations, the label update goes straight to the wrapper.
        nsrdb.update(r);
    }

    private boolean isArchivePool(String poolName) throws WebApiException
    {
        // A null or empty pool name counts as non-archive without any lookup, so a request with no
        // pool does not fail here.
        if (poolName == null || poolName.isEmpty())
        {
            return false;
        }
        else
        {
            // A new PoolDataAdapter is built for each check. Any exception from getItem propagates
            // and aborts the label request.
            XmlPool pool = new PoolDataAdapter(nsrdb).getItem(poolName);
            return pool.getArchiveOnly();
        }
    }

    //-----------------------------------------------------------------
    // Helper functions
    //-----------------------------------------------------------------

    private ResourceId applyOperation(String devName, XmlEnumVolumeOperation operation, Attr... attributes)
            throws WebApiException
    {
        ResourceId resId = getRap().getResourceId(devName);
        List<Attr> attrs = new ArrayList<Attr>();
        // The operation attribute always comes first, followed by the extra attributes in the
        // order given. With no extras, only the operation is sent.
        AttrUtils.addAttr(attrs, "volume operation", operation.getAttrValue());
        for(Attr attribute : attributes)
        {
            attrs.add(attribute);
        }
        Resource res = new Resource(resId, attrs);
        getRap().updateResource(devName, res);
        return resId;
    }

    private String getLabelTemplate(String pool) throws WebApiException
    {
        // Fails if the pool is not found, is disabled or has no label template.

        // Query pool
        List<Attr> q = new ArrayList<Attr>();
        q.add(new Attr("type", "NSR pool"));
        q.add(new Attr("name", pool));
        List<Attr> s = new ArrayList<Attr>();
        s.add(new Attr("name"));
        s.add(new Attr("enabled"));
        s.add(new Attr("label template"));
        s.add(new Attr("pool type"));

        // When querySingle returns no pool resource, the result is reported as not found.
        Resource r = nsrdb.querySingle(q, s);
        if (r == null)
        {
            throw NotFoundException.create("i18n_webapi_0015", "Pool {0} is not found", pool);
        }

        // The pool is rejected only when AdapterUtils.isFalse reports its enabled value as false.
        if (AdapterUtils.isFalse(r.getYesNo("enabled")))
        {
            throw ForbiddenException.create("i18n_webapi_0016", "Pool {0} is disabled.", pool);
        }

        String template = r.getString("label template");
        // A pool without a template cannot supply an automatic label, so it is refused.
        if (template == null)
        {
            throw ForbiddenException.create("i18n_webapi_0017",
"Pool {0} does not have a label template configured.", pool);
        }
        return template;
    }

    private String getNextLabel(String labelTemplate) throws WebApiException
    {
        // Query for the next label

        List<Attr> q = new ArrayList<Attr>();
        q.add(new Attr("type", "NSR label"));
        q.add(new Attr("name", labelTemplate));
        List<Attr> s = new ArrayList<Attr>();
        s.add(new Attr("next"));

        // The label resource is looked up by the template name, and its "next" attribute is the
        // label handed out.
        Resource r = nsrdb.querySingle(q, s);
        if (r == null)
        {
            throw NotFoundException.create("i18n_webapi_0018", "Label template {0} is not found.",
                labelTemplate);
        }
        String label = r.getString("next");
        if (label == null)
        {
            // A template that exists but has no next value is reported as a server error rather
            // than a bad request.
            throw InternalServerErrorException.create("i18n_webapi_0019",
"Label template {0} does not have next label.", labelTemplate);
        }
        return label;
    }

    private String getVerifiedVolumeLabel(String devName) throws WebApiException
    {
        String err;

        // Verify label
        ResourceId resId = verifyLabel(devName);

        List<Attr> s = new ArrayList<Attr>();
        s.add(new Attr("volume label"));
        s.add(new Attr("volume message"));
        s.add(new Attr("volume operation"));

        String label = null;
        // Poll until the verify operation has finished.
        for(;;)
        {
            // The poll ends when "volume operation" comes back null. A set "volume message" is
            // then thrown as the error; otherwise the label is returned, which is null for an
            // unlabeled volume. While the operation is still set, the loop waits 500 ms and
            // queries again; an interrupt while waiting ends it with an error.
            Resource r = nsrdb.query(resId, s);
            if (r == null)
            {
                throw InternalServerErrorException.create("i18n_webapi_0020",
                    "Resource {0} is not found.", devName);
            }
            String op = r.getString("volume operation");
            if (op == null)
            {
                err = r.getString("volume message");
                if (err != null)
                {
                    throw new InternalServerErrorException(err);
                }
                label = r.getString("volume label");
                break;
            }
            try
            {
                Thread.sleep(500);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
                throw new InternalServerErrorException(
                    "Interrupted while verifying the volume label of device " + devName);
            }
        }
        return label;
    }

    private void setAttrsForRelabel(List<Attr> attrs, String devName, XmlDeviceOpLabel m)
        throws WebApiException
    {
        // A relabel keeps the volume's current label, so the device must already hold a labeled
        // volume.
        String label = getVerifiedVolumeLabel(devName);
        if (label == null)
        {
            throw BadRequestException.create("i18n_webapi_0021",
"Unable to relabel: Device {0} does not have a labeled volume.", devName);
        }
        attrs.add(new Attr("volume label", label));
        // On relabel, flags are sent only when manual recycle is requested; otherwise "volume
        // flags" is left out of the update.
        if (AdapterUtils.isTrue(m.getRev1ManualRecycleOnly()))
        {
            attrs.add(new Attr("volume flags", Integer.toString(VL_MAN_RECYCLE)));
        }
    }

    private void setAttrsForLabel(List<Attr> attrs, String devName, XmlDeviceOpLabel m,
            XmlDevice device, boolean errOnSharedDeviceAccessInfo)
        throws WebApiException
    {
        // When verifyUnlabeledVolume is set, a volume that already has a label blocks labelling,
        // and the error names that label.
        if (AdapterUtils.isTrue(m.getRev1VerifyUnlabeledVolume()))
        {
            String vlabel = getVerifiedVolumeLabel(devName);
            if (vlabel != null)
            {
                throw ForbiddenException.create("i18n_webapi_0022",
"Unable to label: Device {0} has a labeled volume {1}.", devName, vlabel);
            }
        }
        // For an advanced file type device with the restriction on, all devices with the same
        // device access info are listed. The label is refused when more than one device matches or
        // the single match is another device. For example, a single match named devName passes,
        // but matches for devName and a second device fail.
        if (errOnSharedDeviceAccessInfo && device != null &&
                XmlEnumMediaType.ADV_FILE.equals(device.getRev1MediaType()))
        {
            QueryFilterParser q = new QueryFilterParser(Arrays.asList(new QueryFilter("deviceAccessInfo",
                    Arrays.asList(new String[] { device.getRev1DeviceAccessInfo() })
                    )));
            List<XmlDevice> xmldevice = this.getItems(null,
                    buildQueryParam(q, null));

            if (xmldevice != null && !xmldevice.isEmpty() &&
                (xmldevice.size() > 1 || !xmldevice.get(0).getRev1Name().equals(devName)))
            {
                throw BadRequestException.create("i18n_webapi_0023",
"Unable to label : The AFTD device {0} shares the device access information with another device.",
devName);
            }
        }

        String pool = m.getRev1Pool();

        String label = m.getRev1VolumeLabel();
        // With no explicit label, the next label comes from the pool's template. The pool lookup
        // can fail as not found, disabled or lacking a template.
        if (label == null)
        {
            String template = getLabelTemplate(pool);
            // Given template, get the next label.
            label = getNextLabel(template);
        }
        attrs.add(new Attr("volume label", label));

        boolean recycle = AdapterUtils.isTrue(m.getRev1ManualRecycleOnly());
        // Unlike relabel, label always sends the flags: "512" for manual recycle only, otherwise
        // "0".
        String flag = Integer.toString(recycle ? VL_MAN_RECYCLE : 0);
        attrs.add(new Attr("volume flags", flag));
        attrs.add(new Attr("volume pool", pool));
    }

    public static QueryParam buildQueryParam(QueryFilterParser q, QueryFieldParser fl) throws WebApiException
    {
        // A filter parse error is thrown instead of building a QueryParam. A null parser gives
        // null filters or null fields.
        if (q != null && q.hasParseError())
        {
            throw q.getParseError();
        }
        List<QueryFilter> filters = q != null ? q.getFilters() : null;
        SortedSet<String> fields = fl != null ? fl.getFields() : null;
        return new QueryParam(filters, fields);
    }
}
