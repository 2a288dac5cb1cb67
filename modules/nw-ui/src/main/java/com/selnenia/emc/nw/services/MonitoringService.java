package com.selnenia.emc.nw.services;

/**
 * Service interface that declares no methods, implemented by MonitoringServiceImpl.
 */
public interface MonitoringService {
  
}
