/*
 * Switches the app's resources to the device language when it is one of six supported languages,
 * and to English otherwise. setContext must be called before setLocale, or the context is null and
 * setLocale throws.
 */
package app.common;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleHelper {
	private static LocaleHelper INSTANCE = new LocaleHelper();
	private Context context;

	public static LocaleHelper getInstance() {
		return INSTANCE;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setLocale() {
		Locale deviceLocale = Locale.getDefault();
		if ((deviceLocale.getLanguage().equals("es")) || (deviceLocale.getLanguage().equals("ja")) ||
				(deviceLocale.getLanguage().equals("ko")) || (deviceLocale.getLanguage().equals("en")) ||
				(deviceLocale.getLanguage().equals("pt")) || (deviceLocale.getLanguage().equals("ru"))) {
			// Only the language is kept, so a device locale such as pt_BR becomes plain pt.
			Locale locale = new Locale(deviceLocale.getLanguage());
			Configuration config = new Configuration();
			config.locale = locale;
			// Applies the change to the stored context's resources, replacing their configuration
			// with one whose locale is set.
			context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
		} else {
			Locale locale = new Locale("en");
			Configuration config = new Configuration();
			config.locale = locale;
			context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
		}
	}
}
