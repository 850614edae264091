/*
 * Exposes Firebase Crashlytics calls to JavaScript: each method fetches one shared client lazily
 * and forwards to it, covering collection opt-in, log lines, user details, custom keys and two
 * test paths. Every method obtains the client itself, so none of them depends on init being called
 * first.
 */
package cat.start.firebase.crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.TiConfig;

@Kroll.module
public class FirebaseCrashlyticsModule extends KrollModule {
  private static final String LCAT = "FirebaseCrashlyticsModule";
  private static final boolean DBG = TiConfig.LOGD;
  /**
   * Static, so all instances of this module share one client, fetched on first use by
   * crashlyticsInstance.
   */
  private static FirebaseCrashlytics crashlytics;

  public FirebaseCrashlyticsModule() {
    super();
  }

  private FirebaseCrashlytics crashlyticsInstance() {
    if (crashlytics == null) {
      crashlytics = FirebaseCrashlytics.getInstance();
    }

    return crashlytics;
  }

  @Kroll.method
  public void init() {
    crashlyticsInstance().setCrashlyticsCollectionEnabled(true);
  }

  @Kroll.method
  public void crash() {
    throw new RuntimeException("Test Crash");
  }

  @Kroll.method
  public void log(String message) {
    crashlyticsInstance().log(message);
  }

  @Kroll.method
  public void throwException() {
    // The exception is caught at once, so Crashlytics records it as non-fatal and the JavaScript
    // caller sees no error, unlike crash.
    try {
      throw new RuntimeException("This is a crash");
    } catch(RuntimeException e) {
      crashlyticsInstance().recordException(e);
    }
  }

  @Kroll.method
  public void setUserId(String userId) {
    crashlyticsInstance().setUserId(userId);
  }

  @Kroll.method
  public void setUserName(String name) {
    // Stored under the fixed key "name", so setCustomKey("name", x) and this method overwrite each
    // other; email uses the key "email" the same way.
    crashlyticsInstance().setCustomKey("name", name);
  }

  @Kroll.method
  public void setUserEmail(String email) {
    crashlyticsInstance().setCustomKey("email", email);
  }

  @Kroll.method
  public void setCustomKey(String key, String value) {
    crashlyticsInstance().setCustomKey(key, value);
  }
}
