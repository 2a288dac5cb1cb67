/*
 * Carries an error's text and numeric code from the JSON keys Text and Code; unknown keys are
 * skipped, and a missing Code leaves 0.
 */
package com.emc.nw.model.vproxyapi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Error 
{
	@JsonProperty("Text")
	private String text;
	
	@JsonProperty("Code")
	private int code;
	
	public String getText() {
		return text;
	}
	public void setText(String Text) {
		this.text = Text;
	}
	
	public int getCode() {
		return code;
	}
	public void setCode(int Code) {
		this.code = Code;
	}
}
