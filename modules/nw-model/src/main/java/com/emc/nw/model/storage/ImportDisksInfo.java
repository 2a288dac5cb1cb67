/*
 * Bundles a status message with a partition descriptor, and optionally a hotswap check result,
 * into one XML root element.
 */
package com.emc.nw.model.storage;

import com.emc.nw.model.messages.StatusMessage;

import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * XmlSeeAlso makes JAXB include PartitionDescriptor in the same binding context whenever this
 * class is bound.
 */
@XmlRootElement
@XmlSeeAlso(PartitionDescriptor.class)
public class ImportDisksInfo
{
	protected StatusMessage statusMessage;

	protected PartitionDescriptor descriptor;

	protected HotswapCheckResult hotswapCheckResult;

	public ImportDisksInfo()
	{}

	/**
	 * The hotswap check result stays null here; set it separately if one is needed.
	 */
	public ImportDisksInfo(StatusMessage statusMessage, PartitionDescriptor descriptor)
	{
		this.statusMessage = statusMessage;
		this.descriptor = descriptor;
	}

	public StatusMessage getStatusMessage()
	{
		return statusMessage;
	}

	public void setStatusMessage(StatusMessage statusMessage)
	{
		this.statusMessage = statusMessage;
	}

	public PartitionDescriptor getDescriptor()
	{
		return descriptor;
	}

	public void setDescriptor(PartitionDescriptor descriptor)
	{
		this.descriptor = descriptor;
	}

	public HotswapCheckResult getHotswapCheckResult()
	{
		return hotswapCheckResult;
	}

	public void setHotswapCheckResult(HotswapCheckResult hotswapCheckResult)
	{
		this.hotswapCheckResult = hotswapCheckResult;
	}

}
