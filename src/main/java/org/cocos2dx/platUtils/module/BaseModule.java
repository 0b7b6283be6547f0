/*
 * Base type of the user-center panel's modules. Midas.showUserCenter calls init on each module,
 * passing the panel's root and itself.
 */
package org.cocos2dx.platUtils.module;

import android.widget.LinearLayout;

import org.cocos2dx.platUtils.Midas;

/** A module of the user center's function panel. */
public abstract class BaseModule {
	/** The module's heading in the panel. */
	public String name;
	protected Midas mMidas;

	/** Adds the module's blocks to the panel's root. */
	public abstract void init(LinearLayout root, Midas midas);
}
