/*
 * Groups the benchmark configuration bound from XML: a list of test criteria, performance test
 * options and test timeouts. Only the annotated fields are bound because accessor binding is off.
 * getTestCriteria looks up the criteria entry that matches a given disk size and appliance size.
 */
package com.emc.nw.model.benchmark;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class BenchmarkSettings {
  @XmlElement
  private List<TestCriteria> criteria;

  @XmlElement
  private PerformanceTestOptions options;

  @XmlElement
  private TestTimeouts testTimeouts;

  public PerformanceTestOptions getOptions() {
    return options;
  }

  public void setOptions(PerformanceTestOptions options) {
    this.options = options;
  }

  public TestTimeouts getTestTimeouts() {
    return testTimeouts;
  }
  
  public void setTestTimeouts(TestTimeouts timeouts) {
    testTimeouts = timeouts;
  }
  
  public List<TestCriteria> getCriteria() {
    return criteria;
  }

  public void setCriteria(List<TestCriteria> criteria) {
    this.criteria = criteria;
  }
  
  /**
   * Scans every entry without breaking, so when several match the last one wins. It returns null
   * when the list is null, empty or has no match. Disk size is compared with == and appliance size
   * with Double.equals, so an argument of 2.0 matches a stored 2.0 exactly.
   */
  public TestCriteria getTestCriteria(int individualDiskSizeGiB, Double applianceSizeTB) {
    TestCriteria selectedCriteria = null;
    if (criteria != null && criteria.size() > 0) {
      for (TestCriteria individualCriteria : criteria) {
        if (individualCriteria.getDiskSizeGiB() == individualDiskSizeGiB && individualCriteria.getApplianceSizeTB().equals(applianceSizeTB)) {
          selectedCriteria = individualCriteria;
        }
      }
    }
    return selectedCriteria;
  }
}
