/*
 * An immutable description of one panel function. Its title labels the button, and FuncBlockView
 * resolves its methodName by reflection on the module.
 */
package org.cocos2dx.platUtils.module;

/** One function of a module: its button calls the module's method named methodName. */
public class MsdkApi {
	public final String methodName;
	public final String apiName;
	public final String title;
	public final String desc;

	public MsdkApi(String methodName, String apiName, String title, String desc) {
		this.methodName = methodName;
		this.apiName = apiName;
		this.title = title;
		this.desc = desc;
	}
}
