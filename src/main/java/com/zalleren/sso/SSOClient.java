package com.zalleren.sso;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.List;

import org.codehaus.xfire.client.XFireProxyFactory;
import org.codehaus.xfire.service.Service;
import org.codehaus.xfire.service.binding.ObjectServiceFactory;

public class SSOClient {

	private static final String CONFIG_FILE = "/e2/isys/config/SSOWebService/SSOConfig.xml";
	private static Server server = null;
	private static String port = null;
	private static String ip = null;
	private static String WS = "";

	/**
	 * Constructor
	 */
	public SSOClient() {
		
		readConfigFile();
		WS = "http://" + ip + port + "/SSOWebService/services/SSOSessionService";
		
	
	}//end constructor

	/**
	 * Takes a list of token names and values to add to the session
	 * to pass to the webservice.  Returns the SSOSessionKey.
	 * @param tokenName
	 * @param tokenValue
	 * @return SSOSessionKey
	 */
	public SSOSessionKey setToken(List<?> tokenName, List<?> tokenValue) {
		// Create a new service model
		Service serviceModel = new ObjectServiceFactory()
				.create(SSOSessionService.class);

		SSOSessionService service = null;
		SSOSessionKey key = null;

		try {
			service = (SSOSessionService) new XFireProxyFactory().create(
					serviceModel, WS);

			// Create a new session to add contents of the lists to
			SSOSession session = SSOSession.create();
			
			// Add each token name with its matching value to the session
			for (int i = 0; tokenName.size() > i; i++) {
				// tokenValue needs at least as many non-null entries as tokenName; extra values
				// are ignored.
				session.add(tokenName.get(i).toString(), tokenValue.get(i).toString());
			}
			
			// Set the SSOSessionKey as the return value from Web Service
			key = service.createSession(session);

			// An empty key becomes an unchecked failure instead of being returned.
			if (key.isEmpty()) {
				throw new RuntimeException("could not create shared session");
			}

		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
		
		// A malformed service address is rethrown unchecked, so no null key is returned.
		return key;
	}//end setToken()

	/**
	 * Trims the given token and fetches the matching session from the
	 * session web service.
	 * @param ssoToken
	 * @return SSOSession
	 */
	public SSOSession getToken(String ssoToken) {

		// Create a new service model
		Service serviceModel = new ObjectServiceFactory()
				.create(SSOSessionService.class);

		SSOSessionService service = null;

		try {
			service = (SSOSessionService) new XFireProxyFactory()
					.create(serviceModel, WS);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}

		// Create a new key
		SSOSessionKey token = new SSOSessionKey();

		// Set the value for that key
		token.setValue(ssoToken.trim());

		return service.getSession(token);
	}

	/**
	 * Builds the ip and port address for connection to the web service
	 */
	private static void readConfigFile() {

		File file = new File(CONFIG_FILE);

		// A missing file stops construction before the service address is built.
		if (!file.exists()) {
			throw new RuntimeException("File must exist: "+CONFIG_FILE);
		}

		XStream xstream = new XStream(new DomDriver());
		InputStreamReader is = null;

		try {
			is = new FileReader(CONFIG_FILE);
			// Mappings must be registered before fromXML: root element Server, with ipaddress and
			// port read as attributes.
			xstream.alias("Server", Server.class);
			xstream.useAttributeFor("ipaddress", String.class);
			xstream.useAttributeFor("port", String.class);
			server = (Server) xstream.fromXML(is);
			//below is done so if the port is blank, it does not include ':' in address.
			if ( ! server.getPort().equals("") ){
				port = ":" + server.getPort();
			}else{
				port = "";
			}
			ip = server.getIpaddress();
		} catch (FileNotFoundException fnfe) {
			// If opening still fails, only a message is printed and ip and port keep their earlier
			// values.
			System.out.println("Configuration file "+CONFIG_FILE+" not found." + fnfe);
		}finally {
			try {
				if (is!=null) is.close();
			}  catch (IOException io) {
				System.out.println("Unable to close "+CONFIG_FILE+" file stream."+io);
				io.printStackTrace();
			}
		}
	}
}
