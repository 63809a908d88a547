/*
 * Adapts Volley's success and error callbacks for one request to a ResponseListener. It adds the
 * tag fixed at construction, so the replies of concurrent requests stay apart.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Passes one request's answer on with its tag: a parsed body as text, or a failure as the error's
 * toString(), which starts with its class name, for example "com.android.volley.NoConnectionError: ...".
 */
class SenderListener implements Response.Listener<JSONObject>, Response.ErrorListener {

    final ResponseListener listener;
    final String tag;

    SenderListener(ResponseListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The parsed JSONObject is turned back into compact JSON text before it is passed on.
        listener.onResponse(response.toString(), tag);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(error.toString(), tag);
    }
}
