/*
 * Holds one volume's benchmark outcome: identity strings, an AnalysisResult, analysis start and
 * end times, and measured against expected minimal write, read and seek figures. It is a JAXB root
 * with default accessor binding, so each getter and setter pair maps to an element named after the
 * property. Both date getters are routed through JaxbDateSerializer. The pass checks and
 * getFormattedToString only read stored values, and nothing here derives analysisResult from the
 * checks, so callers have to keep the status and the figures consistent themselves.
 */
package com.emc.nw.model.benchmark;

import com.emc.nw.model.adapters.JaxbDateSerializer;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.Date;

/**
 *
 * Class that represents output for volume measurement, details of which should contain
 * measurements result for singe volume, as well as expected measurements for this volume.
 * It contains also volume mountpoint with datastore from which this volume was measured,
 * it's analysis time and other details.
 *
 */
@XmlRootElement
public class BenchmarkVolumeResult {
  
  /**
   * Six outcomes are written by constant name, since value() and fromValue() use the enum name
   * directly.
   */
  public static enum AnalysisResult {
    /** Benchmark result or analysis is considered as passed with all results above provisional levels */
    PASSED,
    
    /** Benchmark result or analysis is considered as passed with one or more result above unrecommended level */
    PROVISIONALLY_PASSED,
    
    /** Benchmark result or analysis is considered as failed with all results below minimal acceptable level */
    FAILED,
    
    /** Benchmark result or analysis is considered as failed due to timeout issues */
    TIMEOUT,
    
    /** Benchmark result is unknown or measurement was not started/was skipped */
    UNKNOWN,
     
    /** Benchmark result or analysis is considered as failed due to insufficient amount of space left */
    INSUFFICIENT_SPACE;

    /**
     * Returns the constant name unchanged, so PROVISIONALLY_PASSED gives "PROVISIONALLY_PASSED"
     * and fromValue turns it back into the same constant.
     */
    public String value() 
    {
        return name();
    }

    /**
     * valueOf needs an exact, case-sensitive name: "PASSED" works, "passed" or an unknown name
     * throws IllegalArgumentException, and null throws NullPointerException.
     */
    public static AnalysisResult fromValue(String v) 
    {
        return valueOf(v);
    }
  }

  /**
   * Current measurement result of this volume. It can have one of six possible values.
   * 
   * By default the value UNKNOWN is set, which is used to indicate, that measurement hasn't been started yet. 
   */
  private AnalysisResult analysisResult = AnalysisResult.UNKNOWN;
  
  /** Linux mountpoint of analyzed volume.  */
  private String mountpoint;

  /** Linux device label of the analyzed volume. */
  private String volumeDeviceLabel;
  
  /** Path to the datastore of this volume.  */
  private String datastore;

  /** Series ID of this volume. */
  private String seriesID;

  /** Start date and time of measurement of this volume.  */
  private Date analysisStartTime;

  /** End date and time of measurement of this volume. */
  private Date analysisEndTime;

  /** Result for minimal write speed, in MB/s. */
  private double minimalWriteThroughput;
  
  /** Expected level for minimal write speed, in MB/s. */
  private double expectedMinimalWriteThroughput;

  /** Result for minimal read speed, in MB/s. */
  private double minimalReadThroughput;

  /** Expected level for minimal read speed, in MB/s. */
  private double expectedMinimalReadThroughput;

  /** Result for minimal seek speed, in seeks per second. */
  private double minimalSeekThroughput;

  /** Expected level for minimal seek speed, in seeks per second. */
  private double expectedMinimalSeekThroughput;
  
  /**
   * Get current measurement result of this volume.
   * @return One of six defined possible statuses of analysis.
   */
  public AnalysisResult getAnalysisResult() {
    return analysisResult;
  }

  /**
   * Set result of measurement of this volume.
   *
   * @param analysisResult One of six defined possible statuses of analysis.
   */
  public void setAnalysisResult(AnalysisResult analysisResult) {
    // Any value is stored, including null, and a null here makes getFormattedToString throw
    // NullPointerException when it calls name().
    this.analysisResult = analysisResult;
  }
  
	/**
	 * Get Linux mountpoint of this volume.
	 * @return Linux mountpoint.
	 */
  public String getMountpoint() {
		return mountpoint;
	}

  /**
   * Set Linux mountpoint for this volume.
   *
   * @param mountpoint Linux mountpoint.
   */
	public void setMountpoint(String mountpoint) {
		this.mountpoint = mountpoint;
	}

	/**
	 * Get datastore assigned to this volume.
	 * @return Datastore assigned to this volume.
	 */
	public String getDatastore() {
		return datastore;
	}

