/*
 * Names the four create, read, update and delete actions, and each carries the lower-case text
 * that getActionTypeName returns.
 */
package com.emc.brs.auth.server.persistence.model;

public enum HarmonyObjectActionType {
	ActionCreate("create"), ActionRead("read"), ActionUpdate("update"), ActionDelete("delete");

	private String _actionTypeName;

	private HarmonyObjectActionType(String actionTypeName) {
		_actionTypeName = actionTypeName;
	}

	public String getActionTypeName() {
		return _actionTypeName;
	}
}
