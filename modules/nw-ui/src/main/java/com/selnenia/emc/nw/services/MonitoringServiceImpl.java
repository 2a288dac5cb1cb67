package com.selnenia.emc.nw.services;

/**
 * Implements MonitoringService, which declares no methods, so there is nothing here to provide.
 */
public class MonitoringServiceImpl implements MonitoringService{

}
