/*
 * Adapts a Ladb connection to the web API, sharing its key and SAML token as the Session identity
 * and forwarding open and close. Most calls map any ErrinfoException or JniErrorinfoException to
 * InternalServerErrorException. Two paths differ. A lookup by ResourceId turns
 * IllegalArgumentException into NotFoundException. update sends ErrinfoException through
 * translate, so RAP errors reach the client as ForbiddenException or BadRequestException.
 */
package com.emc.nw.webapi.adapter.common;

import com.emc.nw.comm.Ladb;
import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.exception.JniErrorinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Resource;
import com.emc.nw.comm.msg.ResourceId;
import com.emc.nw.comm.session.Session;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.ForbiddenException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.NotFoundException;
import com.emc.nw.webapi.exception.WebApiException;

import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LadbWrapper extends Session{

	private static final Logger logger = LoggerFactory.getLogger(NsrdbWrapper.class);

	private Ladb ladb;

	public LadbWrapper(Ladb ladb) {
		super(ladb.getKey(), ladb.getSamlToken());
		this.ladb = ladb;
	}

	/**
	 * The new wrapper shares the same Ladb, so closing either wrapper closes the connection used
	 * by both.
	 */
	public LadbWrapper(LadbWrapper ladb) {
		this(ladb.ladb);
	}

	@Override
	public void close() {
		ladb.close();
	}

	@Override
	public void open() throws JniErrorinfoException, IllegalStateException {
		ladb.open();
	}

	protected void logDebug(ErrinfoException e) {
		logger.debug("ErrinfoException: type '{}', severity '{}', msgid '{}' errNo '{}'.", e.getType(),
				e.getSeverity(), e.getMsgId(), e.getErrNo());
	}

	/**
	 * translate returns the exception for the caller to throw. RAP errors whose number equals
	 * RAPERR_ACCESS become ForbiddenException, any other RAP error becomes BadRequestException,
	 * and every other type becomes InternalServerErrorException. Each case is logged at debug
	 * level first.
	 */
	protected WebApiException translate(ErrinfoException e) {
		logDebug(e);
		switch (e.getType()) {
		case RAP:
			if (e.getErrNo() == ErrinfoException.RapErrNum.RAPERR_ACCESS.getValue())
				return new ForbiddenException(e);
			return new BadRequestException(e);
		default:
			return new InternalServerErrorException(e);
		}
	}

	/**
	 * numRes is forwarded unchanged; any limit comes from Ladb.
	 */
	public List<Resource> query(Collection<Attr> query, Collection<Attr> show, int numRes) throws WebApiException {
		try {
			return ladb.query(query, show, numRes);
		} catch (ErrinfoException | JniErrorinfoException e) {
			throw new InternalServerErrorException(e);
		}
	}

	/**
	 * The NotFoundException carries resId.toString(), so resId must be non-null when the lookup
	 * fails.
	 */
	public Resource query(ResourceId resId, Collection<Attr> show) throws WebApiException {
		try {
			return ladb.query(resId, show);
		} catch (IllegalArgumentException e) {
			// an unknown resource surfaces as IllegalArgumentException
			throw NotFoundException.create(resId.toString());
		} catch (ErrinfoException | JniErrorinfoException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public ResourceId queryId(Collection<Attr> query) throws WebApiException {
		try {
			return ladb.queryId(query);
		} catch (ErrinfoException | JniErrorinfoException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public List<ResourceId> queryIds(Collection<Attr> query, int numRes) throws WebApiException {
		try {
			return ladb.queryIds(query, numRes);
		} catch (ErrinfoException | JniErrorinfoException e) {
			throw new InternalServerErrorException(e);
		}
	}

	public Resource querySingle(Collection<Attr> q, Collection<Attr> s) throws WebApiException {
		try {
			return ladb.querySingle(q, s);
		} catch (ErrinfoException | JniErrorinfoException e) {
			throw new InternalServerErrorException(e);
		}
	}

	/**
	 * This is the only method using translate, so a rejected update surfaces as a client error
	 * rather than a server error; JniErrorinfoException still maps to InternalServerErrorException.
	 */
	public void update(Resource res) throws WebApiException {
		try {
			ladb.update(res);
		} catch (JniErrorinfoException e) {
			throw new InternalServerErrorException(e);
		} catch (ErrinfoException e) {
			throw translate(e);
		}
	}
}
