package app.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passes a failed request on as the error's toString(), which starts with its class name, for
 * example "com.android.volley.NoConnectionError: ...".
 */
class SenderErrorListener implements Response.ErrorListener {

    final ResponseListener listener;
    final String tag;

    SenderErrorListener(ResponseListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onError(error.toString(), tag);
    }
}
