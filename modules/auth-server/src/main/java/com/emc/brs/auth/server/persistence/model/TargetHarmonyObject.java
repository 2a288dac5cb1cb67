/*
 * Describes a target by object name, action name and a UserIdentity.
 */
package com.emc.brs.auth.server.persistence.model;

public interface TargetHarmonyObject {

	public String getHarmonyObjectName();

	public String getActionName();

	public UserIdentity getUserIdentity();
}
