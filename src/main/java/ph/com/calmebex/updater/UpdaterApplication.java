/*
 * Plants the DebugTree logger only when the application's debuggable flag is set; otherwise
 * onCreate returns before planting it.
 */
package ph.com.calmebex.updater;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import logging.DebugTree;
import logging.Logger;

public class UpdaterApplication extends Application {
	
	public UpdaterApplication() {
		super();
	}
	
	@Override
    public void onCreate() {
		super.onCreate();
		
		// The flag test is non-zero whenever the FLAG_DEBUGGABLE bit is present.
		boolean debuggable = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
		Log.w("Checker", "## is Debuggable: " + debuggable);
		if(!debuggable){
		    return;
		}
		
		Logger.plant(new DebugTree());
		Logger.logVerbose("Planted Timber");
	}
}
