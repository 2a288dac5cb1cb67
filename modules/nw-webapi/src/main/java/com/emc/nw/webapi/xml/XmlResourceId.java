/*
 * Holds a resource identifier string and an optional sequence number as a nested XML type, read
 * and written through the getter and setter pairs as the elements id and sequence.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlType(name =  "ResourceId",
		namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlResourceId
{
	private String resnum;
	/**
	 * Boxed Long, so an absent sequence stays null instead of defaulting to zero.
	 */
	private Long mseq;

	/**
	 * JAXB uses this no-argument constructor when unmarshalling, and both fields stay null until
	 * the setters run.
	 */
	public XmlResourceId()
	{
	}

	/**
	 * Stores both values as given without checks, so either may be null.
	 */
	public XmlResourceId(String resnum, Long mseq)
	{
		this.resnum = resnum;
		this.mseq = mseq;
	}

	@XmlElement(name = "id")
	public String getRev1ResNum()
	{
		return resnum;	// do not include rev1 in the name
	}

	public void setRev1ResNum(String resnum)
	{
		this.resnum = resnum;	// do not include rev1 in the name
	}

	@XmlElement(name = "sequence")
	public Long getRev1SeqNum()
	{
		return mseq;	// do not include rev1 in the name
	}

	public void setRev1SeqNum(Long mseq)
	{
		this.mseq = mseq;	// do not include rev1 in the name
	}
}
