/*
 * Holds shared static settings of the user-center panel, read by the modules and by
 * Midas.showUserCenter.
 */
package org.cocos2dx.platUtils.module;

import org.cocos2dx.platUtils.module.submodule.WXModule;

public class ModuleManager {
	/** "java" calls MSDK directly; "cpp" sends the calls through the game's native side, PlatformTest. */
	public static String LANG = "java";

	/** The modules of the user center's function panel. */
	public static final BaseModule[] MODULES = { new WXModule() };
}
