/*
 * Reports whether any network is connected or connecting. init must supply a context before
 * isNetworkAvailable is called, because that method uses the context to look up the connectivity
 * service.
 */
package app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkHelper {
	private static NetworkHelper INSTANCE = new NetworkHelper();
	private Context context;
	private int mode = 0;

	public static NetworkHelper getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// A null active network means there is no connection at all.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
}
