/*
 * Pass criteria of a storage performance test for one disk size and appliance size.
 */
package com.emc.nw.model.benchmark;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TestCriteria {
    private Double applianceSizeTB;
    private int diskSizeGiB;

    public Double getApplianceSizeTB() {
        return applianceSizeTB;
    }

    public int getDiskSizeGiB() {
        return diskSizeGiB;
    }
}
