package app.network.json;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request for retrieving a {@link JSONObject} response body at a given URL.
 */
public class JsonObjectRequest extends JsonRequest<JSONObject> {

	/**
	 * Creates a new request with the given method.
	 *
	 * @param method        the request method to use
	 * @param url           URL to fetch the JSON at
	 * @param jsonRequest   A {@link JSONObject} to post with the request. Null is
	 *                      allowed and indicates no parameters will be posted along with request.
	 * @param listener      Listener to receive the JSON response
	 * @param errorListener Listener to receive errors
	 */
	public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
	                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// A null object becomes a null body string, so no request body is sent.
		super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener,
				errorListener);
	}

	/**
	 * Decodes the response body with the charset from its headers (UTF-8 by default)
	 * and parses it as a JSON object.
	 */
	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// The bytes are decoded with the charset that HttpHeaderParser.parseCharset picks from the response headers,
			// with PROTOCOL_CHARSET passed as the fallback.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
			return Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// An unsupported charset and malformed JSON are both returned as an error result, not
			// thrown to the caller.
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}
}
