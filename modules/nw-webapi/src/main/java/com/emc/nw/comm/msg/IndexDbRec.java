/*
 * Pairs a list of index entries with a long token, filled either at once by init or field by field
 * through the setters.
 */
package com.emc.nw.comm.msg;

import java.util.ArrayList;

public class IndexDbRec
{
    public void init(ArrayList<Index> indexList, long token)
    {
        this.indexList = indexList;
        this.token = token;
    }

    private ArrayList<Index> indexList;
    private long token;

    public IndexDbRec()
    {
    }

    public ArrayList<Index> getIndexRec()
    {
        return this.indexList;
    }

    public void setIndexRec(Object indexList)
    {
        // The cast is unchecked. A non-ArrayList fails here with ClassCastException, but wrong
        // element types surface only when entries are read.
        this.indexList = (ArrayList<Index>) indexList;
    }

    public long getToken()
    {
        return this.token;
    }

    public void setToken(long token)
    {
        this.token = token;
    }

	@Override
	public String toString() {
		return "IndexDbRec [indexList=" + indexList + ", token=" + token + "]";
	}

}
