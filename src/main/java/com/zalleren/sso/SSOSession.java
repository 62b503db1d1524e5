/*
 * Holds a session's tokens as a name-to-value map that the SSO service stores and returns; create
 * gives an empty one.
 */
package com.zalleren.sso;

import java.util.HashMap;
import java.util.Map;

/**
 * The token names and values of a shared session
 */
public class SSOSession {

	private Map<String, String> tokens = new HashMap<String, String>();

	/**
	 * Creates a new empty session
	 * @return SSOSession
	 */
	public static SSOSession create() {
		return new SSOSession();
	}

	/**
	 * Adds a token name with its value to the session
	 * @param name
	 * @param value
	 */
	public void add(String name, String value) {
		// A repeated name overwrites the earlier value, so only the last one is kept.
		tokens.put(name, value);
	}

	public Map<String, String> getTokens() {
		// Returns the live map, so changes to it change the session.
		return tokens;
	}

	public void setTokens(Map<String, String> tokens) {
		this.tokens = tokens;
	}
}
