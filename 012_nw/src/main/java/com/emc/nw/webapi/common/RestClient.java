package com.emc.nw.webapi.common;

import com.emc.nw.comm.session.SessionStats;
import com.emc.nw.webapi.exception.InternalServerErrorException;
import com.emc.nw.webapi.exception.WebApiException;
import com.emc.nw.webapi.xml.XmlVmBackupBrowse;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.ws.rs.core.Response;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * REST communication utility
 */
public class RestClient {

	private static final Logger logger =
		LoggerFactory.getLogger(RestClient.class);

	private static final SessionStats stats = new SessionStats();
	private CloseableHttpClient client;
	private static RestClient instance;

	private RestClient() throws KeyManagementException, NoSuchAlgorithmException {
		final SSLContext sc = SSLContext.getInstance(Config.TLS_PROTOCOL);
		// the platform's default trust managers and HttpClient's default hostname verifier check the server
		sc.init(null, null, null);
		client = HttpClientBuilder.create().setSslcontext(sc).build();
	}

	public static synchronized RestClient getInstance() {
		try {
			if (instance == null) {
				instance = new RestClient();
			}
		} catch (final Exception e) {
			logger.error("HTTP client creation failed: {}", e.getMessage());
			return null;
		}
		return instance;
	}

	/**
	 * Performs POST operation
	 *
	 *
	 * @param url
	 *            the target URL
	 * @param headers
	 *            additional request headers
	 * @param jsonObjString
	 *            the request JSON object
	 * @param virtualIp
	 *            the local address to bind to, or null
	 * @return response
	 * @throws WebApiException
	 *             error occurred
	 */
	public Response doPost(String url, Map<String, String> headers, String jsonObjString, String virtualIp) throws WebApiException {
		HttpRequestBase request = null;
		HttpResponse result = null;
		final HttpEntity requestEntity =
			new StringEntity(jsonObjString, ContentType.APPLICATION_JSON);

		try {
			url = WebUtils.getFormattedIPV6Addr(url);
			final StringBuilder logMsg = new StringBuilder();
			logMsg.append("REST Operation: POST")
					.append(",REST URL: ")
					.append(url)
					.append(",REST JSON Body: ")
					.append(jsonObjString);
			logger.debug("Request detail: {}", logMsg.toString());
			long start = System.nanoTime();
			request = createHttpRequest(new HttpPost(url), headers, virtualIp);
			((HttpPost) request).setEntity(requestEntity);
			result = client.execute(request);
			stats.addResponseTime(start);

			if (result != null) {
				logger.debug("Response detail : {}", result.getStatusLine().getStatusCode());
			}
		} catch (final IOException e) {
			throwInternalServerException(e);
		}
		return buildJaxRsResponse(result);

	}

	private HttpRequestBase createHttpRequest(HttpRequestBase request, Map<String, String> headers, String virtualIp) throws WebApiException {
		request.setHeader("Accept", "application/json");
		request.setHeader("Content-Type", "application/json");
		if (headers != null) {
			for (final Map.Entry<String, String> entry : headers.entrySet()) {
				request.setHeader(entry.getKey(), entry.getValue());
			}
		}
		return updateRequestConfig(request, virtualIp);
	}

	/**
	 * Performs POST or PUT operation
	 *
	 *
	 * @param url
	 *            the target URL
	 * @param authHeaderValue
	 *            the NW Authentication header value
	 * @param item
	 *            the browse session whose string form is sent as JSON body
	 * @param isCreate
	 *            true for POST, false for PUT
	 * @param virtualIp
	 *            the local address to bind to, or null
	 * @return response
	 * @throws WebApiException
	 *             error occurred
	 */
	public Response doPostOrPutBrowseSession(String url, String authHeaderValue, XmlVmBackupBrowse item, boolean isCreate, String virtualIp) throws WebApiException {

		HttpRequestBase request = null;
		HttpResponse result = null;
		try {
			final String jsonObjString = item.toString();

			if (jsonObjString == null) {
				throw new InternalServerErrorException("Unable to build VProxy JSON input");
			}
			final StringBuilder logMsg = new StringBuilder();
			url = WebUtils.getFormattedIPV6Addr(url);
			logMsg.append("REST Operation: ")
				.append(isCreate ? HttpPost.METHOD_NAME : HttpPut.METHOD_NAME)
				.append(",REST URL: ")
				.append(url)
				.append(",REST JSON Body: ")
				.append(jsonObjString);
			logger.debug("Request detail: {}", logMsg.toString());

			final long start = System.nanoTime();
			final HttpEntity requestEntity =
				new StringEntity(jsonObjString, ContentType.APPLICATION_JSON);
			if (isCreate) {
				request = createHttpRequest(new HttpPost(url), authHeaderValue, virtualIp);
				((HttpPost) request).setEntity(requestEntity);
			} else {
				request = createHttpRequest(new HttpPut(url), authHeaderValue, virtualIp);
				((HttpPut) request).setEntity(requestEntity);
			}
			result = client.execute(request);
			stats.addResponseTime(start);

			if (null != result) {
				logger.debug("Response detail : {}", result.getStatusLine().getStatusCode());
				// Response restriction
				validateAccessRestriction(result, isCreate ? HttpPost.METHOD_NAME : HttpPut.METHOD_NAME);
			}
		} catch (final IOException e) {
			throwInternalServerException(e);
		}
		return buildJaxRsResponse(result);
	}

