/*
 * Service for the virtual machines of the vCenter; the business classes that hold it call none of
 * its members yet.
 */
package com.emc.nw.services;

import org.springframework.stereotype.Service;

@Service
public class VirtualMachineServiceWS {
}
