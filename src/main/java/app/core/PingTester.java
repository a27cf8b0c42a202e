/*
 * Measures round-trip time to a host by running a single system ping, reading its output up to the
 * first time= value, and rounding that value to whole milliseconds. measurePing stores usable
 * results in latencyCache under the given ip. getLatency reads that cache and returns -1 for an ip
 * with no stored value.
 */
package app.core;

import app.traffic.PingApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class PingTester implements PingApi {

	/**
	 * Insertion-ordered map from ip to the last cached latency; a later measurement for the same
	 * ip replaces the stored value.
	 */
	public final Map<String, Integer> latencyCache;

	@Override
	public Object measurePing(String ip, Continuation<? super Integer> continuation) {
		Process process = null;
		BufferedReader input = null;
		try {
			// Arguments are passed one by one so the address can't add words to the command.
			// The system property ellato.pingHost names another host to ping instead (runs and tests).
			process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "1", System.getProperty("ellato.pingHost", ip)});
			input = new BufferedReader(new InputStreamReader(process.getInputStream()));

			// Read the output until a line reports the round-trip time.
			String latency;
			// If output ends without a match, readLine returns null, the not-null check throws,
			// and the catch below returns -1.
			while (true) {
				String line = input.readLine();
				Pattern pattern = Pattern.compile("time=([0-9.]+)\\sms");
				Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
				Intrinsics.checkNotNullExpressionValue(line, "line");
				Matcher nativePattern = pattern.matcher(line);
				Intrinsics.checkNotNullExpressionValue(nativePattern, "nativePattern.matcher(input)");
				boolean found;
				if (!nativePattern.find(0)) {
					found = false;
				} else {
					found = true;
				}

				MatchResult result;
				if (found) {
					result = new Regex(pattern.pattern()).find(line, 0);
				} else {
					result = null;
				}

				if (result != null) {
					List<String> groups = result.getGroupValues();
					Intrinsics.checkNotNull(groups);
					latency = CollectionsKt.getOrNull(groups, 1);
					if (latency != null) {
						break;
					}
				}
			}

			// Example: a line ending in time=12.6 ms yields 12.6, which rounds to 13; text such as
			// 1.2.3 fails to parse and leads to -1.
			double parsed = Double.parseDouble(latency);
			if (Double.isNaN(parsed)) {
				throw new IllegalArgumentException("Cannot round NaN value.");
			}

			int rounded;
			// Values beyond int range are clamped to Integer.MAX_VALUE or MIN_VALUE instead of
			// overflowing the cast.
			if (parsed > 2.147483647E9D) {
				rounded = Integer.MAX_VALUE;
			} else if (parsed < -2.147483648E9D) {
				rounded = Integer.MIN_VALUE;
			} else {
				rounded = (int) Math.round(parsed);
			}

			if (rounded != -1 && rounded != -2) {
				// Results of -1 and -2 are returned but never cached, so getLatency keeps its
				// previous value for this ip.
				this.latencyCache.put(ip, rounded);
			}

			return new Integer(rounded);
		} catch (Throwable e) {
			return new Integer(-1);
		} finally {
			// Runs after success and failure alike, closing the reader and destroying the process
			// so no ping outlives the call.
			if (input != null) {
				try {
					input.close();
				} catch (IOException ignored) {
				}
			}
			if (process != null) {
				process.destroy();
			}
		}
	}

	@Override
	public int getLatency(String ip) {
		Intrinsics.checkNotNullParameter(ip, "ip");
		Object latency = this.latencyCache.get(ip);
		if (latency == null) {
			latency = new Integer(-1);
		}

		return ((Number) latency).intValue();
	}

	public PingTester() {
		super();
		LinkedHashMap cache = new LinkedHashMap();
		this.latencyCache = (Map) cache;
	}
}
