/*
 * Prints rows of string lists as a multi-column table whose column widths are computed once, in
 * the constructor. Each width is the length of the longest entry in that column, capped at a
 * maximum. printResult then shortens each entry to its column's width with StringUtil.abbreviate
 * and passes the row and the width list to OutputUtil.outputStringList.
 */
package com.emc.brs.auth.cli.core.impl;

import com.emc.brs.auth.cli.core.ResultHandler;
import com.emc.brs.auth.cli.util.AttributeStringListContainer;
import com.emc.brs.auth.cli.util.OutputUtil;
import com.emc.brs.auth.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * ResultHandler implementation for outputting a list of multi-string Attributes 
 * Each entry is printed with the max width for the set
 */
public class StringListResultHandler implements ResultHandler {

	private final OutputUtil _outputUtil;
	private final ArrayList<AttributeStringListContainer> _attrContainerList;
	/**
	 * Holds one entry per column position, giving the widest item length in that column capped at
	 * colWidthMax; it has as many entries as the longest row.
	 */
	private List<Integer> _colWidthMaxList;

	public StringListResultHandler(OutputUtil outputUtil,
			ArrayList<AttributeStringListContainer> attrContainerList) {
		// Uses the default width cap defined by OutputUtil.
		this(outputUtil, OutputUtil.DEFAULT_STRING_LIST_COL_MAX_WIDTH, attrContainerList);
	}

	public StringListResultHandler(OutputUtil outputUtil,
			int colWidthMax,
			ArrayList<AttributeStringListContainer> attrContainerList) {
		_outputUtil = outputUtil;
		_attrContainerList = attrContainerList;
		// Widths must exist before printResult, which reads _colWidthMaxList for every item.
		init_colWidthMaxList(colWidthMax, _attrContainerList);
	}

	public void printResult() {
		// A null sink or list makes this a no-op; the widths have already been computed, as an
		// empty list, for a null list.
		if ((_outputUtil != null) && (_attrContainerList != null)) {
			
			// print all container lines
			for (int i = 0; i < _attrContainerList.size(); i++) {
				AttributeStringListContainer stringListContainer = _attrContainerList.get(i);
				ArrayList<String> listResult = new ArrayList<String>();
				for (int j = 0; j < stringListContainer.getAttributeList().size(); j++) {
					String item = stringListContainer.getAttributeList().get(j);
					// Columns are matched by position j, so a row may have no more entries than
					// the widest row seen at construction; each item is cut to its column's width.
					listResult.add(StringUtil.abbreviate(item, _colWidthMaxList.get(j)));
				}
				// Every row is given the same width list, so the columns line up across rows.
				_outputUtil.outputStringList(_colWidthMaxList, listResult);
			}
		}
	}

	private void init_colWidthMaxList(int colWidthMax,
			ArrayList<AttributeStringListContainer> attrContainerList) {
		
		// compute the max width of each column, capped at colWidthMax
		List<Integer> colWidthMaxList = new ArrayList<Integer>();
		// A null list leaves the widths empty.
		if (attrContainerList != null) {
			for (int i = 0; i < attrContainerList.size(); i++) {
				AttributeStringListContainer stringListContainer = attrContainerList.get(i);
				for (int j = 0; j < stringListContainer.getAttributeList().size(); j++) {
					// A row longer than every earlier row opens new columns, each starting at
					// width 0.
					if (j >= colWidthMaxList.size()) {
						colWidthMaxList.add(0);
					}
					String item = stringListContainer.getAttributeList().get(j);
					// Null items leave the width unchanged, so a column holding only nulls stays
					// at 0.
					if (item != null) {
						int thisItemLength = item.length();
						if (thisItemLength > colWidthMaxList.get(j)) {
							// For example, with a cap of 20, the item "Group DN Pattern" (16) sets
							// the width to 16, and a 30-character DN after it raises it only to
							// 20; the cap stops one long DN from widening the whole table.
							if (thisItemLength > colWidthMax) {
								colWidthMaxList.set(j, colWidthMax);
							} else {
								colWidthMaxList.set(j, thisItemLength);
							}
						}
					}
				}
			}
		}
		// Stored only after every row has been scanned, so the printed widths cover all rows
		// present at construction.
		_colWidthMaxList = colWidthMaxList;
	}

}
