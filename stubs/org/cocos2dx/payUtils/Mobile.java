package org.cocos2dx.payUtils;

import org.cocos2dx.lua.IPluginBase;

/** Stand-in for the Mobile SMS billing plugin (see SmsPay). */
public class Mobile extends SmsPay {
	public static class ClassLoader implements IPluginBase.IClassLoader {
		@Override
		public IPluginBase newInstance() {
			return new Mobile();
		}
	}

	public Mobile() {
		super(0, "Mobile");
	}
}
