/*
 * Reports timing for one group of API calls: when counting started, the total, largest and
 * smallest response times, and the number of responses. getRev1Rate derives a per-second rate from
 * the total time and the count each time it is read. It has no field or setter, so it always
 * reflects the current values.
 */
package com.emc.nw.webapi.xml;

import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

@XmlRootElement(name = "apiIOStatistics", namespace = "urn:com.emc.nw.restapi")
@XmlType(name = "ApiIOStatistics", namespace = "urn:com.emc.nw.restapi")
@JsonPropertyOrder(alphabetic = true)
public class XmlApiNetworkStats {

	private Date start;
	private XmlTime maxTime;
	private XmlTime minTime;
	private XmlTime totalTime;
	private Long responseCount;

	@XmlElement(name = "start")
	public Date getRev1Start() {
		return start;
	}

	public void setRev1Start(Date start) {
		this.start = start;
	}

	@XmlElement(name = "totalTime")
	public XmlTime getRev1TotalTime() {
		return totalTime;
	}

	public void setRev1TotalTime(XmlTime time) {
		totalTime = time;
	}

	@XmlElement(name = "maxTime")
	public XmlTime getRev1MaxTime() {
		return maxTime;
	}

	public void setRev1MaxTime(XmlTime time) {
		maxTime = time;
	}

	@XmlElement(name = "minTime")
	public XmlTime getRev1MinTime() {
		return minTime;
	}

	public void setRev1MinTime(XmlTime time) {
		minTime = time;
	}

	@XmlElement(name = "count")
	public Long getRev1Count() {
		return responseCount;
	}

	public void setRev1Count(Long cnt) {
		responseCount = cnt;
	}

	/**
	 * Example: a count of 10 over 2500 milliseconds gives 2500 / 1000 = 2 seconds and a rate of 5
	 * per second. Because the division is integer, 999 milliseconds gives 0 seconds, so the rate
	 * equals the count.
	 */
	@XmlElement(name = "rate")
	public XmlMsgRate getRev1Rate() {
		long time = 0;

		// convert the total time to seconds; a zero duration counts as one second
		if (totalTime != null) {
			time = totalTime.getTime();
			// Any unit other than microseconds or milliseconds is left unchanged and read as whole
			// seconds.
			switch (totalTime.getUnit()) {
			case MICROSECOND:
				time = time / 1000000;
				break;
			case MILLISECOND:
				time = time / 1000;
				break;
			default:
				break;
			}
		}
		return new XmlMsgRate(responseCount / (time == 0 ? 1 : time), XmlMsgRateUnit.PERSECOND);
	}
}
