/*
 * Writes left-aligned, padded text to standard output as single strings, two-column lists, "name:
 * value" properties and space-separated multi-column rows. Each overload without widths passes the
 * interface's default widths to its explicit-width sibling.
 */
package com.emc.brs.auth.cli.util.impl;

import com.emc.brs.auth.cli.util.OutputUtil;

import java.util.List;

public class ConsoleOutputUtil implements OutputUtil {

	public ConsoleOutputUtil() {
	}

	@Override
	public void outputList(String col1, String col2) {
		outputList(col1, DEFAULT_LIST_COL1_WIDTH, col2, DEFAULT_LIST_COL2_WIDTH);
	}

	@Override
	public void outputList(String col1, int col1Width, String col2, int col2Width) {
		// The width is built into the pattern, so a width of 10 gives "%-10s", which pads col1 to
		// ten characters but does not cut longer values.
		System.out.format("%-" + col1Width + "s %-" + col2Width + "s%n", col1, col2);
	}

	@Override
	public void outputProperty(String col1, String col2) {
		outputProperty(col1, DEFAULT_PROPERTY_NAME_WIDTH, col2, DEFAULT_PROPERTY_VALUE_WIDTH);
	}

	@Override
	public void outputProperty(String col1, int col1Width, String col2, int col2Width) {
		System.out.format("%-" + col1Width + "s: %-" + col2Width + "s%n", col1, col2);
	}

	@Override
	public void outputString(String col1) {
		outputString(col1, DEFAULT_STRING_WIDTH);
	}

	@Override
	public void outputString(String col1, int col1Width) {
		System.out.format("%-" + col1Width + "s%n", col1);
	}

	/*
	 * Include only string list. Similar to select query's result.
	 */
	@Override
	public void outputStringList(List<Integer> colWidthMaxList, List<String> attributeList) {
		if (attributeList != null) {
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < attributeList.size(); i++) {
				String item = attributeList.get(i);
				if (item == null) {
					// A null cell prints as padded blanks instead of the text "null", so the row's
					// columns stay aligned.
					item = "";
				}
				// add space delimiter.
				if (builder.length() != 0) {
					builder.append(" ");
				}

				// Columns past the end of the width list, or all columns when the list is null,
				// get the default width.
				int format = getListItem(i, colWidthMaxList, DEFAULT_STRING_LIST_COL_MAX_WIDTH);
				// Left aligned.
				// Note: use String.format, no System.out.format
				builder.append(String.format("%-" + format + "s", item));
			}
			System.out.println(builder.toString());
		}
	}

	private int getListItem(int i, List<Integer> list, int defaulValue) {
		int result = defaulValue;
		// Example: with two widths, i = 2 fails the size check and the default is returned.
		if (list != null && list.size() > i) {
			result = list.get(i);
		}
		return result;
	}

}
