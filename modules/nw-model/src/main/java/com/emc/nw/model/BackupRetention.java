/*
 * Describes how long a backup is kept: an expiration type drawn from the string constants, plus
 * either an exact date or a list of RetentionUnit values. Equality and hashing look only at the
 * parts the type makes relevant, so data left in an unused field does not split otherwise equal
 * retentions.
 */
package com.emc.nw.model;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Date;
import java.util.List;

@XmlRootElement
public class BackupRetention {

	public static final String EXP_KEEP = "keep";
	public static final String EXP_COMPUTED = "computed";
	public static final String EXP_EXACT = "exact";
	public static final String EXP_NEVER = "never";
	public static final String EXP_UNDEFINED = "undefined";

	private Date expirationDate;
	private String expirationType;
	private List<RetentionUnit> units;

	private boolean isTypeForExpirationDate() {
		return EXP_EXACT.equals(getExpirationType());
	}

	/**
	 * Covers keep, computed and undefined; never, and any other type, falls in neither group, so
	 * for those only the type string is compared and hashed.
	 */
	private boolean isTypeForUnits() {
		return EXP_KEEP.equals(getExpirationType()) || EXP_COMPUTED.equals(getExpirationType()) || EXP_UNDEFINED.equals(getExpirationType());
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getExpirationType() {
		return expirationType;
	}

	public void setExpirationType(String expirationType) {
		this.expirationType = expirationType;
	}

	public List<RetentionUnit> getUnits() {
		return units;
	}

	public void setUnits(List<RetentionUnit> units) {
		this.units = units;
	}

	/**
	 * Compares the type first; the later checks run only when both types match, so testing this
	 * side's type is enough. For example, two exact retentions with the same date but different
	 * unit lists are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if (!(obj instanceof BackupRetention))
			return false;
		BackupRetention other = (BackupRetention)obj;
		boolean isEqual;
		if (getExpirationType() == null) {
			isEqual = other.getExpirationType() == null;
		} else {
			isEqual = (getExpirationType().equals(other.getExpirationType()));
		}
		if (isEqual && isTypeForExpirationDate()) {
			if (getExpirationDate() == null) {
				isEqual = other.getExpirationDate() == null;
			} else {
				isEqual = (getExpirationDate().equals(other.getExpirationDate()));
			}
		}
		if (isEqual && isTypeForUnits()) {
			if (getUnits() == null) {
				isEqual = other.getUnits() == null;
			} else {
				isEqual = (getUnits().equals(other.getUnits()));
			}
		}
		return isEqual;
	}

	@Override
	public int hashCode() {
		int hashCode = 0;
		if (getExpirationType() != null) {
			hashCode += getExpirationType().hashCode();
		}
		if (isTypeForExpirationDate() && getExpirationDate() != null) {
			hashCode += getExpirationDate().hashCode();
		}
		if (isTypeForUnits() && getUnits() != null) {
			hashCode += getUnits().hashCode();
		}
		return hashCode;
	}

}
