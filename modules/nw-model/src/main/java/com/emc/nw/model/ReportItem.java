/*
 * Holds one line of a client report: the client object, backup counts and change rates, and, for
 * each of three job kinds (backup, replication and backup verification), the last job's name,
 * status, times and duration, the next run time and the list of job names. Instances are filled
 * through setters and read back through getters, and JAXB binds them as an XML root element. The
 * three job-name lists are created lazily, so their getters never return null. The report type is
 * kept as a string and converted to and from the nested enum, and items sort by client name
 * ignoring case.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Represents a line-item in a report.
 */
@XmlRootElement
public class ReportItem implements Comparable<ReportItem> {
    /**
     * Possible types of client in this report
     */
    public static enum Type {
        /**
         * These constant names are the only strings setReportTypeString accepts and the only
         * values getReportType can return, since both go through Enum.valueOf on the stored name.
         */
        VirtualMachine, Application
    };
    
    /**
     * This is also the sort key: compareTo reads this client's name, so it must be set before
     * items are sorted.
     */
    private VMBaseObject client;
    private int numberOfBackups;
    private double avgChangeRateBytesPerDay;  // average change rate in bytes per day
    private double avgChangeRatePerDay;  // average change rate per day
    
    // properties of the most recent backup job for a client
    private String lastJobName;
    /**
     * Free-form text; nothing here restricts it to particular status values.
     */
    private String lastJobStatus;
    /**
     * The time of the last backup job for the client
     */
    private Date lastJobDate;
    /**
     * Kept apart from lastJobDate; no setter derives one from the other, so each must be set on
     * its own.
     */
    private Date lastBackup;
    /**
     * A list of job names associated with a backup schedule
     */
    private List<String> jobs;
    private Date backupNextRunTime; 
    private long lastBackupDuration;
    /**
     * A list of job names associated with a backup replication schedule.
     */
    private List<String> replicationJobs;
    /**
     * This has the same meaning as {@link #lastJobDate}, but for replication jobs
     */
    private Date lastReplicationDate;
    /**
     * The time of the last backup replication job.
     */
    private Date lastReplicationJobDate;
    private Date replicationNextRunTime;
    private long lastReplicationDuration;
    /**
     * The name of the most recent backup replication job
     */
    private String lastReplicationJobName;
    /**
     * The final status of the most recent backup replication job
     */
    private String lastReplicationStatus;
    /**
     * The time of the last backup verification job.
     */
    private Date lastBackupVerificationJobDate;
    private String lastBackupVerificationJobStatus;
    private String lastBackupVerificationJobName;
    private Date lastBackupVerification;
    private Date backupVerificationNextRunTime; 
    private long lastBackupVerificationDuration;
    private List<String> backupVerificationJobs;
    // the report type (VirtualMachine or Application)
    private String reportType;

    public VMBaseObject getClient(){
        return client;
    }
    public int getNumberOfBackups(){
        return numberOfBackups;
    }
    public double getAvgChangeRatePerDay(){
        return avgChangeRatePerDay;
    }
    public double getAvgChangeRateBytesPerDay(){
        return avgChangeRateBytesPerDay;
    }
    public String getLastJobName(){
        return lastJobName;
    }
    public String getLastJobStatus(){
        return lastJobStatus;
    }
    public Date getLastJobDate(){
        return lastJobDate;
    }
    public Date getLastBackup(){
        return lastBackup;
    }
    /**
     * Lazily creates an empty list, so callers always get a list they can add to; a null stored by
     * setJobs(null) only lasts until the next call here.
     */
    public List<String> getJobs(){
        if (jobs == null){
            jobs = new ArrayList<>();
        }
        return jobs;
    }
    public long getLastBackupDuration(){
        return lastBackupDuration;
    }
    public Date getBackupNextRunTime(){
        return backupNextRunTime;
    }
    public List<String> getReplicationJobs(){
        if (replicationJobs == null){
            replicationJobs = new ArrayList<>();
        }
        return replicationJobs;
    }
    public Date getLastReplicationDate(){
        return lastReplicationDate;
    }
    public Date getLastReplicationJobDate(){
        return lastReplicationJobDate;
    }
    public Date getReplicationNextRunTime(){
        return replicationNextRunTime;
    }
    /**
     * Reads lastReplicationStatus; this getter and setLastReplicationJobStatus are the only
     * accessors for that field, despite the different name.
     */
    public String getLastReplicationJobStatus(){
        return lastReplicationStatus;
    }
    public String getLastReplicationJobName(){
        return lastReplicationJobName;
    }
    public long getLastReplicationDuration(){
        return lastReplicationDuration;
    }
    public String getLastBackupVerificationJobName(){
        return lastBackupVerificationJobName;
    }
    public String getLastBackupVerificationJobStatus(){
        return lastBackupVerificationJobStatus;
    }
    public Date getLastBackupVerificationJobDate(){
        return lastBackupVerificationJobDate;
    }
    public Date getLastBackupVerification(){
        return lastBackupVerification;
    }
    public long getLastBackupVerificationDuration(){
        return lastBackupVerificationDuration;
    }
    public Date getBackupVerificationNextRunTime(){
        return backupVerificationNextRunTime;
    }
    /**
     * Uses the same lazy creation as getJobs: a null field is replaced with a new empty ArrayList
     * on first read.
     */
    public List<String> getBackupVerificationJobs(){
        if (backupVerificationJobs == null){
            backupVerificationJobs = new ArrayList<>();
        }
        return backupVerificationJobs;
    }
    public void setClient(VMBaseObject aClient){
        client = aClient;
    }
    public void setNumberOfBackups(int num){
        numberOfBackups = num;
    }
    public void setAvgChangeRatePerDay(double rate){
        avgChangeRatePerDay = rate;
    }
    public void setAvgChangeRateBytesPerDay(double bytes){
        avgChangeRateBytesPerDay = bytes;
    }
    public void setLastJobName(String thelastJobName) {
        this.lastJobName = thelastJobName;
    }
    