	/**
	 * Build response entity and headers from http response
	 *
	 * @param httpResponse
	 *            HttpResponse to be converted to JaxRs Response
	 * @return JaxRsResponse
	 * @throws InternalServerErrorException
	 */
	private Response buildJaxRsResponse(HttpResponse httpResponse) throws InternalServerErrorException {
		Response response = null;

		if (httpResponse != null) {
			Header[] headers = httpResponse.getAllHeaders();

			try {
				String httpResponseEntity = null;
				// A 204 response has no entity to read
				if (httpResponse.getStatusLine().getStatusCode() != Response.Status.NO_CONTENT.getStatusCode()) {
					httpResponseEntity = EntityUtils.toString(httpResponse.getEntity());
				}
				response =	Response.status(httpResponse.getStatusLine().getStatusCode(),
					httpResponse.getStatusLine().getReasonPhrase())
						.language(httpResponse.getLocale()).entity(httpResponseEntity).build();

				if (headers != null) {
					for (Header header : headers) {
						logger.trace("HttpResponse Header Key : {} and Value {}", header.getName(),
							header.getValue());
						response.getHeaders().add(header.getName(), header.getValue());
					}
				}
				if (logger.isTraceEnabled()) {
					traceHttpResponse(httpResponse, httpResponseEntity);
				}
			} catch (ParseException | IOException e) {
				logger.debug(new StringBuilder().append("Unable to parse vProxy response ").append(e.getMessage())
					.toString());
				throw new InternalServerErrorException("Unable to parse vProxy response.");
			}
		}
		return response;
	}

	/**
	 * Print entire response from vProxy.
	 */
	private void traceHttpResponse(HttpResponse httpResponse, String httpResponseEntity)
			throws ParseException, IOException {

		logger.trace(
			"HttpResponse Entity : {}," + "Status Code : {}," + "Reason Phrase : {}" + " and Local : {}",
			httpResponseEntity, httpResponse.getStatusLine().getStatusCode(), httpResponse.getStatusLine()
				.getReasonPhrase(), httpResponse.getLocale());

		Header[] headers = httpResponse.getAllHeaders();

		if (headers != null) {
			for (Header header : headers) {
				logger.trace("HttpResponse Header Key : {} and Value {}", header.getName(),
					header.getValue());

			}
		}
	}

	/**
	 * Perform additional steps required to build an HTTPRequest for vProxy.
	 */
	private HttpRequestBase createHttpRequest(HttpRequestBase request, String authHeaderValue, String virtualIp) throws WebApiException {
		request.setHeader("Accept", "application/json");
		request.setHeader("Authorization", WebConst.AUTH_BASIC_SPACE + authHeaderValue);
		request.setHeader("Accept-Language", "en");
		request.setHeader("Content-Type", "application/json");
		return updateRequestConfig(request, virtualIp);
	}

	/**
	 * Associate virtual Ip to the request.
	 *
	 */
	private HttpRequestBase updateRequestConfig(HttpRequestBase request, String virtualIp) throws WebApiException {
		if (virtualIp != null) {
			logger.debug("The NW Server name '{}' will be resolved for IP address.", virtualIp);
			try {
				InetAddress inetAddress = getValidInetAddress(virtualIp);

				// For an IPv4 result, rebuild it from its own address bytes.
				if(inetAddress instanceof Inet4Address) {
					inetAddress = InetAddress.getByAddress(inetAddress.getAddress());
				}

				final RequestConfig config = RequestConfig.custom().setLocalAddress(inetAddress).build();
				request.setConfig(config);
			} catch (UnknownHostException e) {
				logger.debug(new StringBuilder().append("Unable to resolve server virtial IP address").append(e.getMessage())
					.toString());
				throw new InternalServerErrorException("Unable to resolve server virtial IP address.");
			}
		} else {
			logger.debug("The NW Server name is not provided. Hence, it is left with default value.");
		}

		return request;

	}

