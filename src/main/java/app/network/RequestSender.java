/*
 * Sends JSON requests over one shared Volley queue and reports every outcome to the single
 * ResponseListener given at construction. init must run before sendRequest, because the queue
 * exists only after init. Each sendRequest call builds its own SenderListener, so the tag travels
 * with that request alone. It also builds its own Authorization header.
 */
package app.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.common.AppConstants;
import app.common.PreferencesManager;
import app.network.json.JsonObjectRequest;

/**
 * Sends Sheets and Drive requests with the signed-in user's access token and hands each answer,
 * as text, back to the listener with the request's tag.
 */
public class RequestSender {

    private final ResponseListener listener;
    private RequestQueue requestQueue;
    private Context appContext;

    public RequestSender(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * One queue serves the whole application; a new one is made only for another application.
     */
    public void init(Context context) {
        // Application contexts are compared by reference, so init calls from different activities
        // of one app keep the same queue. Only the first call, or a different application context,
        // builds a new queue.
        if (requestQueue == null || appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            requestQueue = Volley.newRequestQueue(appContext);
        }
    }

    /**
     * method is a Volley Request.Method code. A null body sends none.
     */
    public void sendRequest(int method, String url, String tag, JSONObject body) {
        // The token is read once here and captured by the request. A token saved after this call
        // does not reach this request, even if Volley asks for the headers later.
        final String token = PreferencesManager.getInstance().getString(AppConstants.KEY_ACCESS_TOKEN);
        // One SenderListener serves as both the success and the error listener, so either outcome
        // reaches listener with this call's tag.
        SenderListener answer = new SenderListener(listener, tag);
        JsonObjectRequest request = new JsonObjectRequest(method, url, body, answer, answer) {
            @Override
            public Map<String, String> getHeaders() {
                // A new map is built on every call, and only the Authorization header is set here.
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        // requestQueue is null until init runs, so calling sendRequest before init throws
        // NullPointerException.
        requestQueue.add(request);
    }
}
