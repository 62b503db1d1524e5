/*
 * Splits each name=value argument into parallel name and value lists, stores them as one session
 * through SSOClient, and prints the key and the tokens fetched back.
 */
package com.zalleren.sso;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a shared session from name=value arguments and fetches it back
 */
public class SSOClientExample {

	public static void main(String[] args) {
		List<String> names = new ArrayList<String>();
		List<String> values = new ArrayList<String>();
		for (String arg : args) {
			// Splits at the first '=', so "a=b=c" gives name "a" and value "b=c".
			names.add(arg.substring(0, arg.indexOf('=')));
			values.add(arg.substring(arg.indexOf('=') + 1));
		}
		SSOClient client = new SSOClient();
		SSOSessionKey key = client.setToken(names, values);
		System.out.println("key: " + key.getValue());
		System.out.println("tokens: " + client.getToken(key.getValue()).getTokens());
	}
}
