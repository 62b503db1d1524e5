package com.zalleren.sso;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.xfire.XFire;
import org.codehaus.xfire.XFireFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.invoker.BeanInvoker;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;
import org.codehaus.xfire.transport.http.XFireServlet;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

/**
 * Stand-in for the SSO web service, which is outside this project: keeps
 * sessions in memory and serves them over SOAP at the path SSOClient calls.
 */
public class SSOWebService implements SSOSessionService {

	private final Map<String, SSOSession> sessions = new ConcurrentHashMap<String, SSOSession>();

	public SSOSessionKey createSession(SSOSession ssoSession) {
		SSOSessionKey key = new SSOSessionKey();
		if (ssoSession.getTokens() == null || ssoSession.getTokens().isEmpty()) {
			return key;
		}
		key.setValue(UUID.randomUUID().toString());
		sessions.put(key.getValue(), ssoSession);
		return key;
	}

	public SSOSession getSession(SSOSessionKey ssoSessionKey) {
		return sessions.get(ssoSessionKey.getValue());
	}

	/**
	 * Serves a new store on the given port, 0 for a free one
	 * @param port
	 * @return the started Jetty server
	 */
	public static org.mortbay.jetty.Server start(int port) throws Exception {
		XFire xfire = XFireFactory.newInstance().getXFire();
		Service service = new ObjectServiceFactory(xfire.getTransportManager()).create(SSOSessionService.class);
		service.setInvoker(new BeanInvoker(new SSOWebService()));
		xfire.getServiceRegistry().register(service);
		org.mortbay.jetty.Server jetty = new org.mortbay.jetty.Server(port);
		new Context(jetty, "/SSOWebService").addServlet(new ServletHolder(new XFireServlet()), "/services/*");
		jetty.start();
		return jetty;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]));
		System.out.println("SSO web service stand-in listening on port " + args[0]);
	}
}
