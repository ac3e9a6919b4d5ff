/*
 * Stand-in for the app-promotion SDK (not served by any package registry). It reaches no service:
 * the "other apps" page is not opened, the call is only logged.
 */
package net.app_c.cloud.sdk;

import android.app.Activity;
import android.util.Log;

public class AppCCloud {
    public final AdCall Ad = new AdCall();

    public AppCCloud(Activity activity) {
    }

    public AppCCloud start() {
        return this;
    }

    public void finish() {
    }

    public static class AdCall {
        public void callWebActivity() {
            Log.i("AppCCloud", "stand-in: no other-apps page to open");
        }
    }
}
