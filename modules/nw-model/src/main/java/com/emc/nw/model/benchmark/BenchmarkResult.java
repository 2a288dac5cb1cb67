/*
 * Holds one aggregated benchmark outcome as a JAXB-bound bean. It stores an integer result code,
 * start and end times, an analysis range, and measured versus expected minimal and total
 * throughput for write, read and seek. Callers fill it through the setters, and JAXB reads and
 * writes the same properties through the annotated getters, emitting them in the order fixed by
 * propOrder under short element names. The three pass checks compare only the minimal figures with
 * their expected levels. getFormattedToString renders a text report whose status line comes from
 * mapping the result code to a word.
 */
package com.emc.nw.model.benchmark;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.Date;

@XmlRootElement(name = "benchmarkResult")
@XmlType(propOrder = {"result", "startTime", "endTime", "startRange", "endRange",
    "minimalWriteThroughput", "expectedMinimalWriteThroughput", "totalWriteThroughput", "expectedTotalWriteThroughput",
    "minimalReadThroughput", "expectedMinimalReadThroughput", "totalReadThroughput", "expectedTotalReadThroughput",
    "minimalSeekThroughput", "expectedMinimalSeekThroughput", "totalSeekThroughput", "expectedTotalSeekThroughput"})
public class BenchmarkResult {
  // Result codes are plain ints and setResult accepts any value; only PASSED, CONDITIONAL and
  // UNKNOWN get their own word in the report, while FAILED, TIMEOUT, INSUFFICIENT_SPACE and any
  // other integer print as Failed.
  public static final int BENCHMARK_RESULT_UNKNOWN = 0;
  public static final int BENCHMARK_RESULT_PASSED = 1;
  public static final int BENCHMARK_RESULT_FAILED = 2;
  public static final int BENCHMARK_RESULT_CONDITIONAL = 3;
  public static final int BENCHMARK_RESULT_TIMEOUT = 4;
  public static final int BENCHMARK_RESULT_INSUFFICIENT_SPACE = 5;
  
  /** Benchmark result. */
  private int result = BENCHMARK_RESULT_UNKNOWN;
  
  /** Benchmark Start Date */
  private Date startTime;
  
  /** Benchmark End Date */
  private Date endTime;
  
  /** Begin Analysis Range  */
  private int startRange = 0;
  
  /**  End Analysis Range range */
  private int endRange = 0;
 
  // All twelve figures default to 0.0, so an expected level that is never set makes the matching
  // pass check true for any measured value of zero or more.
  private double minimalWriteThroughput;
  private double totalWriteThroughput;
  private double minimalReadThroughput;
  private double totalReadThroughput;
  private double minimalSeekThroughput;
  private double totalSeekThroughput;
  private double expectedMinimalWriteThroughput;
  private double expectedTotalWriteThroughput;
  private double expectedMinimalReadThroughput;
  private double expectedTotalReadThroughput;
  private double expectedMinimalSeekThroughput;
  private double expectedTotalSeekThroughput;
  
  @XmlElement(name = "result") 
  public int getResult() {
    return result;
  }
  public void setResult( int result ) {
    this.result = result;
  }

  // No adapter is declared on these date getters, so JAXB applies its default Date mapping here.
  @XmlElement(name = "startTime") 
  public Date getStartTime() {
    return startTime;
  }
  public void setStartTime( Date startTime ) {
    this.startTime = startTime;
  }
  
  @XmlElement(name = "endTime") 
  public Date getEndTime() {
    return endTime;
  }
  public void setEndTime( Date endTime ) {
    this.endTime = endTime;
  }

  // startRange and endRange are stored exactly as given with no ordering check between them, and
  // neither appears in the text report.
  @XmlElement(name="startRange") 
  public int getStartRange() {
    return startRange;
  }
  public void setStartRange( int startRange ) {
    this.startRange = startRange;
  }

  @XmlElement(name="endRange") 
  public int getEndRange() {
    return endRange;
  }
  public void setEndRange( int endRange ) {
    this.endRange = endRange;
  }

  // Throughput element names shorten the property names to min or tot plus Write, Read or Seek,
  // with an Ex suffix for expected levels; renaming one changes the XML format while propOrder
  // keeps using the Java property name.
  @XmlElement(name = "minWrite") 
  public double getMinimalWriteThroughput() {
    return minimalWriteThroughput;
  }
  public void setMinimalWriteThroughput( double minimalWriteThroughput ) {
    this.minimalWriteThroughput = minimalWriteThroughput;
  }

  @XmlElement(name = "totWrite") 
  public double getTotalWriteThroughput() {
    return totalWriteThroughput;
  }
  public void setTotalWriteThroughput( double totalWriteThroughput ) {
    this.totalWriteThroughput = totalWriteThroughput;
  }
 
  @XmlElement(name = "minRead") 
  public double getMinimalReadThroughput() {
    return minimalReadThroughput;
  }
  public void setMinimalReadThroughput( double minimalReadThroughput ) {
    this.minimalReadThroughput = minimalReadThroughput;
  }
  
  @XmlElement(name = "totRead") 
  public double getTotalReadThroughput() {
    return totalReadThroughput;
  }
  public void setTotalReadThroughput( double totalReadThroughput ) {
    this.totalReadThroughput = totalReadThroughput;
  }
  
  @XmlElement(name = "minSeek") 
  public double getMinimalSeekThroughput() {
    return minimalSeekThroughput;
  }
  public void setMinimalSeekThroughput( double minimalSeekThroughput ) {
    this.minimalSeekThroughput = minimalSeekThroughput;
  }
  
