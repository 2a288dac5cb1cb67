/*
 * Gives out OutputUtil instances; each call returns a new, stateless ConsoleOutputUtil.
 */
package com.emc.brs.auth.cli.util.impl;

import com.emc.brs.auth.cli.util.OutputUtil;
import com.emc.brs.auth.cli.util.OutputUtilFactory;

public class OutputUtilFactoryImpl implements OutputUtilFactory{

	@Override
	public OutputUtil buildConsoleOutputUtil() {
		return new ConsoleOutputUtil();
	}

}
