package co.obdeno.action.webservice.axis2.impl.location;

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
 * JAX-WS service client. name and targetNamespace must match the service QName declared in the
 * WSDL, or the ports below cannot be found.
 */
@WebServiceClient(name = "location", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", wsdlLocation = "http://location-host.example/services/location?wsdl")
public class Location
    extends Service
{

    /**
     * Null if the fixed URL could not be parsed. The no-argument and features-only constructors
     * then pass null to Service.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://impl.axis2.webservice.action.obdeno.co", "location");
    public final static QName LocationHttpEndpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "locationHttpEndpoint");
    public final static QName LocationHttpSoap11Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "locationHttpSoap11Endpoint");
    public final static QName LocationHttpSoap12Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "locationHttpSoap12Endpoint");

    static {
        URL url = null;
        try {
            url = new URL("http://location-host.example/services/location?wsdl");
        } catch (MalformedURLException e) {
            Logger.getLogger(Location.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "http://location-host.example/services/location?wsdl");
        }
        // Assigned once, after the try, because a static final field cannot be assigned in both
        // the try and the catch.
        WSDL_LOCATION = url;
    }

    /**
     * Pairs a caller-supplied WSDL, such as a local copy, with the default SERVICE name.
     */
    public Location(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Location(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Reads the WSDL from WSDL_LOCATION when the service is built, so that URL must be reachable
     * at construction.
     */
    public Location() {
        super(WSDL_LOCATION, SERVICE);
    }

    public Location(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public Location(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public Location(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns LocationPortType
     */
    @WebEndpoint(name = "locationHttpEndpoint")
    public LocationPortType getLocationHttpEndpoint() {
        // The QName must match a port declared in the WSDL service, or getPort throws
        // WebServiceException.
        return super.getPort(LocationHttpEndpoint, LocationPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns LocationPortType
     */
    @WebEndpoint(name = "locationHttpEndpoint")
    public LocationPortType getLocationHttpEndpoint(WebServiceFeature... features) {
        return super.getPort(LocationHttpEndpoint, LocationPortType.class, features);
    }

    /**
     * 
     * @return
     *     returns LocationPortType
     */
    @WebEndpoint(name = "locationHttpSoap11Endpoint")
    public LocationPortType getLocationHttpSoap11Endpoint() {
        // SOAP 1.1 binding of the same LocationPortType operations.
        return super.getPort(LocationHttpSoap11Endpoint, LocationPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns LocationPortType
     */
    @WebEndpoint(name = "locationHttpSoap11Endpoint")
    public LocationPortType getLocationHttpSoap11Endpoint(WebServiceFeature... features) {
        return super.getPort(LocationHttpSoap11Endpoint, LocationPortType.class, features);
    }

    /**
     * 
     * @return
     *     returns LocationPortType
     */
    @WebEndpoint(name = "locationHttpSoap12Endpoint")
    public LocationPortType getLocationHttpSoap12Endpoint() {
        // SOAP 1.2 binding. It has the same interface but a different envelope version.
        return super.getPort(LocationHttpSoap12Endpoint, LocationPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns LocationPortType
     */
    @WebEndpoint(name = "locationHttpSoap12Endpoint")
    public LocationPortType getLocationHttpSoap12Endpoint(WebServiceFeature... features) {
        return super.getPort(LocationHttpSoap12Endpoint, LocationPortType.class, features);
    }

}
