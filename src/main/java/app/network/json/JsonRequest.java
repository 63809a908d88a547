package app.network.json;

import b.a.a.p;
import b.a.a.r;
import b.a.a.x;

import java.io.UnsupportedEncodingException;

/**
 * A request for retrieving a T type response body at a given URL that also
 * optionally sends along a JSON body in the request specified.
 *
 * @param <T> JSON type of response expected
 */
public abstract class JsonRequest<T> extends p<T> {
	/** Default charset for JSON request. */
	protected static final String PROTOCOL_CHARSET = "utf-8";

	/** Content type for request. */
	private static final String CONTENT_TYPE = String.format("application/json; charset=%s",
			PROTOCOL_CHARSET);

	/**
	 * Only the success listener is stored here. The error listener goes to the superclass.
	 */
	private final r.b_2<T> listener;
	private final String body;

	/**
	 * Creates a request that sends the given string, if any, as its JSON body.
	 */
	public JsonRequest(int method, String url, String requestBody, r.b_2<T> listener,
	                   r.a_2 errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
		// This may be null, which means the request has no body.
		this.body = requestBody;
	}

	/**
	 * Hands the parsed response to the listener.
	 */
	@Override
	protected void a(T response) {
		// The listener must be non-null, or every delivered response throws a
		// NullPointerException.
		listener.a(response);
	}

	/**
	 * Returns the request body encoded as UTF-8, or null when there is none.
	 */
	@Override
	public byte[] l() {
		try {
			// This returns null, not an empty array, when there is no body.
			return body == null ? null : body.getBytes(PROTOCOL_CHARSET);
		} catch (UnsupportedEncodingException uee) {
			x.d("Unsupported Encoding while trying to get the bytes of %s using %s", body,
					PROTOCOL_CHARSET);
			// On an encoding failure the request goes out with no body rather than throwing.
			return null;
		}
	}

	/**
	 * Returns the JSON content type of the body.
	 */
	@Override
	public String m() {
		return CONTENT_TYPE;
	}

	/**
	 * u() and v() just forward to l() and m(), so each pair always returns the same value.
	 */
	@Override
	public byte[] u() {
		return l();
	}

	@Override
	public String v() {
		return m();
	}
}
