/*
 * Holds NwOutput wrappers alongside a parallel list of their unwrapped getOutput values. The two
 * lists stay in step only while they are filled through setOutputList or addNwOutput.
 */
package com.emc.nw.model.parameters.base;

import javax.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
public class NwOutputMultipleList<T> {
	
	
	private List<NwOutput<T>> outputList;
	private List<T> dataList;

	public NwOutputMultipleList() {
		setOutputList(new ArrayList<NwOutput<T>>());
		setDataList(new ArrayList<T>());
	}


	public List<NwOutput<T>> getOutputList() {
		if (outputList == null) {
			setOutputList(new ArrayList<NwOutput<T>>());
		}
		return outputList;
	}

	/**
	 * Replaces both lists at once, rebuilding dataList from the given wrappers, so the argument
	 * must not be null; setDataList by contrast leaves outputList untouched.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void setOutputList(List<NwOutput<T>> outputList) {
		this.outputList = outputList;
		this.dataList = new ArrayList();
		
		for (NwOutput<T> nwOutput : outputList) {
			this.dataList.add(nwOutput.getOutput());
		}
		
	}
	
	public List<T> getDataList() {
		if (dataList == null) {
			setDataList(new ArrayList<T>());
		}
		return dataList;
	}

	public void setDataList(List<T> dataList) {
		this.dataList = dataList;
	}
	
		
	public void addNwOutput(NwOutput<T> nwOutput) {
		getOutputList().add(nwOutput);
		// nwOutput must not be null, since getOutput is called on it here.
		getDataList().add(nwOutput.getOutput());
	}

}
