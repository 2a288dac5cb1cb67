/*
 * Describes one partition out of a set: the system it belongs to, its number and the set's size,
 * where it is mounted, versions, capacity and a timestamp. It binds to XML through getter and
 * setter pairs. fromSameSet decides whether two descriptors belong to the same partition set by
 * comparing system id, partition count and timestamp.
 */
package com.emc.nw.model.storage;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Properties without an XmlElement name, such as hash, label and identity, use their property
 * names as element names.
 */
@XmlRootElement(name = "partition-descriptor")
public class PartitionDescriptor
{

	private String hash;
	private String systemId;
	private int partitionNumber;
	private int partitionCount;
	private String mountPoint;
	private String label;
	private String identity;
	private String vdpVersion;
	private String dpnVersion;
	/**
	 * Capacity is a long, so sizes beyond the int range fit.
	 */
	private long capacityInBytes;
	private long timeStamp;
	private boolean ddrConfigured;

	public String getHash()
	{
		return hash;
	}

	public void setHash(String hash)
	{
		this.hash = hash;
	}

	@XmlElement(name = "system-id")
	public String getSystemId()
	{
		return systemId;
	}

	public void setSystemId(String systemId)
	{
		this.systemId = systemId;
	}

	@XmlElement(name = "ddr-configured")
	public boolean getDdrConfigured()
	{
		return ddrConfigured;
	}

	public void setDdrConfigured(boolean ddrConfigured)
	{
		this.ddrConfigured = ddrConfigured;
	}

	@XmlElement(name = "partition-number")
	public int getPartitionNumber()
	{
		return partitionNumber;
	}

	public void setPartitionNumber(int partitionNumber)
	{
		this.partitionNumber = partitionNumber;
	}

	@XmlElement(name = "partition-count")
	public int getPartitionCount()
	{
		return partitionCount;
	}

	public void setPartitionCount(int partitionCount)
	{
		this.partitionCount = partitionCount;
	}

	@XmlElement(name = "mount-point")
	public String getMountPoint()
	{
		return mountPoint;
	}

	public void setMountPoint(String mountPoint)
	{
		this.mountPoint = mountPoint;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public String getIdentity()
	{
		return identity;
	}

	public void setIdentity(String identity)
	{
		this.identity = identity;
	}

	@XmlElement(name = "vdp-version")
	public String getVdpVersion()
	{
		return vdpVersion;
	}

	public void setVdpVersion(String vdpVersion)
	{
		this.vdpVersion = vdpVersion;
	}

	@XmlElement(name = "dpn-version")
	public String getDpnVersion()
	{
		return dpnVersion;
	}

	public void setDpnVersion(String dpnVersion)
	{
		this.dpnVersion = dpnVersion;
	}

	@XmlElement(name = "capacity-in-bytes")
	public long getCapacityInBytes()
	{
		return capacityInBytes;
	}

	public void setCapacityInBytes(long capacityInBytes)
	{
		this.capacityInBytes = capacityInBytes;
	}

	@XmlElement(name = "timestamp")
	public long getTimeStamp()
	{
		return timeStamp;
	}

	public void setTimeStamp(long timeStamp)
	{
		this.timeStamp = timeStamp;
	}

	@Override
	public String toString()
	{
		return "PartitionDescriptor [hash=" + hash + ", systemId=" + systemId
				+ ", isDdrConfigured=" + ddrConfigured + ", partitionNumber=" + partitionNumber
				+ ", partitionCount=" + partitionCount + ", mountPoint=" + mountPoint + ", label="
				+ label + ", identity=" + identity + ", vdpVersion=" + vdpVersion + ", dpnVersion="
				+ dpnVersion + ", capacityInBytes=" + capacityInBytes + ", timeStamp=" + timeStamp
				+ "]";
	}

	/**
	 * Two descriptors match when system id, partition count and timestamp are all equal; partition
	 * number, hash, mount point and the other fields are ignored. For example, partitions 1 and 2
	 * of a 3-partition set with system id A and timestamp 100 match each other. other and its
	 * system id must be non-null, or the call throws NullPointerException. This descriptor's own
	 * system id may be null, and then the result is false.
	 */
	public boolean fromSameSet(PartitionDescriptor other)
	{

		return other.getSystemId().equals(systemId)
				&& other.getPartitionCount() == partitionCount
				&& other.getTimeStamp() == timeStamp;
	}

}
