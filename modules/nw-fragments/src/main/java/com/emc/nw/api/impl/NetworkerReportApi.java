/*
 * Adds nothing: ReportApi's inherited behavior serves NetworkerReportApiIf unchanged.
 */
package com.emc.nw.api.impl;

import com.emc.nw.api.NetworkerReportApiIf;

public class NetworkerReportApi extends ReportApi implements NetworkerReportApiIf {

}
