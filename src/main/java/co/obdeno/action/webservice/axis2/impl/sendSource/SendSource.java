package co.obdeno.action.webservice.axis2.impl.sendSource;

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
 * Client for the sendSource web service.
 * 
 */
@WebServiceClient(name = "sendSource", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", wsdlLocation = "http://service.sendsource.example/services/sendSource?wsdl")
public class SendSource
    extends Service
{

    /**
     * Null if the default URL failed to parse. The no-argument and features-only constructors then
     * hand null to Service.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://impl.axis2.webservice.action.obdeno.co", "sendSource");
    /**
     * These local names must match the port names in the WSDL. All three ports expose the same
     * SendSourcePortType operations.
     */
    public final static QName SendSourceHttpSoap11Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "sendSourceHttpSoap11Endpoint");
    public final static QName SendSourceHttpSoap12Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "sendSourceHttpSoap12Endpoint");
    public final static QName SendSourceHttpEndpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "sendSourceHttpEndpoint");
    static {
        URL url = null;
        try {
            url = new URL("http://service.sendsource.example/services/sendSource?wsdl");
        } catch (MalformedURLException e) {
            // Logged at INFO rather than thrown, so loading the class never fails here. Callers
            // can still pass their own URL.
            Logger.getLogger(SendSource.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "http://service.sendsource.example/services/sendSource?wsdl");
        }
        // Assigned once after the try, so the final field is set on both paths.
        WSDL_LOCATION = url;
    }

    /**
     * The WSDL is read while the Service is built, so passing a local copy here avoids fetching
     * the default location.
     */
    public SendSource(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public SendSource(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Depends on WSDL_LOCATION, so the default host must be reachable when this runs.
     */
    public SendSource() {
        super(WSDL_LOCATION, SERVICE);
    }

    public SendSource(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public SendSource(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public SendSource(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns SendSourcePortType
     */
    @WebEndpoint(name = "sendSourceHttpSoap11Endpoint")
    public SendSourcePortType getSendSourceHttpSoap11Endpoint() {
        // getPort throws WebServiceException if the WSDL has no port with this name.
        return super.getPort(SendSourceHttpSoap11Endpoint, SendSourcePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SendSourcePortType
     */
    @WebEndpoint(name = "sendSourceHttpSoap11Endpoint")
    public SendSourcePortType getSendSourceHttpSoap11Endpoint(WebServiceFeature... features) {
        // Features not passed keep their default values.
        return super.getPort(SendSourceHttpSoap11Endpoint, SendSourcePortType.class, features);
    }

    /**
     * 
     * @return
     *     returns SendSourcePortType
     */
    @WebEndpoint(name = "sendSourceHttpSoap12Endpoint")
    public SendSourcePortType getSendSourceHttpSoap12Endpoint() {
        return super.getPort(SendSourceHttpSoap12Endpoint, SendSourcePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SendSourcePortType
     */
    @WebEndpoint(name = "sendSourceHttpSoap12Endpoint")
    public SendSourcePortType getSendSourceHttpSoap12Endpoint(WebServiceFeature... features) {
        return super.getPort(SendSourceHttpSoap12Endpoint, SendSourcePortType.class, features);
    }

    /**
     * 
     * @return
     *     returns SendSourcePortType
     */
    @WebEndpoint(name = "sendSourceHttpEndpoint")
    public SendSourcePortType getSendSourceHttpEndpoint() {
        return super.getPort(SendSourceHttpEndpoint, SendSourcePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns SendSourcePortType
     */
    @WebEndpoint(name = "sendSourceHttpEndpoint")
    public SendSourcePortType getSendSourceHttpEndpoint(WebServiceFeature... features) {
        return super.getPort(SendSourceHttpEndpoint, SendSourcePortType.class, features);
    }

}
