/*
 * Sorts Backup objects newest first by creation time, comparing the second argument's date with
 * the first; any other argument type fails the cast.
 */
package com.selnenia.emc.nw.common;

import com.emc.nw.model.Backup;

import java.util.Comparator;
import java.util.Date;

public class NwSaveSetComparator implements Comparator<Object>{
	

	@Override
	public int compare(Object arg0, Object arg1) {
		Backup saveSetObject1 = (Backup) arg0;
		Backup saveSetObject2 = (Backup) arg1;
		
		Date dtObj1 = saveSetObject1.getCreationTime();
		Date dtObj2 = saveSetObject2.getCreationTime();
		
		return dtObj2.compareTo(dtObj1);		
		
	}

}
