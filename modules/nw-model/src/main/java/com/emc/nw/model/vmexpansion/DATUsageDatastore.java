/*
 * Extends VMUsageDatastore with the state of a benchmark analysis on that datastore: whether it is
 * out of date or running, a result string, start and end times, and minimal read, write and seek
 * throughputs. An instance is built from raw sizes, by copying a VMUsageDatastore, or by copying
 * one and then applying a BenchmarkVolumeResult through setResults. The XML root element is named
 * datUsageDatastore, and the dates are marshalled through JaxbDateSerializer.
 */
package com.emc.nw.model.vmexpansion;

import com.emc.nw.model.adapters.JaxbDateSerializer;
import com.emc.nw.model.benchmark.BenchmarkVolumeResult;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.Date;

@XmlRootElement(name = "datUsageDatastore")
public class DATUsageDatastore extends VMUsageDatastore {

	private boolean isOutOfDate = false;
	private boolean isRunning = false;
	/**
	 * Holds "NEVER_RUN" until setResults or setAnalysisResult replaces it, so a datastore that was
	 * never analysed still reports a result string.
	 */
	private String analysisResult = "NEVER_RUN";
	private Date analysisStartTime;
	private Date analysisEndTime;
	private double minimalWriteThroughput;
	private double minimalReadThroughput;
	private double minimalSeekThroughput;

	public DATUsageDatastore() {
		
	}
	
	public DATUsageDatastore(String datastoreName, long capacityInKb,
			int numberOfPotentialDisks, long freeInKb, long provisionedInKb) {
		super(datastoreName, capacityInKb, numberOfPotentialDisks, freeInKb, provisionedInKb);
	}

	/**
	 * The copy constructor runs first, then the flag is set, then setResults applies the results.
	 * A null results argument leaves the analysis fields at their defaults.
	 */
	public DATUsageDatastore(boolean isOutOfDate, BenchmarkVolumeResult results, VMUsageDatastore ads) {
		super(ads);
		
		this.isOutOfDate = isOutOfDate;
		setResults(results);
	}
	
	/**
	 * After super(ads), this copies numberOfPotentialDisks and datastoreCapacityUsage.
	 * diskConfigSpecList is copied only when the source list is non-null, so a null source keeps
	 * the list value this object already had.
	 */
	public DATUsageDatastore(VMUsageDatastore ads) {
		super(ads);
		this.numberOfPotentialDisks = ads.numberOfPotentialDisks;
		if(ads.diskConfigSpecList !=null) {
			this.diskConfigSpecList = ads.diskConfigSpecList;
		}
		this.datastoreCapacityUsage = ads.datastoreCapacityUsage;
	}
	/**
	 * @return the isOutOfDate
	 */
	public boolean isOutOfDate() {
		return isOutOfDate;
	}

	/**
	 * @param isOutOfDate the isOutOfDate to set
	 */
	public void setOutOfDate(boolean isOutOfDate) {
		this.isOutOfDate = isOutOfDate;
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}

	/**
	 * The adapter is placed on the getter, so JAXB binds the property through its accessors and
	 * converts the Date with JaxbDateSerializer.
	 */
	@XmlJavaTypeAdapter(JaxbDateSerializer.class)
	public Date getAnalysisStartTime() {
		return analysisStartTime;
	}

	public void setAnalysisStartTime(Date analysisStartTime) {
		this.analysisStartTime = analysisStartTime;
	}

	public String getAnalysisResult() {
		return analysisResult;
	}

	public void setAnalysisResult(String analysisResult) {
		this.analysisResult = analysisResult;
	}

	@XmlJavaTypeAdapter(JaxbDateSerializer.class)
	public Date getAnalysisEndTime() {
		return analysisEndTime;
	}

	public void setAnalysisEndTime(Date analysisEndTime) {
		this.analysisEndTime = analysisEndTime;
	}

	/** DAT Results **/
	public double getMinimalWriteThroughput() {
		return minimalWriteThroughput;
	}

	public void setMinimalWriteThroughput(double minimalWriteThroughput) {
		this.minimalWriteThroughput = minimalWriteThroughput;
	}

	public double getMinimalReadThroughput() {
		return minimalReadThroughput;
	}

	public void setMinimalReadThroughput(double minimalReadThroughput) {
		this.minimalReadThroughput = minimalReadThroughput;
	}

	public double getMinimalSeekThroughput() {
		return minimalSeekThroughput;
	}

	public void setMinimalSeekThroughput(double minimalSeekThroughput) {
		this.minimalSeekThroughput = minimalSeekThroughput;
	}
	
	/**
	 * Copies the times, the result and the three throughputs from a benchmark result. A null
	 * argument returns with nothing changed.
	 */
	public void setResults(BenchmarkVolumeResult datRes) {

		if (datRes == null)
			return;

		setAnalysisEndTime(datRes.getAnalysisEndTime());
		setAnalysisStartTime(datRes.getAnalysisStartTime());
		// The raw enum value is stored first, and the TIMEOUT check below may then overwrite it.
		// For example, a TIMEOUT result ends up as FAILED.value(), so this method never stores the
		// timeout string.
		setAnalysisResult(datRes.getAnalysisResult().value());
		
		// map timeout to failed
		if (datRes.getAnalysisResult() == BenchmarkVolumeResult.AnalysisResult.TIMEOUT)
			setAnalysisResult(BenchmarkVolumeResult.AnalysisResult.FAILED.value());

		// The throughput values are copied as they are, with no unit conversion.
		setMinimalReadThroughput(datRes.getMinimalReadThroughput());
		setMinimalSeekThroughput(datRes.getMinimalSeekThroughput());
		setMinimalWriteThroughput(datRes.getMinimalWriteThroughput());
	}
}
