package org.cocos2dx.payUtils;

import org.cocos2dx.lua.IPluginBase;

/** Stand-in for the Unicom SMS billing plugin (see SmsPay). */
public class Unicom extends SmsPay {
	public static class ClassLoader implements IPluginBase.IClassLoader {
		@Override
		public IPluginBase newInstance() {
			return new Unicom();
		}
	}

	public Unicom() {
		super(1, "Unicom");
	}
}
