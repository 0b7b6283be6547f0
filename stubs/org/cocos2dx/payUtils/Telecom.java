package org.cocos2dx.payUtils;

import org.cocos2dx.lua.IPluginBase;

/** Stand-in for the Telecom SMS billing plugin (see SmsPay). */
public class Telecom extends SmsPay {
	public static class ClassLoader implements IPluginBase.IClassLoader {
		@Override
		public IPluginBase newInstance() {
			return new Telecom();
		}
	}

	public Telecom() {
		super(2, "Telecom");
	}
}