	/**
	 * Set datastore assigned to this volume.
	 * @param datastorePath
	 *          Datastore assigned to this volume.
	 */
	public void setDatastore(String datastorePath) {
		// The field is named datastore, and JAXB names the element after the getDatastore
		// property, not after this parameter.
		this.datastore = datastorePath;
	}

	/**
	 * Get start date and time of this volume analysis.
	 * @return Start date and time of this volume analysis.
	 */
	@XmlJavaTypeAdapter(JaxbDateSerializer.class)
	public Date getAnalysisStartTime() {
		return analysisStartTime;
	}

	/**
	 * Set start date and time of this volume analysis.
	 * @param analysisStartTime
	 * 				Start date and time of this volume analysis.
	 */
	public void setAnalysisStartTime(Date analysisStartTime) {
		this.analysisStartTime = analysisStartTime;
	}

	/**
	 * The adapter sits on the getter only; JAXB pairs the plain setter with it when unmarshalling.
	 */
	@XmlJavaTypeAdapter(JaxbDateSerializer.class)
	public Date getAnalysisEndTime() {
		return analysisEndTime;
	}

	public void setAnalysisEndTime(Date analysisEndTime) {
		this.analysisEndTime = analysisEndTime;
	}

  /**
   * Get result of minimal write speed for this volume, reported by test application.
   * @return Calculated result of minimal write speed (in Megabytes per second).
   */
	public double getMinimalWriteThroughput() {
		return minimalWriteThroughput;
	}

  /**
   * Set result of minimal write speed for this volume.
   * @param minimalWriteThroughput
   *              Calculated result of minimal write speed (in Megabytes per second).
   */
	public void setMinimalWriteThroughput(double minimalWriteThroughput) {
		this.minimalWriteThroughput = minimalWriteThroughput;
	}

  /**
   * Get expected level of minimal acceptable write speed for this volume.
   * @return Expected level of minimal write speed (in Megabytes per second).
   */
	public double getExpectedMinimalWriteThroughput() {
		return expectedMinimalWriteThroughput;
	}

  /**
   * Set expected level of minimal acceptable write speed for this volume.
   * @param expectedMinimalWriteThroughput
   *              Expected level of minimal write speed (in Megabytes per second).
   */
	public void setExpectedMinimalWriteThroughput(double expectedMinimalWriteThroughput) {
		this.expectedMinimalWriteThroughput = expectedMinimalWriteThroughput;
	}

  /**
   * Get result of minimal read speed for this volume, reported by test application.
   * @return Calculated result of minimal read speed (in Megabytes per second).
   */
	public double getMinimalReadThroughput() {
		return minimalReadThroughput;
	}

  /**
   * Set result of minimal read speed for this volume.
   * @param minimalReadThroughput
   *              Calculated result of minimal read speed (in Megabytes per second).
   */
	public void setMinimalReadThroughput(double minimalReadThroughput) {
		this.minimalReadThroughput = minimalReadThroughput;
	}

  /**
   * Get expected level of minimal acceptable read speed for this volume.
   * @return Expected level of minimal read speed (in Megabytes per second).
   */
	public double getExpectedMinimalReadThroughput() {
		return expectedMinimalReadThroughput;
	}

  /**
   * Set expected level of minimal acceptable read speed for this volume.
   * @param expectedMinimalReadThroughput
   *              Expected level of minimal read speed (in Megabytes per second).
   */
	public void setExpectedMinimalReadThroughput(double expectedMinimalReadThroughput) {
		this.expectedMinimalReadThroughput = expectedMinimalReadThroughput;
	}

  /**
   * Get result of minimal seek speed for this volume, reported by test application.
   * @return Calculated result of minimal seek speed (in seeks per second).
   */
	public double getMinimalSeekThroughput() {
		return minimalSeekThroughput;
	}

  /**
   * Set result of minimal seek speed for this volume.
   * @param minimalSeekThroughput
   *              Calculated result of minimal seek speed (in seeks per second).
   */
	public void setMinimalSeekThroughput(double minimalSeekThroughput) {
		this.minimalSeekThroughput = minimalSeekThroughput;
	}

  /**
   * Get expected level of minimal acceptable seek speed for this volume.
   * @return Expected level of minimal seek speed (in seeks per second).
   */
	public double getExpectedMinimalSeekThroughput() {
		return expectedMinimalSeekThroughput;
	}

  /**
   * Set expected level of minimal acceptable seek speed for this volume.
   * @param expectedMinimalSeekThroughput
   *              Expected level of minimal seek speed (in seeks per second).
   */
	public void setExpectedMinimalSeekThroughput(double expectedMinimalSeekThroughput) {
		this.expectedMinimalSeekThroughput = expectedMinimalSeekThroughput;
	}

