/*
 * Wraps an Indexdb handle: open and close are passed straight through, and lookup failures are
 * turned into web API exceptions.
 */
package com.emc.nw.webapi.adapter.common;

import com.emc.nw.comm.Indexdb;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.IndexDbRec;
import com.emc.nw.comm.msg.IndexLookupParams;
import com.emc.nw.webapi.exception.ConflictException;
import com.emc.nw.webapi.exception.WebApiException;

import java.io.IOException;

/**
 * This is a common wrapper class for accessing adapter functionality of Indexdb.
 *
 */
public class IndexdbWrapper {
	private Indexdb indexdb;

	public IndexdbWrapper(Indexdb indexdb) {
		this.indexdb = indexdb;
	}

	public void close() {
		indexdb.close();
	}

    public void open() throws IOException, JniErrorinfoException {
    	indexdb.open();
    }
	
	/**
	 * A timeout becomes the web API TimeoutException with the same message, and a concurrent
	 * modification becomes ConflictException. JNI errors go through ExceptionTranslatorUtils,
	 * while IOException and ErrinfoException propagate unchanged.
	 */
	public IndexDbRec lookup(String hostname, IndexLookupParams lookupParams) throws WebApiException, IOException, ErrinfoException {
		try {
			return indexdb.lookup(hostname, lookupParams);
		} catch (java.util.concurrent.TimeoutException te) {
			throw new com.emc.nw.webapi.exception.TimeoutException(te.getMessage());
		} catch (java.util.ConcurrentModificationException cme) {
			throw new ConflictException(cme.getMessage());
		} catch (JniErrorinfoException je) {
			throw ExceptionTranslatorUtils.getTranslatedException(je);
		}
	}
}
