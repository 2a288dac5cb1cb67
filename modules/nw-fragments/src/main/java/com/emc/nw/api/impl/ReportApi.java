/*
 * Client-side calls for report data and email report settings. Each method builds a request with
 * the inherited buildWebResource, passing the same 9090 value, a path under /report, XML for both
 * media types and the HTTP method. It then runs a Jersey GET or POST and maps the XML reply into
 * model objects. Methods share only the static logger, so they can be called in any order.
 * Jersey's unchecked UniformInterfaceException passes straight out of the plain GET methods, while
 * the email methods convert it into the checked VdrFlexException.
 */
package com.emc.nw.api.impl;

import com.emc.nw.api.ReportApiIf;
import com.emc.nw.exception.VdrFlexException;
import com.emc.nw.model.ClientReportItem;
import com.emc.nw.model.EmailConfig;
import com.emc.nw.model.Report;
import com.emc.nw.model.ReportItem;
import com.emc.nw.model.VDR;
import com.emc.nw.model.VMClient;
import com.emc.nw.model.VdpWork;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.UniformInterfaceException;
import com.sun.jersey.api.client.WebResource;
import com.vmware.vim.sso.http.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReportApi extends BaseApi implements ReportApiIf {
	/**
	 * Charset name handed to URLEncoder in clientLog; encode throws UnsupportedEncodingException
	 * if the runtime does not support the name.
	 */
	private static final String UTF_8 = "UTF-8";
	
	private static final Log log = LogFactory.getLog(ReportApi.class);

	@Override
	public Report getReports(VDR aVdr) throws UnsupportedEncodingException {

		log.info("Trying to fetch base reports: ");
		
		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/report/getReports", "application/xml", "application/xml", Request.Method.GET);
		// The anonymous GenericType subclass keeps the full type at runtime so Jersey can
		// unmarshal the XML body; every fetch below uses the same pattern, which matters most for
		// List results whose element type would otherwise be erased.
		Report report = service.get(new GenericType<Report>(){});
		
		log.info("get reports successful, Total client's " + report.getReportItems().size());
		return report;
	}

	@Override
	public List<VdpWork> getFailureEvents(VDR aVdr, String locale) throws VdrFlexException {

		log.info("Trying to fetch errors for locale: " + locale);
		
		// The locale is appended to the path exactly as given, so "en" yields /report/errors/en.
		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/report/errors/" + locale, "application/xml", "application/xml", Request.Method.GET);
		List<VdpWork> errors =  service.get(new GenericType<List<VdpWork>>() {});
		
		// The null check only guards the log line; a null list is still returned to the caller as
		// is.
		if (errors != null){
			log.info("Successfully got events: " + errors.size() + " items found.");
		}
		return errors;
	}

	@Override
	public Report getSummaryReport(VDR aVdr) throws VdrFlexException{
		log.info("Trying to fetch summary report: ");

		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/report/summaryReport", "application/xml", "application/xml", Request.Method.GET);
		Report report = service.get(new GenericType<Report>() {});
		
		log.info("get summary report successfully");
		return report;
	}
	
	@Override
	public List<ReportItem> getAllClientStatistics(VDR aVdr) throws VdrFlexException{
		log.info("Trying to fetch all the client statistics: ");
		
		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/report/clientStatistics", "application/xml", "application/xml", Request.Method.GET);
		// No try block here, so an error status reply surfaces as an unchecked
		// UniformInterfaceException rather than the declared VdrFlexException.
		List<ReportItem> statistics =  service.get(new GenericType<List<ReportItem>>() {});
		
		if (statistics != null){
			log.info("Successfully got the statistics: " + statistics.size() + " items found.");
		}
		return statistics;
	}
	
	@Override
	public List<ClientReportItem> getAllClientReportItems(VDR aVdr) throws VdrFlexException {
		log.info("Trying to fetch all the client report items: ");

		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/report/clientReportItems", "application/xml", "application/xml", Request.Method.GET);
		List<ClientReportItem> clientReportItems = service.get(new GenericType<List<ClientReportItem>>() {});

		if (clientReportItems != null){
			log.info("Successfully got the statistics: " + clientReportItems.size() + " items found.");
		}
		return clientReportItems;
	}
	
	@Override
	public List<VMClient> getUnprotectedClients(VDR aVdr) throws VdrFlexException{
		log.info("Trying to fetch all the unprotected clients: ");
		
		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/report/unprotectedClients", "application/xml", "application/xml", Request.Method.GET);
		List<VMClient> unprotectedClients =  service.get(new GenericType<List<VMClient>>() {});
		
		if (unprotectedClients != null){
			log.info("Successfully got the unprotected clients: " + unprotectedClients.size() + " items found.");
		}
		return unprotectedClients;
	}
	

	@Override
	public EmailConfig getEmailProps(VDR aVdr) throws VdrFlexException {
		log.info("Trying to fetch email report settings.");
		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/report/getEmailConfig", "application/xml", "application/xml", Request.Method.GET);
		EmailConfig config = null;
		// Catching UniformInterfaceException, which Jersey throws for error status replies, lets
		// this method report failures through the checked exception its callers declare.
		try {
			config = service.get(new GenericType<EmailConfig>() {});
		} catch (UniformInterfaceException ex) {
			throw convertToFlexException(ex);
		}
		return config;
	}

	@Override
	public EmailConfig setEmailProps(VDR aVdr, EmailConfig emailConfig) throws VdrFlexException {
		log.info("Trying to persist email report settings.");
		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/report/setEmailConfig", "application/xml", "application/xml", Request.Method.POST);
		try {
			// The reply is unmarshalled as EmailConfig but not kept; the method hands back the
			// same object the caller passed in.
			service.post(EmailConfig.class, emailConfig);
		} catch (UniformInterfaceException ex) {
			throw convertToFlexException(ex);
		}
		return emailConfig;
	}

	@Override
	public EmailConfig runEmailTest(VDR aVdr, EmailConfig emailConfig) throws VdrFlexException {
		log.info("Trying to run an email report settings test.");
		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/report/runEmailTest", "application/xml", "application/xml", Request.Method.POST);
		try {
			// Same POST pattern as setEmailProps with a different path; the server's reply is
			// ignored and the input config is returned.
			service.post(EmailConfig.class, emailConfig);
		} catch (UniformInterfaceException ex) {
			throw convertToFlexException(ex);
		}
		return emailConfig;
	}

	@Override
	public EmailConfig sendEmailReport(VDR aVdr, EmailConfig emailConfig) throws VdrFlexException {
		log.info("Trying to run an email report settings test.");
		WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/report/sendEmailReport", "application/xml", "application/xml", Request.Method.POST);
		try {
			// Same POST pattern as runEmailTest; only the path differs and the input config is
			// returned unchanged.
			service.post(EmailConfig.class, emailConfig);
		} catch (UniformInterfaceException ex) {
			throw convertToFlexException(ex);
		}
		return emailConfig;
	}

	@Override
	public VdpWork clientLog(VDR aVdr, VdpWork vdpWork, String locale) throws VdrFlexException {
		
		log.info("Trying to fetch client log for locale: " + locale + " activity id: " + vdpWork.getId());
		
		// Stays null if encoding fails, so in that case the caller gets null instead of an
		// exception.
		VdpWork returnedWork = null;

		try {
			
			// Client name, job type and job id are URL-encoded, so a client "vm 1", type "backup",
			// id "42" with locale "en" gives /report/client/vm%201/type/backup/job/42/locale/en/log.
			WebResource.Builder service = buildWebResource(aVdr, DEFAULT_PORT, "/report/client/" 
						+ URLEncoder.encode(vdpWork.getClientFullyQualifiedName(), UTF_8).replace("+", "%20") + "/type/" 
						+ URLEncoder.encode(vdpWork.getJobType(), UTF_8).replace("+", "%20") + "/job/" 
						+ URLEncoder.encode(vdpWork.getId(), UTF_8) + "/locale/"+ locale + "/log", "application/xml", "application/xml", Request.Method.GET);
			
			returnedWork = service.get(new GenericType<VdpWork>() {});
			
		} catch (UnsupportedEncodingException e) {
			log.error("Failed to encode URL, encoding not supported: " + UTF_8);
		}
		
		if (returnedWork != null)
			log.info("Successfully got returned work for job: " + returnedWork.getId() + " items found.");
		
		return returnedWork;
	}
}
