package app.network.json;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;

/**
 * A request for retrieving a T type response body at a given URL that also
 * optionally sends along a JSON body in the request specified.
 *
 * @param <T> JSON type of response expected
 */
public abstract class JsonRequest<T> extends Request<T> {
	/** Default charset for JSON request. */
	protected static final String PROTOCOL_CHARSET = "utf-8";

	/** Content type for request. */
	private static final String CONTENT_TYPE = String.format("application/json; charset=%s",
			PROTOCOL_CHARSET);

	/**
	 * Only the success listener is stored here. The error listener goes to the superclass.
	 */
	private final Response.Listener<T> listener;
	private final String body;

	/**
	 * Creates a request that sends the given string, if any, as its JSON body.
	 */
	public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener,
	                   Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		// This may be null, which means the request has no body.
		this.body = requestBody;
	}

	/**
	 * Hands the parsed response to the listener.
	 */
	@Override
	protected void deliverResponse(T response) {
		// The listener must be non-null, or every delivered response throws a
		// NullPointerException.
		listener.onResponse(response);
	}

	/**
	 * Returns the request body encoded as UTF-8, or null when there is none.
	 */
	@Override
	public byte[] getBody() {
		try {
			// This returns null, not an empty array, when there is no body.
			return body == null ? null : body.getBytes(PROTOCOL_CHARSET);
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", body,
					PROTOCOL_CHARSET);
			// On an encoding failure the request goes out with no body rather than throwing.
			return null;
		}
	}

	/**
	 * Returns the JSON content type of the body.
	 */
	@Override
	public String getBodyContentType() {
		return CONTENT_TYPE;
	}

	/**
	 * getPostBody() and getPostBodyContentType() just forward to getBody() and getBodyContentType(), so each pair always returns the same value.
	 */
	@Override
	public byte[] getPostBody() {
		return getBody();
	}

	@Override
	public String getPostBodyContentType() {
		return getBodyContentType();
	}
}
