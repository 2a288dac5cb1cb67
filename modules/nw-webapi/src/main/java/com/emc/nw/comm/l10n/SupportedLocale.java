/*
 * Lists locales that get a loaded bundle; each constant's text is parsed by
 * Localization.getLocaleObject.
 */
package com.emc.nw.comm.l10n;

public enum SupportedLocale {
	en("en"), ja("ja"), en_US ("en_US"), ja_JP ("ja_JP");
	private String acceptLanuage;
	private SupportedLocale(String acceptLanuage){
		this.acceptLanuage = acceptLanuage;
	}
	public String getAcceptLanuage() {
		return acceptLanuage;
	}
}