  /**
   * Checks if minimal write speed reported by test is equal or more than expected.
   * @return True is write speed is more or equal to expected, False otherwise.
   */
  public boolean isMinimalWritePassed() {
    // Ties pass because of >=. With both fields left at their 0.0 default the check is true, so a
    // volume that was never measured also passes this check.
    return getMinimalWriteThroughput() >= getExpectedMinimalWriteThroughput();
  }

  /**
   * Checks if minimal read speed reported by test is equal or more than expected.
   * @return True is read speed is more or equal to expected, False otherwise.
   */
  public boolean isMinimalReadPassed() {
    // Same rule as write: 59.5 measured against 60.0 expected gives false, and 60.0 against 60.0
    // gives true.
    return getMinimalReadThroughput() >= getExpectedMinimalReadThroughput();
  }

  /**
   * Checks if minimal seek speed reported by test is equal or more than expected.
   * @return True is seek speed is more or equal to expected, False otherwise.
   */
  public boolean isMinimalSeekPassed() {
    // Same rule for seeks, compared in seeks per second: 320 against 320 passes.
    return getMinimalSeekThroughput() >= getExpectedMinimalSeekThroughput();
  }

  /**
   * Get Series ID of this volume.
   * @return Series ID of this volume.
   */
	public String getSeriesID() {
		return seriesID;
	}

  /**
   * Set Series ID for this volume.
   * @param seriesID
   *              Series ID of this volume.
   */
	public void setSeriesID(String seriesID) {
		this.seriesID = seriesID;
	}

  /**
   * Gets device label for this volume. Short Linux local device name.
   * @return Device label of this volume.
   */
  public String getVolumeDeviceLabel() {
    return volumeDeviceLabel;
  }

  /**
   * Set device label for this volume. Short Linux local device name. For example "sdb".
   * @param volumeDeviceLabel
   *          Device label of this volume.
   */
  public void setVolumeDeviceLabel(String volumeDeviceLabel) {
    this.volumeDeviceLabel = volumeDeviceLabel;
  }

  /**
   * Gets volume analysis results formatted to string.
   * @return Volume analysis results formatted to string.
   */
  public String getFormattedToString(){
    // Dates are turned into text first so the builder below only appends strings.
    StringBuilder s = new StringBuilder(); 
    String analysisStartTime;
    // A null date prints as N/A instead of the text null; a set date prints through Date.toString
    // in the JVM's default time zone.
    if (getAnalysisStartTime() != null) {
      analysisStartTime = getAnalysisStartTime().toString();
    } else {
      analysisStartTime = "N/A";
    }
    String analysisEndTime;
    if (getAnalysisEndTime() != null) {
      analysisEndTime = getAnalysisEndTime().toString();
    } else {
      analysisEndTime = "N/A";
    }
    
    s.append("--------------------------------------------------------------------------\n");
    s.append("Volume Analysis:\n");
    s.append("--------------------------------------------------------------------------\n");
    // Identity strings are appended directly, so an unset mountpoint, device label, datastore or
    // series ID prints as the text null.
    s.append("  Mountpoint: ");
    s.append(mountpoint);
    s.append("\n");
    s.append("  Device Label: ");
    s.append(volumeDeviceLabel);
    s.append("\n");
    s.append("  Datastore: ");
    s.append(datastore);
    s.append("\n");
    s.append("  Series ID: ");
    s.append(seriesID);
    s.append("\n");  
    s.append("--------------------------------------------------------------------------\n");

    s.append("  Status: ");
    // Relies on analysisResult being non-null; the UNKNOWN default covers objects whose result was
    // never set.
    s.append(getAnalysisResult().name());
    s.append("\n");
    
    s.append("  Start Time: ");
    s.append(analysisStartTime);
    s.append("\n");

    s.append("  End Time: ");
    s.append(analysisEndTime);
    s.append("\n");
    
    s.append("--------------------------------------------------------------------------\n");

    // Each metric prints the expected level before the measured one, with dotted labels padding
    // values into one column; doubles print through Double.toString, so 30 appears as 30.0.
    s.append("  Expected minimal write throughput: ");
    s.append(expectedMinimalWriteThroughput);
    s.append("\n");
    s.append("  Minimal write throughput:......... ");
    s.append(minimalWriteThroughput);
    s.append("\n");
    
    s.append("  Expected minimal read throughput:. ");
    s.append(expectedMinimalReadThroughput);
    s.append("\n");
    s.append("  Minimal read throughput:.......... ");
    s.append(minimalReadThroughput);
    s.append("\n");
    
    s.append("  Expected minimal seek throughput:. ");
    s.append(expectedMinimalSeekThroughput);
    s.append("\n");
    s.append("  Minimal seek throughput:.......... ");
    s.append(minimalSeekThroughput);
    s.append("\n");
    
    s.append("--------------------------------------------------------------------------\n"); 
    return s.toString();
  }
}
