/*
 * Runs SSOClient against a service started once on a free port. Each case writes the config file
 * first, so the cases don't depend on their order even though one of them deletes the file.
 */
package com.zalleren.sso;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

public class SSOClientTest {

	/**
	 * The tests overwrite and delete this absolute path on the real file system.
	 */
	private static final File CONFIG = new File("/e2/isys/config/SSOWebService/SSOConfig.xml");
	private static int port;

	@BeforeClass
	public static void startService() throws Exception {
		// Port 0 lets Jetty choose a free port, and the first connector's local port gives the one
		// actually bound.
		port = SSOWebService.start(0).getConnectors()[0].getLocalPort();
	}

	private static void writeConfig(String ipaddress, String port) throws Exception {
		CONFIG.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(CONFIG);
		writer.write("<Server ipaddress=\"" + ipaddress + "\" port=\"" + port + "\"/>");
		writer.close();
	}

	private static SSOSessionKey createSession(SSOClient client) {
		return client.setToken(Arrays.asList("user", "role"), Arrays.asList("alice", "admin"));
	}

	@Test
	public void setTokenReturnsKey() throws Exception {
		writeConfig("127.0.0.1", "" + port);
		assertFalse(createSession(new SSOClient()).isEmpty());
	}

	@Test
	public void getTokenTrimsKeyAndReturnsSession() throws Exception {
		writeConfig("127.0.0.1", "" + port);
		SSOClient client = new SSOClient();
		// The spaces around the key check that getToken trims it before the lookup.
		SSOSession session = client.getToken(" " + createSession(client).getValue() + " ");
		assertEquals("alice", session.getTokens().get("user"));
		assertEquals("admin", session.getTokens().get("role"));
	}

	@Test
	public void emptyListsAndUnknownKeyFail() throws Exception {
		writeConfig("127.0.0.1", "" + port);
		SSOClient client = new SSOClient();
		try {
			// The service gives an unset key for empty tokens, and the test expects the client to
			// turn that into this exception.
			client.setToken(Collections.emptyList(), Collections.emptyList());
			fail();
		} catch (RuntimeException e) {
			assertEquals("could not create shared session", e.getMessage());
		}
		assertNull(client.getToken("unknown"));
	}

	@Test
	public void blankPortLeavesColonOut() throws Exception {
		// The port is folded into ipaddress and left blank, so the address should not get a
		// trailing colon.
		writeConfig("127.0.0.1:" + port, "");
		assertFalse(createSession(new SSOClient()).isEmpty());
	}

	@Test
	public void missingConfigFails() throws Exception {
		CONFIG.delete();
		try {
			new SSOClient();
			fail();
		} catch (RuntimeException e) {
			assertEquals("File must exist: " + CONFIG, e.getMessage());
		}
	}
}
