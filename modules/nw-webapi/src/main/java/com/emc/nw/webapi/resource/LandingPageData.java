/*
 * Builds the HTML landing pages for the API root and for each API version. getDesign picks the
 * links for a page type and puts them into one Section of a new LandingPageData. formBody turns
 * the title and sections into a body, and formHtml wraps it in a head with fixed inline styles.
 * For tenant users the v1 and v2 datazone link gets a read-only label, and the global view link is
 * left out. isRequestFromBrowser is a separate check on a User-Agent string.
 */
package com.emc.nw.webapi.resource;

import com.emc.nw.webapi.auth.WebAuth;
import com.emc.nw.webapi.exception.InternalServerErrorException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class LandingPageData {

	private String title;
	/**
	 * When null, formBody renders no sections.
	 */
	private ArrayList<Section> sectionList;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public ArrayList<Section> getSectionList() {
		return sectionList;
	}
	public void setSectionList(ArrayList<Section> sectionList) {
		this.sectionList = sectionList;
	}
	
	/**
	 * A non-static inner class, so it must be created through an enclosing instance, as getDesign
	 * does with data.new Section().
	 */
	public class Section {
		private String sectionTitle;
		/**
		 * Maps link text to href.
		 */
		private Map<String, String> sectionLinksmap;
		
		public Section(){
			// LinkedHashMap keeps insertion order, so links render in the order getDesign puts
			// them. The wrapper synchronizes each single map call.
			sectionLinksmap = Collections.synchronizedMap(new LinkedHashMap<String, String>());
		}
		public String getSectionTitle() {
			return sectionTitle;
		}
		public void setSectionTitle(String sectionTitle) {
			this.sectionTitle = sectionTitle;
		}
		public Map<String, String> getSectionLinksmap() {
			return sectionLinksmap;
		}
		public void setSectionLinksmap(Map<String, String> sectionLinksmap) {
			this.sectionLinksmap = sectionLinksmap;
		}
	}
	
	public static String formBody(LandingPageData data) {
		StringBuilder body = new StringBuilder();
		body.append("<body>");
		body.append("<div class=\"header\"> <div class=\"container\"> ");
		body.append("<img id=\"networker-logo\" src=\"/dellemclogo.png\">");	
		body.append("<div id=\"seperator\"></div> <span id=\"networker-title\" class=\"title\">NetWorker</span> ");
		body.append("</div> </div>");		
	
		if (data.getTitle() != null) {
			// The content div is opened only when a title is set; getDesign always sets one.
			body.append(" <div class=\"content\"><h1>" + data.getTitle() + "</h1>");	
		}
		
		if (data.getSectionList() != null) {
			for (Section section : data.getSectionList()) {
				// A null section title is appended as the text "null" by string concatenation.
				body.append("<fieldset> <legend>" + section.getSectionTitle() + "</legend> ");
				if(section.getSectionLinksmap() != null) {
					for(Map.Entry<String, String> entry : section.getSectionLinksmap().entrySet()){
						// Each link gets its own one-item list; the key is the visible text and
						// the value goes into href.
						body.append("<ul><li><a href='"+ entry.getValue() + "'>"  + entry.getKey() + "</a></li></ul>" );
					}
					// These closing tags are added once per section, and only when its link map is
					// non-null.
					body.append("</fieldset></div>");
				}
			}
		}
		body.append("</body>");
		return body.toString();
	}
	
	/**
	 * type must be "root", "v1", "v2" or "v3", and relative paths are appended to url; for
	 * example, url "/api" with type "root" gives "/api/v1" to "/api/v3". auth is read only for the
	 * version pages. A null type throws NullPointerException from the string switch.
	 */
	public static String getDesign(String type, WebAuth auth, String url) throws InternalServerErrorException { 
	    LandingPageData data = new LandingPageData();
	    data.setTitle("NetWorker REST API Web Services");
	    ArrayList<Section> sectionList = new ArrayList<Section>();
	    Section section = data.new Section();
	    
	    switch (type) {
	    	case "root":
	    		section.setSectionTitle("API Versions");
	    		section.getSectionLinksmap().put("NetWorker REST API v1", url+"/v1");
	    		section.getSectionLinksmap().put("NetWorker REST API v2", url+"/v2");
	    		section.getSectionLinksmap().put("NetWorker REST API v3", url+"/v3");
	    		sectionList.add(section);	
	    		data.setSectionList(sectionList);
	    		break;
	    	case "v1":
	    		section.setSectionTitle("NetWorker REST API v1");
	    		// For tenant users the same datazone link is kept but relabelled as read-only.
	    		section.getSectionLinksmap().put(auth.isTenantUser() ? "Read-only resources of datazone" : "Datazone protection", url+"/datazone");
	    		section.getSectionLinksmap().put("Restricted data zone protection", url+"/tenants");
	    		if(!auth.isTenantUser()) {
	    			section.getSectionLinksmap().put("Global view of datazone and restricted data zones", url+"/global");
	    		}
	    		section.getSectionLinksmap().put("JSON schema for API messages", url+"/schemas/nwrestapi.json");
	    		sectionList.add(section);
	    		data.setSectionList(sectionList);
	    		break;
	    	case "v2":
	    		section.setSectionTitle("NetWorker REST API v2");
		    	section.getSectionLinksmap().put(auth.isTenantUser() ? "Read-only resources of datazone" : "Datazone protection", url+"/datazone");
		    	section.getSectionLinksmap().put("Restricted data zone protection", url+"/tenants");
		    	if(!auth.isTenantUser()) {
		    		section.getSectionLinksmap().put("Global view of datazone and restricted data zones", url+"/global");
		    	}
		    	section.getSectionLinksmap().put("JSON schema for API messages", url+"/schemas/nwrestapi.json");
		    	// v2 matches v1 plus this Swagger link.
		    	section.getSectionLinksmap().put("Swagger definition file", url+"/schemas/swagger.json");
		    	sectionList.add(section);
		    	data.setSectionList(sectionList);
	    		break;
	    	case "v3":
	    		section.setSectionTitle("NetWorker REST API v3");
		    	// v3 drops the datazone and tenants links and keeps only global view (non-tenant
		    	// users), JSON schema and Swagger.
		    	if(!auth.isTenantUser()) {
		    		section.getSectionLinksmap().put("Global view of datazone and restricted data zones", url+"/global");
		    	}
		    	section.getSectionLinksmap().put("JSON schema for API messages", url+"/schemas/nwrestapi.json");
		    	section.getSectionLinksmap().put("Swagger definition file", url+"/schemas/swagger.json");
		    	sectionList.add(section);
		    	data.setSectionList(sectionList);
	    		break;
	    	default:
	    		// Any other value, including a different case such as "V1", ends here.
	    		throw InternalServerErrorException.create("i18n_webapi_0252", "Something went wrong!.");
	    }
	    return formHtml(formBody(data));
	}
	
	public static String formHtml(String body){
		StringBuilder html = new StringBuilder();
		
		html.append("<html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\">");
		html.append("<title>REST API Web Services</title>");
		html.append("<style>#networker-title { color: #fff; font-size: 1.3rem; font-weight: 200; font-family: Metropolis,");
		html.append("\"Avenir Next\",\"Helvetica Neue\",Arial,sans-serif; letter-spacing: 0.05rem; text-decoration: none; margin-top: 18px;");
		html.append("}#networker-logo {margin-left: 25px; height: 60px;margin-right: 10px; }.container{ display: flex;}#seperator { height: 30px; ");
		html.append("margin-top: 15px;width: 1px; background-color: white; margin-right: 10px; }.header { text-align: left; background: #007db8; color: white;");
		html.append("font-size: 30px;height: 60px; }.content { padding:20px; }</style></head>");
		html.append(body);
		html.append("</html>");
		
		return html.toString();
	}
	
	/**
	 * Returns true as soon as any listed token is found, so the order of the checks does not
	 * change the result. A null userAgent throws NullPointerException.
	 */
	public static boolean isRequestFromBrowser(String userAgent){
		// check if Opera browser
		if (userAgent.indexOf("Opera") > 0 || userAgent.indexOf("OPR") > 0) {	    	
	    	return true;
	    }
	    // check if IE or Others
	    if (userAgent.indexOf("Chrome") != -1) {
			return true;
	    } else if (userAgent.indexOf("Safari") != -1) {
	    	return true;
	    } else if (userAgent.indexOf("Firefox") != -1) {
	    	return true;
	    } else if (userAgent.indexOf("MSIE") != -1) {
	    	return true;
	    } else if (userAgent.indexOf("Mozilla") != -1) {
	    	return true;
	    }

		return false;
	}

}
