/*
 * Callback pair for SheetsApi outcomes; receivers switch on the tag to tell requests apart.
 */
package app.network;

/**
 * Receives the outcome of a SheetsApi request, keyed by the request's tag.
 */
public interface ResultCallback {

    void onSuccess(String result, String tag);

    void onFailure(String error, String tag);
}
