/*
 * Carries the string key of a stored session; isEmpty reports an unset or blank value, and
 * IgnoreProperty keeps isEmpty out of the Aegis mapping.
 */
package com.zalleren.sso;

import org.codehaus.xfire.aegis.type.java5.IgnoreProperty;

/**
 * The key under which the SSO web service keeps a session
 */
public class SSOSessionKey {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * True when the key holds no value.
	 * @return boolean
	 */
	@IgnoreProperty
	public boolean isEmpty() {
		return value == null || value.equals("");
	}
}
