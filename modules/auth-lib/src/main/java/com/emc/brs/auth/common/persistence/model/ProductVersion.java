package com.emc.brs.auth.common.persistence.model;

import com.emc.brs.auth.common.exception.BRException;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A class which represents a product version
 *
 */
public class ProductVersion implements Comparable<ProductVersion>, Serializable {

	/**
	 * Major version.
	 */
	private int _major;

	/**
	 * Minor version.
	 */
	private int _minor;

	/**
	 * Patch version.
	 */
	private int _patch;

	/**
	 * Build version.
	 */
	private int _build;

	/**
	 * Hotfix version.
	 */
	private int _hotfix;

	/**
	 * Version description.
	 */
	private String _description;

	/**
	 * The pattern used to parse versions. 
	 */
	private static Pattern _VERSION_PATTERN = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))?(?:\\.(\\d+))?(?:_HF(\\d+))?(?:_([a-zA-Z0-9]+))?");
	
	/**
	 * Constant for serial version UID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Default constructor.
	 */
	public ProductVersion() {
		this(0, 0, 0, 0, 0, "");
	}

	/**
	 * Constructor.
	 *
	 * @param major major version number.
	 * @param minor minor version number.
	 * @param patch patch version number.
	 * @param build build version number.
	 */
	public ProductVersion(int major, int minor, int patch, int build) {
		this(major, minor, patch, build, 0, "");
	}
	
	/**
	 * Constructor.
	 *
	 * @param major major version number.
	 * @param minor minor version number.
	 * @param patch patch version number.
	 * @param build build version number.
	 * @param hotfix hotfix version number.
	 * @param description version description.
	 */
	public ProductVersion(int major, int minor, int patch, int build, int hotfix, String description) {
		setMajor(major);
		setMinor(minor);
		setPatch(patch);
		setBuild(build);
		setHotfix(hotfix);
		setDescription(description);
	}
	
	/**
	 * Constructor.
	 *
	 * @param versionString the version string to parse.
	 */
	public ProductVersion(String versionString) {
		
		// Parse version
		Matcher match = _VERSION_PATTERN.matcher(versionString);
		if(!match.find()) {
			throw new BRException(String.format("Error parsing version from '%s'", versionString));
		}
		try {
			setMajor(matchValue(match.group(1)));
			setMinor(matchValue(match.group(2)));
			setPatch(matchValue(match.group(3)));
			setBuild(matchValue(match.group(4)));
			setHotfix(matchValue(match.group(5)));
			setDescription(matchString(match.group(6)));
		} catch (NumberFormatException e) {
			throw new BRException(String.format("Error parsing version number format from '%s'", versionString));
		}
	}
	
	/**
	 * Get major version number.
	 *
	 * @return Major version.
	 */
	public int getMajor() {
		return _major ;
	}
	
	/**
	 * Set major version number.
	 *
	 * @param major major version number.
	 */
	public void setMajor(int major) {
		if(major < 0) {
			throw new BRException(String.format("Version major value cannot be less than zero major=%d", major));
		}
		_major = major;
	}
	
	/**
	 * Get minor version number.
	 *
	 * @return minor version
	 */
	public int getMinor() {
		return _minor;
	}
	
	/**
	 * Set minor version number.
	 *
	 * @param minor minor version number.
	 */
	public void setMinor(int minor) {
		if(minor < 0) {
			throw new BRException(String.format("Version minor value cannot be less than zero minor=%d", minor));
		}
		_minor = minor;
	}
	
	/**
	 * Get patch version number.
	 *
	 * @return patch version
	 */
	public int getPatch() {
		return _patch;
	}
	
	/**
	 * Set patch version number.
	 *
	 * @param patch patch version number.
	 */
	public void setPatch(int patch) {
		if(patch < 0) {
			throw new BRException(String.format("Version patch value cannot be less than zero patch=%d", patch));
		}
		_patch = patch;
	}
	
	/**
	 * Get build version number.
	 *
	 * @return build version.
	 */
	public int getBuild() {
		return _build;
	}
	
	/**
	 * Set build version number.
	 *
	 * @param build build version number.
	 */
	public void setBuild(int build) {
		if(build < 0) {
			throw new BRException(String.format("Version build value cannot be less than zero build=%d", build));
		}
		_build = build;
	}
	
	/**
	 * Get hotfix version number.
	 *
	 * @return hotfix version.
	 */
	public int getHotfix() {
		return _hotfix;
	}
	
	/**
	 * Set hotfix version number.
	 *
	 * @param hotfix hotfix version number.
	 */
	public void setHotfix(int hotfix) {
		if(hotfix < 0) {
			throw new BRException(String.format("Version hotfix value cannot be less than zero hotfix=%d", hotfix));
		}
		_hotfix = hotfix;
	}
	
	/**
	 * Set the version description
	 *
	 * @param description the version description
	 */
	public void setDescription(String description) {
		_description = description;
	}
	
	/**
	 * Get the version description
	 *
	 * @return the version description
	 */
	public String getDescription() {
		if(_description == null) {
            _description = "";
        }
        return _description;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		
		if (this == obj) {
			return true;
		}
		
		if (obj == null ) {
			return false;
		}
		
		if ( !(obj instanceof ProductVersion) ) {
			return false;
		}
		
		ProductVersion other = (ProductVersion) obj;
		
        if(getMajor() == other.getMajor() &&
           getMinor() == other.getMinor() &&
           getPatch() == other.getPatch() &&
           getBuild() == other.getBuild() &&
           getHotfix() == other.getHotfix()) {
            return true;
        }
		
		return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		
        final int prime = 31;
        int result = 1;
        result = prime * result + getMajor();
        result = prime * result + getMinor();
        result = prime * result + getPatch();
        result = prime * result + getBuild();
        result = prime * result + getHotfix();
        return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int compareTo(ProductVersion other) {
		
		if(other == null) {
            return 1;
        }
		
		if(getMajor() < other.getMajor()) {
			return -1;
		}
		else if(getMajor() == other.getMajor()) {
			if(getMinor() < other.getMinor()) {
				return -1;
			}
			else if(getMinor() == other.getMinor()) {
				if(getPatch() < other.getPatch()) {
					return -1;
				}
				else if(getPatch() == other.getPatch()) {
					if(getBuild() < other.getBuild()) {
						return -1;
					}
					else if(getBuild() == other.getBuild()) {
						if(getHotfix() < other.getHotfix()) {
							return -1;
						}
						else if(getHotfix() == other.getHotfix()) {
							return 0;
						}
					}
				}
			}
		}
		
		return 1;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		
		StringBuilder builder = new StringBuilder();
		builder.append(String.format("%d.%d", getMajor(), getMinor()));
		
		if(getBuild() != 0) {
			builder.append(String.format(".%d.%d", getPatch(), getBuild()));
		}
		else if(getPatch() != 0 && getBuild() == 0){
			builder.append(String.format(".%d", getPatch()));
		}
		
		if(getHotfix() != 0) {
			builder.append(String.format("_HF%d", getHotfix()));
		}
		
		if(!getDescription().isEmpty()) {
			builder.append(String.format("_%s", getDescription()));
		}
		
		return builder.toString();
	}
	
	/**
	 * Helper method to return the integer value of a matched string
	 *
	 * @param value the matched string
	 */
	private int matchValue(String value) {
		if(value != null && !value.isEmpty()) {
			return Integer.parseInt(value);
		}
		else {
			return 0;
		}
	}
	
	/**
	 * Helper method to return the string value of a matched string
	 *
	 * @param value the matched string
	 */
	private String matchString(String value) {
		if(value != null) {
			return value;
		}
		else {
			return "";
		}
	}
}
