/*
 * Holds app-wide constants (the permission list, sheet column letters, preference keys, table
 * names, column type labels and API base addresses) plus three helpers. The helpers convert 0–1
 * RGB floats to a hex color string, turn a hex color into a map of channel values, and build an
 * A1-style range covering a sheet's first row. APP_NAME also names the preferences file that
 * PreferencesManager opens.
 */
package app.common;

import android.Manifest;
import android.graphics.Color;

import java.util.HashMap;

public class AppConstants {
	public static String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS};

	/**
	 * Holds eleven letters, so getRangeNotation accepts column counts from 1 to 11.
	 */
	public static String[] COLUMN_LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K"};

	public static String API_KEY = "YOUR_API_KEY";
	public static String APP_NAME = "SpreadsheetApp";

	public static String KEY_IS_LOGGED_IN = "isLoggedIn";
	public static String KEY_USER_ID = "userId";
	public static String KEY_USER_EMAIL = "userEmail";
	public static String KEY_USER_FIRST_NAME = "userFirstName";
	public static String KEY_USER_LAST_NAME = "userLastName";
	public static String KEY_USER_PHOTO_URL = "userPhotoUrl";
	public static String KEY_ACCESS_TOKEN = "accessToken";

	public static String TABLE_USERS = "Users";
	public static String TABLE_SHEETS = "Sheets";
	public static String TABLE_COLUMNS = "Columns";
	public static String TABLE_FEEDBACK = "Feedback";

	public static String TYPE_CUSTOMISED = "Customised";
	public static String TYPE_TEXT = "Text";
	public static String TYPE_LARGE_TEXT = "Large Text";
	public static String TYPE_NUMBER = "Number";
	public static String TYPE_DATE = "Date";

	public static String SHEETS_API_URL = "https://sheets.googleapis.com/v4/spreadsheets/";
	public static String DRIVE_API_URL = "https://www.googleapis.com/drive/v2/files/";

	public static String TRUE_STRING = "true";

	public static final String[] MONTH_NAMES = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

	/**
	 * Components are expected in the 0 to 1 range and are truncated, not rounded; for example, 0.5
	 * gives 127, written as "7f".
	 */
	public static String toHexColor(float red, float green, float blue) {
		// each component as two hex digits so the result stays a valid color
		return String.format("#%02x%02x%02x", (int) (red * 255), (int) (green * 255), (int) (blue * 255));
	}

	/**
	 * Builds a range for the first row only; for example, "Sheet1" with 3 columns gives
	 * "Sheet1!A1:C1", and the trailing 1 is appended as text. A count of 0 or above 11 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getRangeNotation(String sheetName, int columnsCount) {
		return sheetName + "!" + "A1:" + COLUMN_LETTERS[columnsCount - 1] + 1;
	}

	/**
	 * Channels come back on a 0 to 255 scale, not the 0 to 1 scale toHexColor takes; for example,
	 * "#ff8000" gives RED 255, GREEN 128 and BLUE 0. Color.parseColor throws
	 * IllegalArgumentException for an unparseable string.
	 */
	public static HashMap<String, Float> parseColorToMap(String hexColor) {
		int color = Color.parseColor(hexColor);
		HashMap<String, Float> map = new HashMap<>();
		map.put("RED", (float) Color.red(color));
		map.put("GREEN", (float) Color.green(color));
		map.put("BLUE", (float) Color.blue(color));
		return map;
	}
}
