/*
 * Client entry point for the remote service. It extends the JAX-WS Service class with a WSDL
 * location and a service QName, and hands out typed proxies that implement BoutiqueLinePortType. A
 * static block builds the default WSDL URL once, when the class loads, and the constructors that
 * take no URL use it. Each pair of getters picks one of three port QNames (SOAP 1.2, plain HTTP,
 * SOAP 1.1) and passes it to getPort together with the interface. The second getter in each pair
 * also passes WebServiceFeature settings.
 */
package co.obdeno.action.webservice.axis2.impl.boutiqueLine;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "boutiqueLine", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", wsdlLocation = "http://services.example/services/boutiqueLine?wsdl")
public class BoutiqueLine
    extends Service
{

    /**
     * Stays null when the literal fails to parse. The constructors that take no URL then pass that
     * null on to Service.
     */
    public final static URL WSDL_LOCATION;
    /**
     * The name the service is looked up under in the WSDL. Constructors without a serviceName
     * argument use it.
     */
    public final static QName SERVICE = new QName("http://impl.axis2.webservice.action.obdeno.co", "boutiqueLine");
    public final static QName BoutiqueLineHttpSoap12Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "boutiqueLineHttpSoap12Endpoint");
    public final static QName BoutiqueLineHttpEndpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "boutiqueLineHttpEndpoint");
    public final static QName BoutiqueLineHttpSoap11Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "boutiqueLineHttpSoap11Endpoint");
    static {
        URL url = null;
        try {
            // The URL constructor only checks syntax. No connection happens until a Service is
            // built with this location.
            url = new URL("http://services.example/services/boutiqueLine?wsdl");
        } catch (MalformedURLException e) {
            // The failure is logged at INFO and swallowed, so class loading still succeeds and
            // WSDL_LOCATION ends up null.
            Logger.getLogger(BoutiqueLine.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "http://services.example/services/boutiqueLine?wsdl");
        }
        // Assigned after the try so the final field is set exactly once on both the success path
        // and the failure path.
        WSDL_LOCATION = url;
    }

    /**
     * Combines a caller-supplied WSDL location with the default service QName.
     */
    public BoutiqueLine(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public BoutiqueLine(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Relies on WSDL_LOCATION, which is null when the static block could not parse the default
     * URL.
     */
    public BoutiqueLine() {
        super(WSDL_LOCATION, SERVICE);
    }

    public BoutiqueLine(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public BoutiqueLine(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public BoutiqueLine(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * getPort throws WebServiceException if this port QName is not declared for the service in the
     * loaded WSDL.
     */
    @WebEndpoint(name = "boutiqueLineHttpSoap12Endpoint")
    public BoutiqueLinePortType getBoutiqueLineHttpSoap12Endpoint() {
        return super.getPort(BoutiqueLineHttpSoap12Endpoint, BoutiqueLinePortType.class);
    }

    /**
     * Same port as above, with features such as addressing or MTOM applied to the returned proxy.
     */
    @WebEndpoint(name = "boutiqueLineHttpSoap12Endpoint")
    public BoutiqueLinePortType getBoutiqueLineHttpSoap12Endpoint(WebServiceFeature... features) {
        return super.getPort(BoutiqueLineHttpSoap12Endpoint, BoutiqueLinePortType.class, features);
    }

    /**
     * Plain HTTP binding port from the same WSDL.
     */
    @WebEndpoint(name = "boutiqueLineHttpEndpoint")
    public BoutiqueLinePortType getBoutiqueLineHttpEndpoint() {
        return super.getPort(BoutiqueLineHttpEndpoint, BoutiqueLinePortType.class);
    }

    @WebEndpoint(name = "boutiqueLineHttpEndpoint")
    public BoutiqueLinePortType getBoutiqueLineHttpEndpoint(WebServiceFeature... features) {
        return super.getPort(BoutiqueLineHttpEndpoint, BoutiqueLinePortType.class, features);
    }

    /**
     * SOAP 1.1 port. It shares BoutiqueLinePortType with the other two ports, so callers switch
     * binding by switching getter.
     */
    @WebEndpoint(name = "boutiqueLineHttpSoap11Endpoint")
    public BoutiqueLinePortType getBoutiqueLineHttpSoap11Endpoint() {
        return super.getPort(BoutiqueLineHttpSoap11Endpoint, BoutiqueLinePortType.class);
    }

    /**
     * Feature-taking SOAP 1.1 variant. The features apply only to the proxy this call returns.
     */
    @WebEndpoint(name = "boutiqueLineHttpSoap11Endpoint")
    public BoutiqueLinePortType getBoutiqueLineHttpSoap11Endpoint(WebServiceFeature... features) {
        return super.getPort(BoutiqueLineHttpSoap11Endpoint, BoutiqueLinePortType.class, features);
    }

}
