/*
 * Maps NSR device resources to XmlDevice through the shared RAP base, with lookups scoped by
 * NsrdbRdzAware, and adds volume operations on top. Mount, unmount and verify each resolve the
 * device's ResourceId by name and push a one-shot update whose "volume operation" attribute names
 * the action. Labeling builds a larger update. Relabeling reuses the label found by a verify
 * operation. Plain labeling may first check that the volume is unlabeled, then takes the caller's
 * label or the next one from the pool's label template. The nsrdb field serves these direct
 * queries and the final label write.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.l10n.Localization;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.comm.util.AttrUtils;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.NsrdbWrapper;
import com.emc.nw.webapi.adapter.rap.NsrdbRdzAware;
import com.emc.nw.webapi.adapter.rap.RapDataAdapterLogic;
import com.emc.nw.webapi.conv.rap.RapConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlDevice;
import com.emc.nw.webapi.xml.XmlDeviceOpLabel;
import com.emc.nw.webapi.xml.XmlDeviceOpMount;
import com.emc.nw.webapi.xml.XmlEnumVolumeOperation;

import java.util.ArrayList;
import java.util.List;

public class DeviceDataAdapter
        extends RapDataAdapterLogic<XmlDevice> {

    /**
     * Written as the "volume flags" value when the request asks for manual recycle only; plain
     * labeling otherwise writes 0, and relabeling omits the flag entirely.
     */
    private static final int VL_MAN_RECYCLE = 512;

    private static final RapConvEngine<XmlDevice> conv =
            new RapConvEngine<>(XmlDevice.class);

    /**
     * Same wrapper given to the base scope; used directly for pool and label-template lookups,
     * device polling and the label update.
     */
    private NsrdbWrapper nsrdb;

    public DeviceDataAdapter(NsrdbWrapper nsrdb) {
        super(conv, new NsrdbRdzAware(nsrdb, "NSR device", "device"));
        this.nsrdb = nsrdb;
    }

    @Override
    public String parseCreatedItemId(XmlDevice item, Resource res) {
        return item.getItemId();
    }

    @Override
    public void sort(List<XmlDevice> list) {
        AdapterUtils.sortByItemId(list);
    }

    /**
     * Mount.
     */
    public void mount(String devName, XmlDeviceOpMount m) throws WebApiException {
        ResourceId resId = getRap().getResourceId(devName);
        ArrayList<Attr> attrs = new ArrayList<>();
        AttrUtils.addAttr(attrs, "volume label", m.getRev1Volume());
        AttrUtils.addAttrYesNo(attrs, "write enabled", m.getRev1WriteEnabled());
        // Setting the volume operation is what requests the mount; the label and write-enabled
        // flag travel with it in the same resource update.
        AttrUtils.addAttr(attrs, "volume operation", XmlEnumVolumeOperation.MOUNT.getAttrValue());
        Resource res = new Resource(resId, attrs);
        getRap().updateResource(devName, res);
    }

    /**
     * Unmount.
     */
    public void unmount(String devName) throws WebApiException {
        ResourceId resId = getRap().getResourceId(devName);
        ArrayList<Attr> attrs = new ArrayList<>();
        // Only the operation attribute is sent, with no label or write settings.
        AttrUtils.addAttr(attrs, "volume operation", XmlEnumVolumeOperation.UNMOUNT.getAttrValue());
        Resource res = new Resource(resId, attrs);
        getRap().updateResource(devName, res);
    }

    /**
     * Verify volume label.
     */
    public ResourceId verifyLabel(String devName) throws WebApiException {
        ResourceId resId = getRap().getResourceId(devName);
        ArrayList<Attr> attrs = new ArrayList<>();
        AttrUtils.addAttr(attrs, "volume operation", XmlEnumVolumeOperation.VERIFY_LABEL.getAttrValue());
        Resource res = new Resource(resId, attrs);
        getRap().updateResource(devName, res);
        // The id is returned so getVerifiedVolumeLabel can poll this same resource; this method
        // only starts the verification and returns without waiting for its outcome.
        return resId;
    }

    /**
     * Label or relabel.
     */
    public void label(String devName, XmlDeviceOpLabel m) throws WebApiException {
        ResourceId resId = getRap().getResourceId(devName);
        ArrayList<Attr> attrs = new ArrayList<>();
        // The relabel branch issues its own verify update and waits for it to finish before the
        // final write below, so a relabel touches the device twice.
        if (AdapterUtils.isTrue(m.getRev1Relabel())) {
            setAttrsForRelabel(attrs, devName, m);
        } else {
            setAttrsForLabel(attrs, devName, m);
        }
        // Capacity is added on both branches.
        attrs.add(new Attr("volume current capacity", m.getRev1Capacity()));

        // Example: labelWithoutMount true gives LABEL_WITHOUT_MOUNT; any value isTrue rejects
        // gives LABEL.
        XmlEnumVolumeOperation op = AdapterUtils.isTrue(m.getRev1LabelWithoutMount())
                ? XmlEnumVolumeOperation.LABEL_WITHOUT_MOUNT
                : XmlEnumVolumeOperation.LABEL;
        attrs.add(new Attr("volume operation", op.getAttrValue()));

        // These attributes are listed by name only, with no value, in the same update as the label
        // settings.
        attrs.add(new Attr("message_I18N"));
        attrs.add(new Attr("message"));
        attrs.add(new Attr("volume message_I18N"));
        attrs.add(new Attr("volume message"));
        attrs.add(new Attr("volume name"));
        attrs.add(new Attr("operation arg"));
        Resource r = new Resource(resId, attrs);
        // Unlike mount and unmount, this write goes straight through nsrdb.update rather than
        // getRap().updateResource.
        nsrdb.update(r);
    }

    /**
     * Queries the named NSR pool for its name, enabled flag, label template and pool type. It
     * throws NotFound when no pool matches, and Forbidden when the pool is disabled or has no
     * template.
     */
    private String getLabelTemplate(String pool) throws WebApiException {
        ArrayList<Attr> q = new ArrayList<>();
        q.add(new Attr("type", "NSR pool"));
        q.add(new Attr("name", pool));
        ArrayList<Attr> s = new ArrayList<>();
        s.add(new Attr("name"));
        s.add(new Attr("enabled"));
        s.add(new Attr("label template"));
        s.add(new Attr("pool type"));
        Resource r = nsrdb.querySingle(q, s);
        if (r == null) {
            throw new NotFoundException(Localization.getLocalizedMessage(getLocale(),
                    getClass(), "0001",
                    Localization.encloseSingleQuotes(pool)));
        }
        if (AdapterUtils.isFalse(r.getYesNo("enabled"))) {
            throw new ForbiddenException(Localization.getLocalizedMessage(getLocale(),
                    getClass(), "0002",
                    Localization.encloseSingleQuotes(pool)));
        }
        String template = r.getString("label template");
        if (template == null) {
            throw new ForbiddenException(Localization.getLocalizedMessage(getLocale(),
                    getClass(), "0003",
                    Localization.encloseSingleQuotes(pool)));
        }
        return template;
    }

    /**
     * Reads the "next" attribute of the NSR label resource named by the template. A missing
     * resource is NotFound, while a resource without a next value is reported as an internal
     * server error.
     */
    private String getNextLabel(String labelTemplate) throws WebApiException {
        ArrayList<Attr> q = new ArrayList<>();
        q.add(new Attr("type", "NSR label"));
        q.add(new Attr("name", labelTemplate));
        ArrayList<Attr> s = new ArrayList<>();
        s.add(new Attr("next"));
        Resource r = nsrdb.querySingle(q, s);
        if (r == null) {
            throw new NotFoundException(Localization.getLocalizedMessage(getLocale(),
                    getClass(), "0004",
                    Localization.encloseSingleQuotes(labelTemplate)));
        }
        String label = r.getString("next");
        if (label != null) {
            return label;
        }
        throw new InternalServerErrorException(Localization.getLocalizedMessage(getLocale(),
                getClass(), "0005",
                Localization.encloseSingleQuotes(labelTemplate)));
    }

    /**
     * Starts a verify-label operation, then queries the device every 500 ms until its "volume
     * operation" attribute is cleared. At that point a "volume message" means failure; otherwise
     * the current "volume label" is returned, and it is null when the volume has none.
     */
    private String getVerifiedVolumeLabel(String devName) throws WebApiException {
        ResourceId resId = verifyLabel(devName);

        ArrayList<Attr> s = new ArrayList<>();
        s.add(new Attr("volume label"));
        s.add(new Attr("volume message"));
        s.add(new Attr("volume operation"));
        String label = null;
        // The loop ends only when the operation attribute is gone or a query or error check
        // throws.
        while (true) {
            Resource r = nsrdb.query(resId, s);
            if (r == null) {
                throw new InternalServerErrorException(
                        Localization.getLocalizedMessage(getLocale(),
                                getClass(), "0006",
                                Localization.encloseSingleQuotes(devName)));
            }
            // A non-null operation means verification is still in progress, so the loop sleeps and
            // queries again.
            String op = r.getString("volume operation");
            if (op == null) {
                String err = r.getString("volume message");
                if (err != null) {
                    throw new InternalServerErrorException(err);
                }
                label = r.getString("volume label");
                break;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new InternalServerErrorException(
                        "Interrupted while waiting for volume label verification on " + devName);
            }
        }
        return label;
    }

    private void setAttrsForRelabel(List<Attr> attrs, String devName,
                                    XmlDeviceOpLabel m) throws WebApiException {
        String label = getVerifiedVolumeLabel(devName);
        // Relabeling needs an existing label; a null verified label is rejected as a bad request
        // naming the device.
        if (label == null) {
            throw new BadRequestException(Localization.getLocalizedMessage(getLocale(),
                    getClass(), "0007",
                    Localization.encloseSingleQuotes(devName)));
        }
        attrs.add(new Attr("volume label", label));
        // Unlike plain labeling, no flag is sent when manual recycle is not requested, and no pool
        // is set.
        if (AdapterUtils.isTrue(m.getRev1ManualRecycleOnly())) {
            attrs.add(new Attr("volume flags", Integer.toString(VL_MAN_RECYCLE)));
        }
    }

    private void setAttrsForLabel(List<Attr> attrs, String devName,
                                 XmlDeviceOpLabel m) throws WebApiException {
        // Optional guard: when requested, a volume that already carries a label is refused with
        // Forbidden naming both the device and its label.
        if (AdapterUtils.isTrue(m.getRev1VerifyUnlabeledVolume())) {
            String vlabel = getVerifiedVolumeLabel(devName);
            if (vlabel != null) {
                throw new ForbiddenException(Localization.getLocalizedMessage(getLocale(),
                        getClass(), "0008",
                        Localization.encloseSingleQuotes(devName),
                        Localization.encloseSingleQuotes(vlabel)));
            }
        }

        String pool = m.getRev1Pool();
        String label = m.getRev1VolumeLabel();
        // Without an explicit label, the pool is resolved to its template and that template's next
        // label is used, e.g. pool P → template T → T's "next" value.
        if (label == null) {
            label = getNextLabel(getLabelTemplate(pool));
        }
        attrs.add(new Attr("volume label", label));

        boolean recycle = AdapterUtils.isTrue(m.getRev1ManualRecycleOnly());
        // Example: manualRecycleOnly true sends "512", anything else sends "0".
        String flag = Integer.toString(recycle ? VL_MAN_RECYCLE : 0);
        attrs.add(new Attr("volume flags", flag));

        // The pool is sent even when the label was given directly and no pool lookup took place.
        attrs.add(new Attr("volume pool", pool));
    }
}
