/*
 * Adds a platform SDK's account, share, report and floating-button calls on top of the pay calls,
 * so a single platform plugin can serve both roles.
 */
package org.cocos2dx.platUtils;

import org.cocos2dx.lua.IPlatUtils.LuaFunctor;
import org.cocos2dx.payUtils.IPayBase;

/**
 * Base of the platform plugin named by the manifest's d2eam_platformStr.
 */
public abstract class IPlatBase extends IPayBase {
	public void loginUseSdk(LuaFunctor loginCallback, LuaFunctor logoutCallback) {
	}

	public void showUserCenter() {
	}

	public void sharedMessage(int scene, String title, String content, LuaFunctor callback) {
	}

	public void submitGameInfo(int infoType, String infoValue) {
	}

	public void submitGameProblem(String content) {
	}

	public void changeAccount() {
	}

	public void returnToLogin() {
	}

	public void setShowSprite(boolean show) {
	}

	public int getPlatformId() {
		// Midas does not override this, which is why AppActivityTest expects 0 with it loaded.
		return 0;
	}
}
