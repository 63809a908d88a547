package app.network;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Passes a parsed response body on as text.
 */
class SenderResponseListener implements Response.Listener<JSONObject> {

    final ResponseListener listener;
    final String tag;

    SenderResponseListener(ResponseListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onResponse(JSONObject response) {
        listener.onResponse(response.toString(), tag);
    }
}
