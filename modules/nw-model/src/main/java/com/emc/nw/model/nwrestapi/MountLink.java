/*
 * A two-field JSON holder for a link, whose capitalized keys "Href" and "Title" are mapped onto
 * the fields by their JsonProperty annotations.
 */
package com.emc.nw.model.nwrestapi;

import org.codehaus.jackson.annotate.JsonProperty;

public class MountLink {

	@JsonProperty("Href")
	private String href;
	@JsonProperty("Title")
	private String title;

	public String getHref() {
		return href;
	}

	public void setHref(String Href) {
		this.href = Href;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String Title) {
		this.title = Title;
	}
	
	
}