	private InetAddress getValidInetAddress(String host) throws UnknownHostException {
		InetAddress[] addresses = InetAddress.getAllByName(host);
		// Return the last address that is neither link-local nor loopback
		for(int index=addresses.length-1; index>-1; index--) {
			if (!addresses[index].isLinkLocalAddress() && !addresses[index].isLoopbackAddress()) {
				logger.debug("InetAddress for host " + host + " Is "+ addresses[index]);
				return addresses[index];
			}
		}
		return null;
	}

	/**
	 * Get active browse session listing
	 *
	 * @param url
	 *            the target URL
	 * @param authHeaderValue
	 *            NW authorization header
	 * @param virtualIp
	 *            the local address to bind to, or null
	 * @return response
	 * @throws WebApiException
	 *             error occurred
	 */
	public Response getSessions(String url, String authHeaderValue, String virtualIp)
			throws WebApiException {

		HttpGet request = null;
		HttpResponse result = null;

		try {
			url = WebUtils.getFormattedIPV6Addr(url);
			request = (HttpGet) createHttpRequest(new HttpGet(url), authHeaderValue, virtualIp);

			long start = System.nanoTime();
			result = client.execute(request);
			stats.addResponseTime(start);

			if (result != null) {
				logger.debug("vProxy response: GET browse session(s), HTTP status code '{}'.",
					result.getStatusLine().getStatusCode());

				// Response restriction
				validateAccessRestriction(result, HttpGet.METHOD_NAME);
			}
		} catch (IOException e) {
			throwInternalServerException(e);
		}

		return buildJaxRsResponse(result);

	}

	/**
	 * Delete VM Browse sesion in vProxy.
	 * @throws WebApiException
	 */
	public Response deleteBrowseSession(String url, String authHeaderValue, String virtualIp) throws WebApiException {

		HttpDelete request = null;
		HttpResponse result = null;
		try {
			url = WebUtils.getFormattedIPV6Addr(url);
			request = (HttpDelete) createHttpRequest(new HttpDelete(url), authHeaderValue, virtualIp);

			final long start = System.nanoTime();
			result = client.execute(request);
			stats.addResponseTime(start);

			if (null != result) {
				logger.debug("vProxy response: DELETE browse session, HTTP status code '{}' for request {}.",
					result.getStatusLine(), request.toString());
				// Response restriction
				validateAccessRestriction(result, HttpDelete.METHOD_NAME);
			}
		} catch (final IOException e) {
			throwInternalServerException(e);
		}

		return buildJaxRsResponse(result);
	}

	/**
	 * Get contents in a VM browse session
	 *
	 *
	 * @param url
	 *            the target URL
	 * @param authHeaderValue
	 *            NW authorization header
	 * @param virtualIp
	 *            the local address to bind to, or null
	 * @return response
	 * @throws WebApiException
	 *             error occurred
	 */
	public Response getBrowseContents(String url, String authHeaderValue, String virtualIp)
			throws WebApiException {

		HttpGet request = null;
		HttpResponse result = null;
		try {
			url = WebUtils.getFormattedIPV6Addr(url);
			logger.debug("vProxy request: GET browse session contents for URL: {}", url);
			request = (HttpGet) createHttpRequest(new HttpGet(url), authHeaderValue, virtualIp);

			final long start = System.nanoTime();
			result = client.execute(request);
			stats.addResponseTime(start);

			if (null != result) {
				logger.debug(
					"vProxy response: GET browse session contents HTTP status code '{}' for request {}.",
					result.getStatusLine().getStatusCode(), request.toString());
			}
		} catch (final IOException e) {
			throwInternalServerException(e);
		}
		return buildJaxRsResponse(result);
	}

	private void validateAccessRestriction(HttpResponse vproxyRes, String method)
			throws InternalServerErrorException {
		// A 401/403 from vProxy is reported as an internal server error.
		final int httpStatusCode = vproxyRes.getStatusLine().getStatusCode();
		if (httpStatusCode == Response.Status.UNAUTHORIZED.getStatusCode()
				|| httpStatusCode == Response.Status.FORBIDDEN.getStatusCode()) {
			EntityUtils.consumeQuietly(vproxyRes.getEntity());
			throw new InternalServerErrorException(new StringBuilder()
				.append("Unable to do ")
				.append(method)
				.append(" operation for VM browse session")
				.toString());
		}
	}

	/**
	 * Unable to connect vProxy to perform VM browse session actions.
	 *
	 * @param e
	 *			Expcetion being causing internal server error response.
	 * @throws InternalServerErrorException
	 *			Internal Server error message.
	 */
	private void throwInternalServerException(Exception e) throws InternalServerErrorException {
		throw new InternalServerErrorException(new StringBuilder()
			.append("Unable to communicate with vProxy ")
			.append(e.getMessage())
			.toString());

	}

	public void close() throws IOException {
		if (client != null) {
			client.close();
			client = null;
		}
	}

}
