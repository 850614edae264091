/*
 * Lets JavaScript time named Firebase Performance traces. startTrace creates and starts a trace
 * and stores it by identifier. stopTrace and incrementMetric look it up in that map and log an
 * error when it is missing, and onDestroy empties the map. A trace must be started before it can
 * be stopped or counted.
 */
package cat.start.firebase.performance;

import android.app.Activity;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.titanium.util.TiConvert;

@Kroll.module
public class FirebasePerformanceModule extends KrollModule
{
	private static final String LCAT = "FirebasePerformanceModule";
	private static final boolean DBG = TiConfig.LOGD;

	private Map<String, Trace> traces = new HashMap<String, Trace>();

	/**
	 * Kroll object interface methods
	 */

	@Override
	public void onDestroy(Activity activity)
	{
		traces.clear();
	}

	/**
	 * Kroll module methods
	 */

	@Kroll.method
	public void startTrace(String traceIdentifier)
	{
		Trace newTrace = FirebasePerformance.getInstance().newTrace(traceIdentifier);
		newTrace.start();
		// Starting the same identifier twice replaces the stored trace; the earlier one keeps
		// running but can no longer be reached through this map.
		traces.put(traceIdentifier, newTrace);
	}

	@Kroll.method
	public void stopTrace(String traceIdentifier)
	{
		if (traces.get(traceIdentifier) == null)
		{
			Log.e(LCAT, String.format("Cannot find trace for identifier %s", traceIdentifier));
			return;
		}
		// The entry stays in the map after stopping, so incrementMetric still finds it.
		traces.get(traceIdentifier).stop();
	}

	@Kroll.method
	public void incrementMetric(String traceIdentifier, String attributeName, Object incrementedBy)
	{
		if (traces.get(traceIdentifier) == null)
		{
			Log.e(LCAT, String.format("Cannot find trace for identifier %s", traceIdentifier));
			return;
		}

		Trace trace = traces.get(traceIdentifier);

		if (incrementedBy != null)
		{
		  trace.incrementMetric(attributeName, TiConvert.toInt(incrementedBy));
		}
		else
		{
			Log.e(LCAT, "incrementedBy is required");
		}
	}
}
