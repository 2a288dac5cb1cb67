/*
 * Wraps a list of aggregate results and a list of per-volume results under one XML root so both
 * can be marshalled together. XmlAccessType.NONE means only the two annotated fields are bound,
 * and the getters and setters are plain Java accessors.
 */
package com.emc.nw.model.benchmark;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class BenchmarkResults
{
  /**
   * Without a wrapper annotation each entry is written as its own repeated benchmarkResult element
   * directly under the root.
   */
  @XmlElement(name="benchmarkResult", type=BenchmarkResult.class)
  private List<BenchmarkResult> benchmarkResults;
  
  @XmlElement
  private List<BenchmarkVolumeResult> benchmarkVolumeResults;
  
  /**
   * Starts both lists empty so callers can add to them at once.
   */
  public BenchmarkResults() {
    benchmarkResults = new ArrayList<BenchmarkResult>();
    benchmarkVolumeResults = new ArrayList<BenchmarkVolumeResult>();
  }
  
  /**
   * Uses the given list as is and leaves benchmarkVolumeResults null, so getBenchmarkVolumeResults
   * returns null after this constructor until the setter is called.
   */
  public BenchmarkResults(List<BenchmarkResult> list) {
    benchmarkResults = list;
  }
  
  public List<BenchmarkResult> getBenchmarkResults() {
    return benchmarkResults;
  }
  public void setBenchmarkResults( List<BenchmarkResult> results ) {
    this.benchmarkResults = results;
  }

  /**
   * @return the benchmarkVolumeResults
   */
  public List<BenchmarkVolumeResult> getBenchmarkVolumeResults() {
    return benchmarkVolumeResults;
  }

  /**
   * @param benchmarkVolumeResults the benchmarkVolumeResults to set
   */
  public void setBenchmarkVolumeResults(List<BenchmarkVolumeResult> benchmarkVolumeResults) {
    this.benchmarkVolumeResults = benchmarkVolumeResults;
  }
}
