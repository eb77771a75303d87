package co.obdeno.action.webservice.axis2.impl.boutiqueCar;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * JAX-WS client for the boutiqueCar service. The name and namespace must match the service element
 * in the WSDL.
 */
@WebServiceClient(name = "boutiqueCar", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", wsdlLocation = "http://service.example/services/boutiqueCar?wsdl")
public class BoutiqueCar extends Service {

	public final static URL WSDL_LOCATION;

	public final static QName SERVICE = new QName(
			"http://impl.axis2.webservice.action.obdeno.co", "boutiqueCar");
	/**
	 * Port names from the WSDL, matched exactly. All three ports expose the same
	 * BoutiqueCarPortType and differ only in which named port the proxy is bound to.
	 */
	public final static QName BoutiqueCarHttpEndpoint = new QName(
			"http://impl.axis2.webservice.action.obdeno.co",
			"boutiqueCarHttpEndpoint");
	public final static QName BoutiqueCarHttpSoap11Endpoint = new QName(
			"http://impl.axis2.webservice.action.obdeno.co",
			"boutiqueCarHttpSoap11Endpoint");
	public final static QName BoutiqueCarHttpSoap12Endpoint = new QName(
			"http://impl.axis2.webservice.action.obdeno.co",
			"boutiqueCarHttpSoap12Endpoint");
	static {
		// If the URL cannot be built, the failure is only logged at INFO. WSDL_LOCATION then stays
		// null for every constructor that relies on it.
		URL url = null;
		try {
			url = new URL("http://service.example/services/boutiqueCar?wsdl");
		} catch (MalformedURLException e) {
			Logger.getLogger(BoutiqueCar.class.getName())
					.log(Level.INFO,
							"Can not initialize the default wsdl from {0}",
							"http://service.example/services/boutiqueCar?wsdl");
		}
		WSDL_LOCATION = url;
	}

	/**
	 * Pass a different WSDL URL here to avoid the fixed address. The service name still defaults
	 * to SERVICE.
	 */
	public BoutiqueCar(URL wsdlLocation) {
		super(wsdlLocation, SERVICE);
	}

	public BoutiqueCar(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 * Uses the fixed WSDL_LOCATION and SERVICE, so the WSDL is read from that address when the
	 * service is created.
	 */
	public BoutiqueCar() {
		super(WSDL_LOCATION, SERVICE);
	}

	public BoutiqueCar(WebServiceFeature... features) {
		super(WSDL_LOCATION, SERVICE, features);
	}

	public BoutiqueCar(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, SERVICE, features);
	}

	public BoutiqueCar(URL wsdlLocation, QName serviceName,
			WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}

	/**
	 *
	 * @return returns BoutiqueCarPortType
	 */
	@WebEndpoint(name = "boutiqueCarHttpEndpoint")
	public BoutiqueCarPortType getBoutiqueCarHttpEndpoint() {
		// Returns a proxy for the named port. The QName chooses which port, and so which address
		// in the WSDL, the proxy calls.
		return super.getPort(BoutiqueCarHttpEndpoint,
				BoutiqueCarPortType.class);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default
	 *            values.
	 * @return returns BoutiqueCarPortType
	 */
	@WebEndpoint(name = "boutiqueCarHttpEndpoint")
	public BoutiqueCarPortType getBoutiqueCarHttpEndpoint(
			WebServiceFeature... features) {
		return super.getPort(BoutiqueCarHttpEndpoint,
				BoutiqueCarPortType.class, features);
	}

	/**
	 *
	 * @return returns BoutiqueCarPortType
	 */
	@WebEndpoint(name = "boutiqueCarHttpSoap11Endpoint")
	public BoutiqueCarPortType getBoutiqueCarHttpSoap11Endpoint() {
		return super.getPort(BoutiqueCarHttpSoap11Endpoint,
				BoutiqueCarPortType.class);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default
	 *            values.
	 * @return returns BoutiqueCarPortType
	 */
	@WebEndpoint(name = "boutiqueCarHttpSoap11Endpoint")
	public BoutiqueCarPortType getBoutiqueCarHttpSoap11Endpoint(
			WebServiceFeature... features) {
		return super.getPort(BoutiqueCarHttpSoap11Endpoint,
				BoutiqueCarPortType.class, features);
	}

	/**
	 *
	 * @return returns BoutiqueCarPortType
	 */
	@WebEndpoint(name = "boutiqueCarHttpSoap12Endpoint")
	public BoutiqueCarPortType getBoutiqueCarHttpSoap12Endpoint() {
		return super.getPort(BoutiqueCarHttpSoap12Endpoint,
				BoutiqueCarPortType.class);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default
	 *            values.
	 * @return returns BoutiqueCarPortType
	 */
	@WebEndpoint(name = "boutiqueCarHttpSoap12Endpoint")
	public BoutiqueCarPortType getBoutiqueCarHttpSoap12Endpoint(
			WebServiceFeature... features) {
		return super.getPort(BoutiqueCarHttpSoap12Endpoint,
				BoutiqueCarPortType.class, features);
	}

}
