/*
 * Holds the outcome of a check that compares current memory and CPU against needed amounts. For
 * each resource it also records whether hot-swapping is supported, and whether a hot-swap is
 * needed but cannot happen. It is a plain bean: each field is set and read only through its own
 * setter and getter. Nothing here derives one field from another, so callers must keep the flags
 * consistent with the numbers.
 */
package com.emc.nw.model.storage;

import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * With default JAXB access, each getter and setter pair becomes an element named after the
 * property, including the is-prefixed boolean ones.
 */
@XmlRootElement
public class HotswapCheckResult
{

	private boolean needToHotswapMemoryButCannot;
	private boolean needToHotswapCpuButCannot;
	/**
	 * Memory amounts are in megabytes; the CPU amounts carry no unit here and are plain integers.
	 */
	private int currentMemoryMb;
	private int currentCpu;
	private int neededMemoryMb;
	private int neededCpu;
	private boolean hotswapMemorySupported;
	private boolean hotswapCpuSupported;

	public boolean isNeedToHotswapMemoryButCannot()
	{
		return needToHotswapMemoryButCannot;
	}

	public void setNeedToHotswapMemoryButCannot(boolean needToHotswapMemoryButCannot)
	{
		this.needToHotswapMemoryButCannot = needToHotswapMemoryButCannot;
	}

	public boolean isNeedToHotswapCpuButCannot()
	{
		return needToHotswapCpuButCannot;
	}

	public void setNeedToHotswapCpuButCannot(boolean needToHotswapCpuButCannot)
	{
		this.needToHotswapCpuButCannot = needToHotswapCpuButCannot;
	}

	public int getCurrentMemoryMb()
	{
		return currentMemoryMb;
	}

	public void setCurrentMemoryMb(int currentMemoryMb)
	{
		this.currentMemoryMb = currentMemoryMb;
	}

	public int getCurrentCpu()
	{
		return currentCpu;
	}

	public void setCurrentCpu(int currentCpu)
	{
		this.currentCpu = currentCpu;
	}

	public int getNeededMemoryMb()
	{
		return neededMemoryMb;
	}

	public void setNeededMemoryMb(int neededMemoryMb)
	{
		this.neededMemoryMb = neededMemoryMb;
	}

	public int getNeededCpu()
	{
		return neededCpu;
	}

	public void setNeededCpu(int neededCpu)
	{
		this.neededCpu = neededCpu;
	}

	public boolean isHotswapMemorySupported()
	{
		return hotswapMemorySupported;
	}

	public void setHotswapMemorySupported(boolean hotswapMemorySupported)
	{
		this.hotswapMemorySupported = hotswapMemorySupported;
	}

	public boolean isHotswapCpuSupported()
	{
		return hotswapCpuSupported;
	}

	public void setHotswapCpuSupported(boolean hotswapCpuSupported)
	{
		this.hotswapCpuSupported = hotswapCpuSupported;
	}

}
