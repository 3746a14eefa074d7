package cn.com.norromex.artstudio.charon.glsp.server.utils;

import com.google.inject.Module;
import com.google.inject.util.Modules;

/**
 * Combines Guice modules.
 */
public final class ModuleUtil {

	private ModuleUtil() {
	}

	/**
	 * The base module with the mixins on top: a key bound by a mixin replaces the base's binding.
	 */
	public static Module mixin(final Module base, final Module... mixins) {
		return Modules.override(base).with(mixins);
	}
}
