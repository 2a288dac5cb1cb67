/*
 * Holds an action name, an object name and an optional UserIdentity as given, returns them
 * unchanged, and builds a readable text form of them.
 */
package com.emc.brs.auth.server.persistence.model.impl;

import com.emc.brs.auth.server.persistence.model.TargetHarmonyObject;
import com.emc.brs.auth.server.persistence.model.UserIdentity;

public class DefaultTargetHarmonyObject implements TargetHarmonyObject {

	private String _actionName;
	private String _harmonyObjectName;
	private UserIdentity _userIdentity;

	/**
	 * The action name comes first here, which is the reverse of the getter order in the interface.
	 * Swapping the two strings is not detected.
	 */
	public DefaultTargetHarmonyObject(String actionName, String harmonyObjectName, UserIdentity userIdentity) {
		_actionName = actionName;
		_harmonyObjectName = harmonyObjectName;
		_userIdentity = userIdentity;
	}

	/**
	 * Leaves the user identity null, and toString then omits it.
	 */
	public DefaultTargetHarmonyObject(String actionName, String harmonyObjectName) {
		this(actionName, harmonyObjectName, null);
	}

	@Override
	public String getHarmonyObjectName() {
		return _harmonyObjectName;
	}

	@Override
	public String getActionName() {
		return _actionName;
	}

	@Override
	public UserIdentity getUserIdentity() {
		return _userIdentity;
	}

	@Override
	public String toString() {

		StringBuilder builder = new StringBuilder();

		builder.append("HarmonyObjectName=").append(getHarmonyObjectName());
		builder.append(", ActionName=").append(getActionName());

		// With no identity the text ends after the action name, e.g. "HarmonyObjectName=x,
		// ActionName=read".
		if (getUserIdentity() != null) {
			builder.append(", UserIdentity=").append(getUserIdentity().toString());
		}

		return builder.toString();
	}
}
