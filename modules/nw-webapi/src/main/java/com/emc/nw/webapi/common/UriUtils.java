/*
 * Builds absolute URIs and URL strings from a JAX-RS request's UriInfo, starting from either the
 * request's absolute path or the application's base URI. It adds or strips a single trailing slash
 * and encodes ids twice through CXF HttpUtils before they become path segments.
 */
package com.emc.nw.webapi.common;

import jakarta.ws.rs.core.UriBuilder;
import jakarta.ws.rs.core.UriInfo;

import java.net.URI;

import org.apache.cxf.jaxrs.utils.HttpUtils;

public class UriUtils {
    /**
     * The string must not be empty, because charAt(length - 1) throws on a zero-length string.
     */
    public static String addTrailingSlash(String uri) {
        int i = uri.length() - 1;
        if (uri.charAt(i) != '/') {
            return uri + '/';
        } else {
            return uri;
        }
    }

    public static String getBaseUrlString(UriInfo ui) {
        return ui.getBaseUriBuilder().build().toASCIIString();
    }

    /**
     * The id is encoded twice, so characters such as '/' stay inside this one segment instead of
     * splitting the path.
     */
    public static URI getUrlWithId(UriInfo ui, String id) {
        UriBuilder ub = ui.getAbsolutePathBuilder();
        return ub.path(encode(id)).build();
    }

    public static String getUrlString(UriInfo ui) {
        return ui.getAbsolutePath().toASCIIString();
    }

    public static String getUrlString(UriInfo base, Class<?> rel) {
        return base.getAbsolutePathBuilder().path(rel).build().toASCIIString();
    }

    public static String getUrlString(UriInfo base, String rel) {
        return base.getAbsolutePathBuilder().path(rel).build().toASCIIString();
    }

    /**
     * Only one slash is removed, so "a//" becomes "a/".
     */
    public static String getUrlStringNoTrailingSlash(UriInfo ui) {
        String url = getUrlString(ui);
        return removeTrailingSlash(url);
    }

    public static URI getUrlFromBase(UriInfo ui, String path) {
        UriBuilder ub = ui.getBaseUriBuilder();
        return ub.path(path).build();
    }

    public static String removeTrailingSlash(String url) {
        int i = url.length() - 1;
        if (url.charAt(i) == '/') {
            return url.substring(0, i);
        } else {
            return url;
        }
    }

    /**
     * A value encoded once and then decoded once by the server would come back changed.
     */
    public static String encode(String s) {
        // Encode twice.
        // The CXF JAX-RS server will decode once for us.
        // We have to double-encode ourselves so that when the CXF JAX-RS server decodes our encoded string,
        // we get the string we originally intended to encode
        s = HttpUtils.urlEncode(s);
        return HttpUtils.urlEncode(s);
    }

    /**
     * This decodes only once and undoes just one of the two encode passes.
     */
    public static String decode(String s) {
        return HttpUtils.urlDecode(s);
    }
}
