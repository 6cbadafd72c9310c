/*
 * Callback the app implements and registers with PowerHookManager under a block id.
 */
package com.dorvilor.powerhooks;

import android.content.Context;

import java.util.Map;

/**
 * Code of the app's that a push may run by its block id.
 */
public interface PowerHookBlock {

	void execute(Map<String, Object> parameters, Context context);
}
