/*
 * Carries the parameters of one monitoring query: a type, a start and end time kept as strings,
 * one sort key-value, an array of filter key-values, paging numbers, run flags, optional policy,
 * workflow, action and group names that narrow the scope, and a selected job id. Accessors only
 * store and return values, with no checks. toString prints every field except noRun, for logging.
 */
package com.emc.nw.model.monitoring;

import java.util.Arrays;

public class MonitoringRequest{

  private String type;
  private String startTime;
  private String endTime;
  private KeyValue sort;
  /**
   * Held by reference and null until set; the getter returns the same array, so callers can change
   * its elements in place.
   */
  private KeyValue[] filter;
  /**
   * Both ints default to 0 when never set; this class applies no range or positivity check to
   * them.
   */
  private int pageNumber;
  private int pageLimit;
  private boolean lastRun;

  /**
   * Unlike the other fields, this one is left out of toString, so it never shows in logged
   * requests.
   */
  private boolean noRun;
  
  private String policyName;
  private String workflowName;
  private String actionName;
  private String groupName;
  
  /**
   * Kept as a String, not a number, so no parsing happens here.
   */
  private String selectedJobId;
  
  //clones job
  private boolean isCloneJob;
  /**
   * @return the isCloneJob
   */
  public boolean getIsCloneJob() {
    return isCloneJob;
  }

  /**
   * @param isCloneJob the isCloneJob to set
   */
  public void setIsCloneJob(boolean isCloneJob) {
    this.isCloneJob = isCloneJob;
  }

public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getEndTime() {
    return endTime;
  }

  public void setEndTime(String endTime) {
    this.endTime = endTime;
  }

  public KeyValue getSort() {
    return sort;
  }

  public void setSort(KeyValue sort) {
    this.sort = sort;
  }

  public KeyValue[] getFilter() {
    return filter;
  }

  public void setFilter(KeyValue[] filter) {
    this.filter = filter;
  }

  public int getPageNumber() {
    return pageNumber;
  }

  public void setPageNumber(int pageNumber) {
    this.pageNumber = pageNumber;
  }

  public int getPageLimit() {
    return pageLimit;
  }

  public void setPageLimit(int pageLimit) {
    this.pageLimit = pageLimit;
  }

  public boolean isLastRun() {
    return lastRun;
  }

  public void setLastRun(boolean lastRun) {
    this.lastRun = lastRun;
  }

  public String getPolicyName() {
	return policyName;
  }

  public void setPolicyName(String policyName) {
	this.policyName = policyName;
  }
  
  public String getWorkflowName() {
	return workflowName;
  }

  public void setWorkflowName(String workflowName) {
	this.workflowName = workflowName;
  }

  public String getActionName() {
	return actionName;
  }

  public void setActionName(String actionName) {
	this.actionName = actionName;
  }
  
  public String getSelectedJobId() {
	  return selectedJobId;
  }
	  
  public void setSelectedJobId(String selectedJobId) {
	  this.selectedJobId = selectedJobId;
  }

  public String getGroupName() {
	return groupName;
  }

  public void setGroupName(String groupName) {
	this.groupName = groupName;
  }

@Override
  public String toString() {
    // Arrays.toString prints the filter's elements instead of the array's identity, and prints
    // "null" when no filter was set.
    return "MonitoringRequest [type=" + type + ", startTime=" + startTime + ", endTime=" + endTime + ", sort=" + sort + ", filter=" + Arrays.toString(filter) + ", pageNumber=" + pageNumber + ", pageLimit="
        + pageLimit + ", lastRun=" + lastRun + ", policyName="+policyName+", workflowName="+workflowName+", "
        		+ "actionName="+actionName+", selectedJobId="+selectedJobId+", "
        				+ "groupName="+groupName+", isCloneJob="+isCloneJob+"]";
  }

public boolean isNoRun() {
	return noRun;
}

public void setNoRun(boolean noRun) {
	this.noRun = noRun;
}
}
