/*
 * Keeps a single non-cancelable, untitled progress dialog built for the context given to init.
 * Calling init again replaces the dialog. That context must be an Activity, because show and
 * dismiss cast it.
 */
package app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.app.spreadsheet.R;

public class ProgressDialogHelper {

	private static ProgressDialogHelper INSTANCE = new ProgressDialogHelper();
	Context context;
	Dialog dialog;

	public static ProgressDialogHelper getInstance() {
		return INSTANCE;
	}

	public void dismiss() {
		// Does nothing while the activity is finishing, so the dialog is not touched on a window
		// that is going away.
		if (!((Activity) context).isFinishing()) {
			dialog.dismiss();
		}
	}

	public void init(Context context) {
		this.context = context;
		dialog = new Dialog(this.context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_progress);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
	}

	public void show(String text) {
		if (!((Activity) context).isFinishing()) {
			dialog.show();
		}
	}
}
