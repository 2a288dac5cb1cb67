package com.emc.nw.model.parameters.base;

import java.lang.reflect.Method;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This class is base for all other inputs which will be passed in Service to
 * server. ex: BackupRestoreParameters, BackupJobStartInput
 */
@XmlRootElement
public abstract class NwBase {

	/**
	 * Override toString method to print all attributes and its values. Password
	 * field will be replaced with * char.
	 *
	 * @return string representation
	 */
	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder("Class: ");
		stringBuilder.append(getClass().getSimpleName());

		Method[] methodArray = getClass().getMethods();
		for (Method method : methodArray) {
			String methodName = method.getName();
			if (methodName.startsWith("get") && !methodName.equals("getClass")) {
				String value = "";
				try {
					if (methodName.toLowerCase().contains("password")) {
						value = "*";
					} else {
						Object obj = method.invoke(this);
						value = (obj == null) ? null : obj.toString();
					}

				} catch (Exception ex) {
					// eat it
					value = "unknown";
				}
				stringBuilder.append(" " + method.getName().substring(3) + ": " + value);
			}
		}
		return stringBuilder.toString();
	}

}
