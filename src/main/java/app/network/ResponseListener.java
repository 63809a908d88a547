/*
 * Callback pair through which RequestSender returns each outcome as text, together with its tag.
 */
package app.network;

/**
 * Receives what RequestSender gets back for a request, with the tag the request was sent under.
 */
public interface ResponseListener {

    void onResponse(String response, String tag);

    void onError(String error, String tag);
}
