/* Stand-in for the Fabric SDK's builder (not served): it takes the kits and the debug flag and builds a Fabric that does nothing. */
package c.a.a.a;

import android.content.Context;

public class i {

    public i(Context context) {
    }

    /** Kits to start (Answers, Crashlytics). */
    public i a(Object... kits) {
        return this;
    }

    /** Debuggable flag. */
    public i a(boolean debuggable) {
        return this;
    }

    public f a() {
        return new f();
    }
}
