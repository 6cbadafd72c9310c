/*
 * Process-wide registry of blocks, kept in one static map.
 */
package com.dorvilor.powerhooks;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's power hook blocks, keyed by block id.
 */
public final class PowerHookManager {

	/**
	 * A plain HashMap with no synchronization; registering an id again replaces the earlier block.
	 */
	private static final Map<String, PowerHookBlock> blocks = new HashMap<String, PowerHookBlock>();

	public static final void registerBlock(String blockId, PowerHookBlock block){
		blocks.put(blockId, block);
	}

	public static final Map<String, PowerHookBlock> getAllBlocks(){
		// Returns the live map, not a copy, so callers can change the registry through it.
		return blocks;
	}

	public static final void executeBlock(String blockId, Map<String, Object> parameters, Context context){
		// For an unregistered id, get returns null and this call throws NullPointerException.
		blocks.get(blockId).execute(parameters, context);
	}
}
