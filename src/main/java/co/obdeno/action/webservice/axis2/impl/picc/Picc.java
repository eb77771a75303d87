package co.obdeno.action.webservice.axis2.impl.picc;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * This annotation value is only metadata. The runtime default comes from WSDL_LOCATION, built from
 * the same string below, so the two must change together.
 */
@WebServiceClient(name = "picc", 
                  wsdlLocation = "http://webservice.example/services/picc?wsdl",
                  targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
public class Picc
    extends Service
{

    /**
     * Stays null if the URL fails to parse. The failure is only logged at INFO, and the no-arg and
     * features-only constructors then pass null to Service.
     */
    public static final URL WSDL_LOCATION;
    public static final QName SERVICE = new QName("http://impl.axis2.webservice.action.obdeno.co", "picc");
    /**
     * The local parts must match port names in the WSDL, because getPort looks ports up by these
     * QNames.
     */
    public static final QName PiccHttpEndpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "piccHttpEndpoint");
    public static final QName PiccHttpSoap12Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "piccHttpSoap12Endpoint");
    public static final QName PiccHttpSoap11Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "piccHttpSoap11Endpoint");
    
    static {
        // Assigned through a local so the static final field is set exactly once, whether or not
        // parsing succeeds.
        URL url = null;
        try {
            url = new URL("http://webservice.example/services/picc?wsdl");
        } catch (MalformedURLException e) {
            java.util.logging.Logger.getLogger(Picc.class.getName()).log(
                java.util.logging.Level.INFO, 
                "Can not initialize the default wsdl from {0}", "http://webservice.example/services/picc?wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Passing a different WSDL URL points the client elsewhere without touching the constants.
     */
    public Picc(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Picc(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Service reads the WSDL during construction, so WSDL_LOCATION must be reachable at this
     * point.
     */
    public Picc() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public Picc(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public Picc(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public Picc(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    

    /**
     * 
     * @return
     *     returns PiccPortType
     */
    @WebEndpoint(name = "piccHttpEndpoint")
    public PiccPortType getPiccHttpEndpoint() {
        // All three getters return PiccPortType. They differ only in which WSDL port, and
        // therefore which binding, is used.
        return super.getPort(PiccHttpEndpoint, PiccPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PiccPortType
     */
    @WebEndpoint(name = "piccHttpEndpoint")
    public PiccPortType getPiccHttpEndpoint(WebServiceFeature... features) {
        return super.getPort(PiccHttpEndpoint, PiccPortType.class, features);
    }


    /**
     * 
     * @return
     *     returns PiccPortType
     */
    @WebEndpoint(name = "piccHttpSoap12Endpoint")
    public PiccPortType getPiccHttpSoap12Endpoint() {
        return super.getPort(PiccHttpSoap12Endpoint, PiccPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PiccPortType
     */
    @WebEndpoint(name = "piccHttpSoap12Endpoint")
    public PiccPortType getPiccHttpSoap12Endpoint(WebServiceFeature... features) {
        return super.getPort(PiccHttpSoap12Endpoint, PiccPortType.class, features);
    }


    /**
     * 
     * @return
     *     returns PiccPortType
     */
    @WebEndpoint(name = "piccHttpSoap11Endpoint")
    public PiccPortType getPiccHttpSoap11Endpoint() {
        return super.getPort(PiccHttpSoap11Endpoint, PiccPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PiccPortType
     */
    @WebEndpoint(name = "piccHttpSoap11Endpoint")
    public PiccPortType getPiccHttpSoap11Endpoint(WebServiceFeature... features) {
        return super.getPort(PiccHttpSoap11Endpoint, PiccPortType.class, features);
    }

}
