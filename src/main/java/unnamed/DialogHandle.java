package unnamed;

/**
 * Controls a dialog: show it, query it, dismiss it and reach its content.
 */
public interface DialogHandle
{

	void show();
	
	boolean isShowing();
	
	void dismiss();
	
	ContentView getContentView();
}
