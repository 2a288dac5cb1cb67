/*
 * Prints a list of key/value Attributes as two aligned columns through OutputUtil.outputList. The
 * first entry is handled like any other row, so the header row the factories put first is padded
 * to the same widths.
 */
package com.emc.brs.auth.cli.core.impl;

import com.emc.brs.auth.cli.core.ResultHandler;
import com.emc.brs.auth.cli.util.Attribute;
import com.emc.brs.auth.cli.util.OutputUtil;

import java.util.ArrayList;

/**
 * ResultHandler implementation for outputting a list of Attributes or Key/Value 
 * pairs.
 */
public class ListResultHandler implements ResultHandler {

	private final OutputUtil _outputUtil;
	private final ArrayList<Attribute> _attrList;
	
	/**
	 * Constructor 
	 */
	public ListResultHandler(OutputUtil outputUtil, ArrayList<Attribute> attrList) {
		_outputUtil = outputUtil;
		_attrList = attrList;
	}

	public void printResult() {
		// Both a null OutputUtil and a null list, which the factories pass for a null entity, make
		// this a no-op.
		if ((_outputUtil != null) && (_attrList != null)) {
			int keyMax = 0;
			int valueMax = 0;
			// This first pass finds the longest key and value so that every row can be padded to
			// them; for example, keys "Tenant Id" (9) and "7" (1) give keyMax 9. Keys and values
			// must be non-null.
			for (Attribute attr : _attrList) {
				if (attr.getKey().length() > keyMax) {
					keyMax = attr.getKey().length();
				}
				if (attr.getValue().length() > valueMax) {
					valueMax = attr.getValue().length();
				}
			}

			// The second pass runs only after the widths are known, so that every row uses the
			// same padding.
			for (Attribute attr : _attrList) {
				_outputUtil.outputList(attr.getKey(), keyMax, attr.getValue(), valueMax);
			}
		}
	}

}
