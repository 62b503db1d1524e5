/*
 * Holds the ipaddress and port attributes of SSOConfig.xml; the tests leave port blank in one
 * case.
 */
package com.zalleren.sso;

/**
 * The root element of SSOConfig.xml: the address of the SSO web service
 */
public class Server {

	private String ipaddress;
	private String port;

	public String getIpaddress() {
		return ipaddress;
	}

	public String getPort() {
		return port;
	}
}
