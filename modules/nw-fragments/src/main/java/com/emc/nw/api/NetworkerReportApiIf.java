/*
 * Networker report API, with the same methods as ReportApiIf.
 */
package com.emc.nw.api;

public interface NetworkerReportApiIf extends ReportApiIf {

}
