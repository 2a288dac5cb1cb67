/*
 * Carries the request body for a device label operation and checks it before use. JAXB or Jackson
 * fills the fields through the rev1 setters. validatePost then rejects a relabel request that also
 * names a label, a pool or verification, and otherwise fills in a pool. Because validatePost
 * writes pool, callers must run it before reading getRev1Pool.
 */
package com.emc.nw.webapi.xml;

import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.MethodNotAllowedException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.inf.InputValidationV2;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlRootElement(name = "DeviceOpLabel", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "DeviceOpLabel", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlDeviceOpLabel implements InputValidationV2
{

    private static final String POOL                       = "pool";
    private static final String RELABEL                    = "relabel";
    private static final String VERIFYUNLABELEDVOLUME      = "verifyUnlabeledVolume";
    private static final String VOLUMELABEL                = "volumeLabel";

    private String              capacity;
    /**
     * Boolean wrappers let an absent element stay null, and validatePost treats null the same as
     * false through isTrue.
     */
    private Boolean             labelWithoutMount;
    private Boolean             manualRecycleOnly;
    private String              pool;
    private Boolean             relabel;
    private Boolean             verifyUnlabeled;
    private String              volumeLabel;

    @XmlElement(name = "capacity")
    public String getRev1Capacity()
    {
        return capacity;
    }

    public void setRev1Capacity(String capacity)
    {
        this.capacity = capacity;
    }

    @XmlElement(name = "labelWithoutMount")
    public Boolean getRev1LabelWithoutMount()
    {
        return labelWithoutMount;
    }

    public void setRev1LabelWithoutMount(Boolean labelWithoutMount)
    {
        this.labelWithoutMount = labelWithoutMount;
    }

    @XmlElement(name = "manualRecycleOnly")
    public Boolean getRev1ManualRecycleOnly()
    {
        return manualRecycleOnly;
    }

    public void setRev1ManualRecycleOnly(Boolean manualRecycleOnly)
    {
        this.manualRecycleOnly = manualRecycleOnly;
    }

    @XmlElement(name = POOL)
    public String getRev1Pool()
    {
        return pool;
    }

    public void setRev1Pool(String pool)
    {
        this.pool = pool;
    }

    @XmlElement(name = RELABEL)
    public Boolean getRev1Relabel()
    {
        return relabel;
    }

    public void setRev1Relabel(Boolean relabel)
    {
        this.relabel = relabel;
    }

    @XmlElement(name = VERIFYUNLABELEDVOLUME)
    public Boolean getRev1VerifyUnlabeledVolume()
    {
        return verifyUnlabeled;
    }

    public void setRev1VerifyUnlabeledVolume(Boolean verifyUnlabeled)
    {
        this.verifyUnlabeled = verifyUnlabeled;
    }

    @XmlElement(name = VOLUMELABEL)
    public String getRev1VolumeLabel()
    {
        return volumeLabel;
    }

    public void setRev1VolumeLabel(String volumeLabel)
    {
        this.volumeLabel = volumeLabel;
    }

	@Override
	public void validatePost() throws WebApiException
	{
        // Relabel excludes the other options: relabel=true with pool="X" throws below.
        // relabel=true with verifyUnlabeledVolume=false is accepted, because only a true value
        // counts. capacity, labelWithoutMount and manualRecycleOnly are never checked.
        if (isTrue(relabel))
        {
            if (volumeLabel != null
                    || pool != null
                    || isTrue(verifyUnlabeled))
            {
                throw BadRequestException.create("i18n_webapi_0371",
                        "When {0} is set to true, any of {1}, {2} and {3} should not be set.",
                        RELABEL, POOL, VERIFYUNLABELEDVOLUME, VOLUMELABEL);
            }
        }
        else
        {
            // A request with relabel false or absent and no pool gets the pool "Default", so a
            // body holding only volumeLabel "A" leaves here with pool "Default". An explicit pool
            // is kept.
            if (pool == null)
                pool = "Default";
        }
		
	}

	@Override
	public void validatePut() throws WebApiException
	{
		// Every PUT is rejected through MethodNotAllowedException, whatever the body holds.
		throw MethodNotAllowedException.create("i18n_webapi_0007", "Not supported.");
	}

    /**
     * Null-safe unboxing: null and false both give false, which avoids the NullPointerException
     * that using a null Boolean directly in a condition would raise.
     */
    private static boolean isTrue(Boolean val)
    {
        return (val != null && val);
    }

}
