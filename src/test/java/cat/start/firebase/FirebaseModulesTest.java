/*
 * Checks that the Crashlytics and Performance modules pass their calls on to the Firebase
 * singletons, and that each module's CommonJS source provider serves its bundled scripts. The
 * singletons expose what they received as plain fields (collectionEnabled, logs, customKeys,
 * nonFatals, traces), so each test drives a module and then reads those fields. Performance traces
 * are looked up by the identifier given to startTrace. Misuse, such as an unknown identifier or a
 * missing amount, shows up only as log lines under the module's tag, which the tests read through
 * ShadowLog.
 */
package cat.start.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cat.start.firebase.crashlytics.FirebaseCrashlyticsModule;
import cat.start.firebase.performance.FirebasePerformanceModule;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.List;

import org.appcelerator.kroll.common.KrollSourceCodeProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FirebaseModulesTest {

    @Test
    public void crashlyticsKeepsContextAndRecordsNonFatals() {
        FirebaseCrashlyticsModule module = new FirebaseCrashlyticsModule();
        // Fetched before init so the assertions read the same instance that the module writes to.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        module.init();
        module.log("opened player");
        module.setUserId("u-7");
        // As the assertions show, the name and email end up as custom keys "name" and "email",
        // while the user id goes to its own field.
        module.setUserName("Anna");
        module.setUserEmail("anna@example.org");
        module.setCustomKey("plan", "free");
        // throwException records a non-fatal rather than throwing, so the check reads the newest
        // entry at the end of the list.
        module.throwException();

        assertTrue(crashlytics.collectionEnabled);
        assertTrue(crashlytics.logs.contains("opened player"));
        assertEquals("u-7", crashlytics.userId);
        assertEquals("Anna", crashlytics.customKeys.get("name"));
        assertEquals("anna@example.org", crashlytics.customKeys.get("email"));
        assertEquals("free", crashlytics.customKeys.get("plan"));
        assertEquals("This is a crash", crashlytics.nonFatals.get(crashlytics.nonFatals.size() - 1).getMessage());
        // crash, unlike throwException, really throws, and its message is checked on the caught
        // exception.
        assertEquals("Test Crash", assertThrows(RuntimeException.class, module::crash).getMessage());
    }

    @Test
    public void performanceTimesTracesAndCountsMetrics() {
        FirebasePerformanceModule module = new FirebasePerformanceModule();
        // startTrace appends to this list, so the trace it just created is the last element.
        List<Trace> traces = FirebasePerformance.getInstance().traces;
        module.startTrace("load");
        Trace trace = traces.get(traces.size() - 1);
        // The amount may arrive as a number or as a string: 2.0 and "3" add up to a metric of 5,
        // stored as a Long.
        module.incrementMetric("load", "items", 2.0);
        module.incrementMetric("load", "items", "3");
        module.stopTrace("load");

        assertEquals("load", trace.name);
        assertEquals(Long.valueOf(5), trace.metrics.get("items"));
        // Both timestamps are set, and the stop time is never before the start time.
        assertTrue(trace.startTime >= 0 && trace.stopTime >= trace.startTime);
    }

    @Test
    public void performanceLogsUnknownTracesAndMissingAmounts() {
        FirebasePerformanceModule module = new FirebasePerformanceModule();
        // Stopping or incrementing an identifier with no started trace logs the same error and
        // does nothing else.
        module.stopTrace("nope");
        module.incrementMetric("nope", "items", 1);
        module.startTrace("load");
        // A null amount logs its own error and leaves the trace's metrics untouched, which the
        // last assertion checks.
        module.incrementMetric("load", "items", null);

        // Log items come back in the order they were written, so indices 0 to 2 follow the three
        // failing calls above.
        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("FirebasePerformanceModule");
        assertEquals("Cannot find trace for identifier nope", errors.get(0).msg);
        assertEquals("Cannot find trace for identifier nope", errors.get(1).msg);
        assertEquals("incrementedBy is required", errors.get(2).msg);
        List<Trace> traces = FirebasePerformance.getInstance().traces;
        assertTrue(traces.get(traces.size() - 1).metrics.isEmpty());
    }

    @Test
    public void sourceProvidersReadTheModulesBundledScripts() {
        // Providers and ids are parallel arrays, so their orders must match.
        KrollSourceCodeProvider[] providers = {
            new cat.start.firebase.analytics.CommonJsSourceProvider(),
            new cat.start.firebase.core.CommonJsSourceProvider(),
            new cat.start.firebase.crashlytics.CommonJsSourceProvider(),
            new cat.start.firebase.performance.CommonJsSourceProvider(),
            new cat.start.jwplayer.CommonJsSourceProvider(),
        };
        String[] ids = {"cat.start.firebase.analytics", "cat.start.firebase.core",
            "cat.start.firebase.crashlytics", "cat.start.firebase.performance", "cat.start.jwplayer"};
        for (int i = 0; i < ids.length; i++) {
            // Each provider's main script is a one-line comment holding its module id. Asking for
            // "${moduleid}/<id>" gives the same main script, and an unknown name gives null.
            String main = "// " + ids[i] + "\n";
            assertEquals(main, providers[i].getSourceCode());
            assertEquals(main, providers[i].getSourceCode("${moduleid}/" + ids[i]));
            assertNull(providers[i].getSourceCode("missing"));
        }
        // Only the core provider (index 1) has an extra "helper" script.
        assertEquals("exports.helper = true;\n", providers[1].getSourceCode("helper"));
    }
}
