/*
 * Serves file index entries for one host from the index database, one page at a time.
 * getItemsWithOneLink builds IndexLookupParams from either a continuation-token header or the
 * query filters (filename, path, pattern, savetime or savetime range, page size and namespace). It
 * then runs the lookup for the configured hostname and converts the entries to XmlIndex, sorted by
 * save time. When more records remain, it returns a token in the same header. Filters used only
 * for the lookup are removed from the caller's QueryParam before conversion.
 */
package com.emc.nw.webapi.adapter;

import com.emc.nw.comm.exception.ErrinfoException;
import com.emc.nw.comm.msg.Attr;
import com.emc.nw.comm.msg.Index;
import com.emc.nw.comm.msg.IndexDbRec;
import com.emc.nw.comm.msg.IndexLookupParams;
import com.emc.nw.webapi.adapter.common.AdapterUtils;
import com.emc.nw.webapi.adapter.common.IndexdbWrapper;
import com.emc.nw.webapi.conv.common.QueryFilter;
import com.emc.nw.webapi.conv.common.QueryParam;
import com.emc.nw.webapi.conv.generic.GenericConvEngine;
import com.emc.nw.webapi.exception.BadRequestException;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlEnumIndexType;
import com.emc.nw.webapi.xml.XmlIndex;

import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.Response;
import jakarta.xml.bind.DatatypeConverter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IndexDataAdapter extends DataAdapter<XmlIndex, Object> {
    private static final Logger logger = LoggerFactory.getLogger(IndexDataAdapter.class);
    /**
     * Static, so one conversion engine is shared by every instance; it converts Index records to
     * XmlIndex.
     */
    private static GenericConvEngine<Index, XmlIndex> conv = new GenericConvEngine<>(
            XmlIndex.class);

    /**
     * Host whose index is searched on every lookup.
     */
    private String hostname;
    private IndexdbWrapper indexdb;

    /**
     * Header read for an incoming token and written with the next token on the response.
     */
    private static final String TOKEN_HEADER = "X-NW-CONTINUATION-TOKEN";
    private static final String FILENAME = "filename";
    private static final String PATH = "path";
    private static final String PATTERN = "pattern";
    private static final String SAVETIME = "savetime";
    private static final String PAGESIZE = "pagesize";
    private static final String NAMESPACE = "namespace";

    public IndexDataAdapter(String hostname, IndexdbWrapper indexdb) {
        this.hostname = hostname;
        this.indexdb = indexdb;
    }

    @Override
    public Response getItemsWithOneLink(Collection<Attr> query, QueryParam qparam, HttpHeaders headers)
            throws WebApiException {
        // The query attributes are passed on but not read when the lookup parameters are built;
        // only the header and qparam filters shape the lookup.
        String link = null;
        IndexLookupParams lookupParams = new IndexLookupParams();
        String token = headers.getHeaderString(TOKEN_HEADER);
        getLookupParamsFromQuery(query, qparam, token, lookupParams);
        
        IndexDbRec records = getIndexes(lookupParams);
        List<Index> list = records.getIndexRec();
        // A null record list gives a null response body rather than an empty list.
        List<XmlIndex> xmlList = list != null 
                ? convert(list, qparam)
                : null;
        
        Response response;
        // A nonzero token in the records means more pages remain. The header value is read back
        // from lookupParams after the lookup, not from the records.
        if (records.getToken() != 0) {
            link = lookupParams.getContinuationToken();
            response = Response.ok(xmlList).header(TOKEN_HEADER, link).build();
        } else {
            response = Response.ok(xmlList).build();
        }
        return response;
    }

    private void getLookupParamsFromQuery(Collection<Attr> query, QueryParam qparam, String token,
            IndexLookupParams lookupParams) throws WebApiException {
        // A token takes priority: when one is present, every filter is ignored and only the token
        // drives the lookup.
        if (token != null && !token.isEmpty()) {
            lookupParams.setContinuationToken(token);
        } else if (qparam != null) {
            Collection<QueryFilter> filters = qparam.getFilters();
            if (filters != null) {
                for (QueryFilter q : filters) {
                    if (q.hasName(FILENAME)) {
                        lookupParams.getIndexQueryParams().setQueryFileName(q.getSingleValue());
                    } else if (q.hasName(PATH)) {
                        // The path is URL-encoded as UTF-8, so "/a b" is sent as "%2Fa+b"; the
                        // other text filters are passed as given.
                        lookupParams.getIndexQueryParams().setPath(encodeValue(q.getSingleValue()));
                    } else if (q.hasName(PATTERN)) {
                        lookupParams.getIndexQueryParams().setPattern(q.getSingleValue());
                    } else if (q.hasName(SAVETIME)) {
                        // A single savetime sets only the lower bound, in whole seconds: 1500
                        // milliseconds after the epoch becomes "1". An empty value sets nothing.
                        if (q.hasSingleValue()) {
                            String s = q.getSingleValue();
                            if (s != null && !s.isEmpty()) {
                                Date saveTime = getLookupParamsFromSaveTimeQuery(s);
                                lookupParams.getIndexQueryParams()
                                        .setQuerySaveTime(Long.toString(saveTime != null ? (saveTime.getTime())/1000 : 0));
                            }
                        } else {
                            // With several values, the first is the lower bound and the second the
                            // upper. A list with only one value fails at get(1), and that failure,
                            // like any parse failure here, becomes the same bad request.
                            List<String> values = q.getValues();
                            if (values != null && !values.isEmpty()) {
                                try {
                                    Date saveTime = getLookupParamsFromSaveTimeQuery(values.get(0));
                                    lookupParams.getIndexQueryParams().setQuerySaveTime(
                                            Long.toString(saveTime != null ? (saveTime.getTime())/1000 : 0));

                                    Date hiSaveTime = getLookupParamsFromSaveTimeQuery(values.get(1));
                                    lookupParams.getIndexQueryParams().setHiSaveTime(
                                            Long.toString(hiSaveTime != null ? (hiSaveTime.getTime())/1000 : 0));
                                } catch (Exception e) {
                                    throw BadRequestException.create("i18n_webapi_0033",
                                            "Query for savetime is either incorrect or not encoded.");
                                }
                            }
                        }
                    } else if (q.hasName(PAGESIZE)) {
                        // A non-numeric page size becomes a bad request.
                        try {
                            lookupParams.getIndexQueryParams().setPageSize(Integer.parseInt(q.getSingleValue()));
                        } catch (NumberFormatException e) {
                            throw BadRequestException.create("i18n_webapi_0033",
                                    "Query for pagesize is incorrect.");
                        }
                    } else if (q.hasName(NAMESPACE)) {
                        // The namespace text is mapped to its attribute value through
                        // XmlEnumIndexType.
                        lookupParams.getIndexQueryParams()
                                .setAppNamespace(XmlEnumIndexType.findAttrValue(q.getSingleValue()));
                    }
                }
            }
        }
    }

    /**
     * Parses an xsd:dateTime value. If parsing fails, every space is replaced with '+' and parsing
     * is tried again; this recovers an unencoded offset such as "+05:00" that was decoded to "
     * 05:00". A second failure becomes a bad request.
     */
    private Date getLookupParamsFromSaveTimeQuery(String value) throws BadRequestException {
        Date saveTime;
        try {
            saveTime = DatatypeConverter.parseDateTime(value).getTime();
        } catch (IllegalArgumentException e) {
            logger.error("Date passed as query param : " + value); 
            value = value.replace(' ', '+');
            try {
                saveTime = DatatypeConverter.parseDateTime(value).getTime();
            } catch (Exception ex) {
                throw BadRequestException.create("i18n_webapi_0033",
                        "Query for savetime is either incorrect or not encoded.");
            }
        }
        return saveTime;
    }

    private IndexDbRec getIndexes(IndexLookupParams lookupParams) throws WebApiException {
        IndexDbRec list = null;
        try {
            // Error-info and I/O failures from the index database become internal server errors.
            list = this.indexdb.lookup(hostname, lookupParams);
        } catch (ErrinfoException | IOException e) {
            throw new InternalServerErrorException(e);
        }
        return list;
    }

    private List<XmlIndex> convert(List<Index> list, QueryParam qparam) throws WebApiException {
        if (qparam != null && qparam.getFilters() != null) {
            // Iterates over a copy so that removing entries from the original filter collection
            // cannot disturb the loop. The caller's qparam is changed permanently.
            ListIterator<QueryFilter> iterator = new CopyOnWriteArrayList<>(qparam.getFilters()).listIterator();
            while (iterator.hasNext()) {
                QueryFilter queryFilter = iterator.next();
                if (queryFilter.hasName(SAVETIME))
                    qparam.getFilters().remove(queryFilter);
                else if (queryFilter.hasName(FILENAME))
                    qparam.getFilters().remove(queryFilter);
                else if (queryFilter.hasName(PATH))
                    qparam.getFilters().remove(queryFilter);
                else if (queryFilter.hasName(PATTERN))
                    qparam.getFilters().remove(queryFilter);
                else if (queryFilter.hasName(NAMESPACE))
                    qparam.getFilters().remove(queryFilter);
                else if (queryFilter.hasName(PAGESIZE))
                    qparam.getFilters().remove(queryFilter);
            }
        }
        // Only filters other than the six lookup filters reach the conversion engine.
        List<XmlIndex> result = conv.convertToXmlList(list, qparam);
        sort(result);
        return result;
    }

    private static void sort(List<XmlIndex> list) {
        Collections.sort(list, new Comparator<XmlIndex>() {
            @Override
            public int compare(XmlIndex o1, XmlIndex o2) {
                // The arguments are swapped, so the list is ordered by save time in the reverse of
                // AdapterUtils.compareTo order.
                return AdapterUtils.compareTo(o2.getSaveTime(), o1.getSaveTime());
            }
        });
    }

    /**
     * UTF-8 is always supported, so the catch is not reached in practice.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex.getCause());
        }
    }
}
