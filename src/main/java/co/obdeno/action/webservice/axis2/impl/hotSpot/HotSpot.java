package co.obdeno.action.webservice.axis2.impl.hotSpot;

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
 * Service entry point. Its name and targetNamespace must match the WSDL service element, since
 * SERVICE below is built from the same two values.
 */
@WebServiceClient(name = "hotSpot", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", wsdlLocation = "http://newsservice.example/services/hotSpot?wsdl")
public class HotSpot
    extends Service
{

    /**
     * Default WSDL location. It is null when the URL in the static block cannot be parsed.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://impl.axis2.webservice.action.obdeno.co", "hotSpot");
    /**
     * There is one port QName per binding (SOAP 1.1, plain HTTP, SOAP 1.2). Each getter passes its
     * own name to getPort, and all of them return the same HotSpotPortType interface.
     */
    public final static QName HotSpotHttpSoap11Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "hotSpotHttpSoap11Endpoint");
    public final static QName HotSpotHttpEndpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "hotSpotHttpEndpoint");
    public final static QName HotSpotHttpSoap12Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "hotSpotHttpSoap12Endpoint");
    static {
        URL url = null;
        // A parse failure is only logged at INFO and swallowed, so loading the class never fails
        // here. WSDL_LOCATION is then assigned null.
        try {
            url = new URL("http://newsservice.example/services/hotSpot?wsdl");
        } catch (MalformedURLException e) {
            Logger.getLogger(HotSpot.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "http://newsservice.example/services/hotSpot?wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Takes a caller-supplied WSDL URL but keeps the fixed SERVICE name, so that WSDL must declare
     * the same service.
     */
    public HotSpot(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public HotSpot(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * The no-argument and features-only constructors both use WSDL_LOCATION. They therefore pass
     * null when the default URL failed to parse.
     */
    public HotSpot() {
        super(WSDL_LOCATION, SERVICE);
    }

    public HotSpot(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public HotSpot(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public HotSpot(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     返回 HotSpotPortType
     */
    @WebEndpoint(name = "hotSpotHttpSoap11Endpoint")
    public HotSpotPortType getHotSpotHttpSoap11Endpoint() {
        return super.getPort(HotSpotHttpSoap11Endpoint, HotSpotPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     返回 HotSpotPortType
     */
    @WebEndpoint(name = "hotSpotHttpSoap11Endpoint")
    public HotSpotPortType getHotSpotHttpSoap11Endpoint(WebServiceFeature... features) {
        return super.getPort(HotSpotHttpSoap11Endpoint, HotSpotPortType.class, features);
    }

    /**
     * 
     * @return
     *     返回 HotSpotPortType
     */
    @WebEndpoint(name = "hotSpotHttpEndpoint")
    public HotSpotPortType getHotSpotHttpEndpoint() {
        return super.getPort(HotSpotHttpEndpoint, HotSpotPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     返回 HotSpotPortType
     */
    @WebEndpoint(name = "hotSpotHttpEndpoint")
    public HotSpotPortType getHotSpotHttpEndpoint(WebServiceFeature... features) {
        return super.getPort(HotSpotHttpEndpoint, HotSpotPortType.class, features);
    }

    /**
     * 
     * @return
     *     返回 HotSpotPortType
     */
    @WebEndpoint(name = "hotSpotHttpSoap12Endpoint")
    public HotSpotPortType getHotSpotHttpSoap12Endpoint() {
        return super.getPort(HotSpotHttpSoap12Endpoint, HotSpotPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     返回 HotSpotPortType
     */
    @WebEndpoint(name = "hotSpotHttpSoap12Endpoint")
    public HotSpotPortType getHotSpotHttpSoap12Endpoint(WebServiceFeature... features) {
        return super.getPort(HotSpotHttpSoap12Endpoint, HotSpotPortType.class, features);
    }

}
