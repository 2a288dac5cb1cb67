/*
 * Pairs a continuation token with query parameters. The constructor creates the parameters, and
 * the getter returns that same instance, so callers change the query in place.
 */
package com.emc.nw.comm.msg;

public class IndexLookupParams {
	private String continuationToken = null;
	private IndexQueryParams indexQueryParams;
	
	public IndexLookupParams() {
		this.indexQueryParams = new IndexQueryParams();
	}
	
	public String getContinuationToken() {
		return this.continuationToken;
	}
	public void setContinuationToken(String continuationToken) {
		this.continuationToken = continuationToken;
	}
	public IndexQueryParams getIndexQueryParams() {
		return this.indexQueryParams;
	}
	@Override
	public String toString() {
		// A token that was never set prints as "null", for example "null:a.txt:1:100:null".
		StringBuilder sb = new StringBuilder();
		sb.append(continuationToken).append(':').append(indexQueryParams.toString());
		return sb.toString();
	}
}
