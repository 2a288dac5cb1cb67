package com.emc.nw.api;

import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.ClientReportItem;
import com.emc.nw.model.EmailConfig;
import com.emc.nw.model.Report;
import com.emc.nw.model.ReportItem;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.VdpWork;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Extracts report data from VDP (source & target) device
 *
 */
public interface ReportApiIf {

    /**
     * @param vdr target or source
     * @return
     * @throws UnsupportedEncodingException
     */
    public Report getReports(VDR vdr) throws UnsupportedEncodingException;

    /**
     * @param vdr target or source
     * @return
     * @throws VdrFlexException
     */
    public Report getSummaryReport(VDR vdr) throws VdrFlexException;

    /**
     * @param vdr target or source
     * @return
     * @throws VdrFlexException
     */
    public List<ReportItem> getAllClientStatistics(VDR vdr) throws VdrFlexException;

    /**
     * @param vdr target of source
     * @return
     * @throws VdrFlexException
     */
    public List<ClientReportItem> getAllClientReportItems(VDR vdr) throws VdrFlexException;

    /**
     * @param vdr target not source
     * @return
     * @throws VdrFlexException
     */
    public List<VMClient> getUnprotectedClients(VDR vdr) throws VdrFlexException;

    /**
     * Gets the event log file details and message
     *
     * @param vdr
     * @param importance
     * @return
     * @throws VdrFlexException
     */
    public List<VdpWork> getFailureEvents(VDR vdr, String importance) throws VdrFlexException;

    /**
     * gets requested client log
     *
     * @param vdr
     * @param myItem
     * @param logType
     * @return
     * @throws VdrFlexException
     */
    public VdpWork clientLog(VDR vdr, VdpWork myItem, String logType)
        throws VdrFlexException;

    /**
     * Gets vdp email properties
     *
     * @param vdp
     * @return
     * @throws VdrFlexException
     */
    public EmailConfig getEmailProps(VDR vdp)
        throws VdrFlexException;

    /*
     * Sets and returns vdp email properties
     *
     * @param vdp
     *
     * @param mailConfig
     *
     * @return
     *
     * @throws VdrFlexException
     */
    public EmailConfig setEmailProps(VDR vdp, EmailConfig mailConfig)
        throws VdrFlexException;

    /*
     * SmptServerTest
     *
     * @param vdp
     *
     * @param mailconfig
     *
     * @return
     *
     * @throws VdrFlexException
     */
    public EmailConfig runEmailTest(VDR vdp, EmailConfig mailconfig)
        throws VdrFlexException;

    /*
     * SendReport
     *
     * @param vdp
     *
     * @param mailConfig
     *
     * @return
     *
     * @throws VdrFlexException
     */
    public EmailConfig sendEmailReport(VDR vdp, EmailConfig mailConfig)
        throws VdrFlexException;

}
