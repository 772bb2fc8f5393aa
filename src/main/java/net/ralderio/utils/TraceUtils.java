/*
 * Finds the calling code's stack frame, starting at a given depth and skipping frames from ignored
 * classes or net.ralderio packages.
 */
package net.ralderio.utils;

import java.util.List;

import net.ralderio.jdbc.tester.monitor.XConnVector;

public class TraceUtils {

	public static StackTraceElement getCaller(int num_caller) {
		int index = 0;

		StackTraceElement[] arr = new Throwable().getStackTrace();

		// A depth past the stack's end is clamped to the last frame.
		if (num_caller >= arr.length) {
			index = arr.length - 1;
		} else {
			index = num_caller;
		}
		
		List ignoredClass = XConnVector.getInstance().getIgnoredClass();

		// Walk up the stack, skipping ignored classes and the library's own frames
		StackTraceElement callerFrame;
		do {
			callerFrame = arr[index];
			index++;
		} while (index < arr.length
				&& (ignoredClass.contains(callerFrame.getClassName()) || callerFrame
						.getClassName()
						.startsWith("net.ralderio.")));

		// If every frame to the top is skipped, the last frame examined is returned anyway.
		return callerFrame;
	}
}
