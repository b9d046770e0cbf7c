/*
 * Lets callers show, check and dismiss a dialog whose content is a ListView.
 */
package unnamed;

import android.widget.ListView;

public interface DialogHandle
{

	void show();
	
	boolean isShowing();
	
	void dismiss();
	
	ListView getContentView();
}
