package com.emc.brs.auth.common.persistence.model;

/**
 * enumeration for possible user status values
 */
public enum AuthUserOpStatus {
	OK,
	ERROR
}