    public void setLastJobStatus(String thelastJobStatus) {
        this.lastJobStatus = thelastJobStatus;
    }
    
    public void setLastJobDate(Date thelastJobDate) {
        this.lastJobDate = thelastJobDate;
    }
    
    public void setLastBackup(Date thelastBackup) {
        this.lastBackup = thelastBackup;
    }
    
    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up in this
     * item.
     */
    public void setJobs(List<String> aList){
        jobs = aList;
    }
    
    public void setLastBackupDuration(long duration){
        lastBackupDuration = duration;
    }

    public void setBackupNextRunTime(Date time){
        backupNextRunTime = time;
    }

    public void setReplicationJobs(List<String> replicationJobs) {
        this.replicationJobs = replicationJobs;
    }

    public void setLastReplicationDate(Date lastReplicationDate) {
        this.lastReplicationDate = lastReplicationDate;
    }

    public void setLastReplicationJobDate(Date lastTime){
        lastReplicationJobDate = lastTime;
    }

    public void setLastReplicationJobName(String name){
        lastReplicationJobName = name;
    }

    public void setLastReplicationJobStatus(String status){
        lastReplicationStatus = status;
    }

    public void setLastReplicationDuration(long time){
        lastReplicationDuration = time;
    }

    public void setReplicationNextRunTime(Date date){
        replicationNextRunTime = date;
    }
    
    public void setLastBackupVerificationJobName(final String thelastBackupVerificationJobName) {
        this.lastBackupVerificationJobName = thelastBackupVerificationJobName;
    }
    
    public void setLastBackupVerificationJobStatus(final String thelastBackupVerificationJobStatus) {
        this.lastBackupVerificationJobStatus = thelastBackupVerificationJobStatus;
    }
    
    public void setLastBackupVerificationJobDate(final Date thelastBackupVerificationJobDate) {
        this.lastBackupVerificationJobDate = thelastBackupVerificationJobDate;
    }
    
    public void setLastBackupVerification(final Date thelastBackupVerification) {
        this.lastBackupVerification = thelastBackupVerification;
    }
    
    public void setLastBackupVerificationDuration(long time){
        lastBackupVerificationDuration = time;
    }

    public void setBackupVerificationNextRunTime(Date time){
        backupVerificationNextRunTime = time;
    }

    public void setBackupVerificationJobs(final List<String> backupVerificationJobs) {
        this.backupVerificationJobs = backupVerificationJobs;
    }

    /**
     * Returns the report type as an enum value
     */
    public Type getReportType() {
        // Converts the stored name back to the enum, and null stays null. A string that names no
        // constant would throw IllegalArgumentException, which setReportTypeString prevents by
        // checking first. Example: a stored "Application" returns Type.Application.
        return reportType == null ? null : Type.valueOf(Type.class, reportType);
    }
    
    /**
     * Returns the report type as a string
     */
    public String getReportTypeString() {
        return reportType;
    }
    
    /**
     * Sets the report type as an enum value
     * @param newOne
     */
    public void setReportType(Type newOne) {
        // Stores the constant's name, so setReportType(Type.VirtualMachine) leaves
        // "VirtualMachine" in the field and getReportTypeString returns that string; null clears
        // the type.
        reportType = newOne == null ? null : newOne.name();
    }
    
    /**
     * Sets the report type as string
     * @param theReportType
     */
    public void setReportTypeString(String theReportType) {
        // make sure it's valid
        Type.valueOf(Type.class, theReportType);
        // Reached only if the valueOf call above accepted the string. An unknown name throws
        // IllegalArgumentException and null throws NullPointerException, leaving the previous
        // value in place. Matching is case-sensitive, so "application" is rejected.
        reportType = theReportType;
    }
    
    // allow the reports to be sorted by client name
    public int compareTo(ReportItem item){
        // Orders items by client name with String.compareToIgnoreCase, so "alpha" sorts before
        // "Beta", and names differing only in case compare as 0. Both items need a non-null client
        // with a non-null name, otherwise this throws NullPointerException.
        return getClient().getName().compareToIgnoreCase(item.getClient().getName());
    }
    
}
