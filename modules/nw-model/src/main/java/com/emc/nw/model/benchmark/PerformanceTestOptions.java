/*
 * Options of a storage performance test.
 */
package com.emc.nw.model.benchmark;

import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class PerformanceTestOptions {
}