  @XmlElement(name = "totSeek") 
  public double getTotalSeekThroughput() {
    return totalSeekThroughput;
  }
  public void setTotalSeekThroughput( double totalSeekThroughput ) {
    this.totalSeekThroughput = totalSeekThroughput;
  }
  
  @XmlElement(name = "minWriteEx") 
  public double getExpectedMinimalWriteThroughput() {
    return expectedMinimalWriteThroughput;
  }
  public void setExpectedMinimalWriteThroughput( double expectedMinimalWriteThroughput ) {
    this.expectedMinimalWriteThroughput = expectedMinimalWriteThroughput;
  }
  
  @XmlElement(name = "totWriteEx") 
  public double getExpectedTotalWriteThroughput() {
    return expectedTotalWriteThroughput;
  }
  public void setExpectedTotalWriteThroughput( double expectedTotalWriteThroughput ) {
    this.expectedTotalWriteThroughput = expectedTotalWriteThroughput;
  }
  
  @XmlElement(name = "minReadEx") 
  public double getExpectedMinimalReadThroughput() {
    return expectedMinimalReadThroughput;
  }
  public void setExpectedMinimalReadThroughput( double expectedMinimalReadThroughput ) {
    this.expectedMinimalReadThroughput = expectedMinimalReadThroughput;
  }
  
  @XmlElement(name = "totReadEx") 
  public double getExpectedTotalReadThroughput() {
    return expectedTotalReadThroughput;
  }
  public void setExpectedTotalReadThroughput( double expectedTotalReadThroughput ) {
    this.expectedTotalReadThroughput = expectedTotalReadThroughput;
  }
  
  @XmlElement(name = "minSeekEx") 
  public double getExpectedMinimalSeekThroughput() {
    return expectedMinimalSeekThroughput;
  }
  public void setExpectedMinimalSeekThroughput( double expectedMinimalSeekThroughput ) {
    this.expectedMinimalSeekThroughput = expectedMinimalSeekThroughput;
  }
  
  @XmlElement(name = "totSeekEx") 
  public double getExpectedTotalSeekThroughput() {
    return expectedTotalSeekThroughput;
  }
  public void setExpectedTotalSeekThroughput( double expectedTotalSeekThroughput ) {
    this.expectedTotalSeekThroughput = expectedTotalSeekThroughput;
  }
  
  // The comparison is >= so ties pass: a measured 30.0 against an expected 30.0 gives true, 29.9
  // gives false; total throughput is never compared.
  public boolean isMinimalWritePassed() {
    return this.getMinimalWriteThroughput() >= this.getExpectedMinimalWriteThroughput();
  }
  
  // Same rule as the write check, for example 59.5 measured against 60.0 expected gives false.
  public boolean isMinimalReadPassed() {
    return this.getMinimalReadThroughput() >= this.getExpectedMinimalReadThroughput();
  }
  
  // Same rule again for seeks, read through the getters rather than the fields.
  public boolean isMinimalSeekPassed() {
    return this.getMinimalSeekThroughput() >= this.getExpectedMinimalSeekThroughput();
  }
  
  // Builds the report as a status header followed by expected and measured minimal and total
  // values for write, then read, then seek. Doubles go through StringBuilder.append(double), so 30
  // prints as 30.0. The dots in the labels pad each one to the same width so the values line up in
  // a single column. Times and range are left out.
  public String getFormattedToString(){
    StringBuilder s = new StringBuilder();
    s.append("--------------------------------------------------------------------------\n");
    s.append("Analysis status:\n");
    s.append("  Status: ");
    s.append(benchmarkStatusToText());
    s.append("\n--------------------------------------------------------------------------\n");
    
    s.append("  Expected minimal write throughput: ");
    s.append(expectedMinimalWriteThroughput);
    s.append("\n");
    s.append("  Minimal write throughput:......... ");
    s.append(minimalWriteThroughput);
    s.append("\n");
    s.append("  Expected total write throughput:.. ");
    s.append(expectedTotalWriteThroughput);
    s.append("\n");
    s.append("  Total write throughput:........... ");
    s.append(totalWriteThroughput);
    s.append("\n");
    
    s.append("  Expected minimal read throughput:. ");
    s.append(expectedMinimalReadThroughput);
    s.append("\n");
    s.append("  Minimal read throughput:.......... ");
    s.append(minimalReadThroughput);
    s.append("\n");
    s.append("  Expected total read throughput:... ");
    s.append(expectedTotalReadThroughput);
    s.append("\n");
    s.append("  Total read throughput:............ ");
    s.append(totalReadThroughput);
    s.append("\n");
    
    s.append("  Expected minimal seek throughput:. ");
    s.append(expectedMinimalSeekThroughput);
    s.append("\n");
    s.append("  Minimal seek throughput:.......... ");
    s.append(minimalSeekThroughput);
    s.append("\n");
    s.append("  Expected total seek throughput:... ");
    s.append(expectedTotalSeekThroughput);
    s.append("\n");
    s.append("  Total seek throughput:............ ");
    s.append(totalSeekThroughput);
    s.append("\n");
    
    return s.toString();
  }

  // Unlisted codes fall into default, so TIMEOUT (4) and INSUFFICIENT_SPACE (5) print the same
  // Failed as FAILED (2); adding a distinct word for them needs a new case here.
  private String benchmarkStatusToText() {
    String textStatus = null;
    switch(result) {
    case BENCHMARK_RESULT_PASSED: 
      textStatus = "Passed";
      break;
    case BENCHMARK_RESULT_CONDITIONAL: 
      textStatus = "Conditionally passed";
      break;
    case BENCHMARK_RESULT_UNKNOWN:
      textStatus = "Unknown";
      break;
    default:
      textStatus = "Failed";
    }
    
    return textStatus;
  }
}
