/*
 * Orders domain names with compareToIgnoreCase. Null sorts before every non-null name and two
 * nulls compare equal, so either side may be null.
 */
package com.emc.brs.auth.common.util;

import java.io.Serializable;
import java.util.Comparator;

public class DomainNameComparator implements Comparator<String>,
	Serializable
{
	private static final long serialVersionUID = 1L;

	@Override
	public int compare(String o1, String o2)
	{
		if (o1 == null)
		{
			if (o2 == null)
			{
				return 0;
			}
			
			return -1;
		}
		
		if (o2 == null)
		{
			return 1;
		}
		
		return o1.compareToIgnoreCase(o2);
	}
}
