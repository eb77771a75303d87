package co.obdeno.action.webservice.axis2.impl.priceIndex;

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
 * This is the client for the priceIndex service. The target namespace here must be the same one
 * used by SERVICE and the endpoint QNames below.
 */
@WebServiceClient(name = "priceIndex", 
                  targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", 
                  wsdlLocation = "http://service.example/services/priceIndex?wsdl")
public class PriceIndex extends Service {

    /**
     * This stays null when the default WSDL address cannot be parsed. That failure is only logged
     * at INFO, so the constructors that rely on it then pass null to Service.
     */
    public final static URL WSDL_LOCATION;

    /**
     * The no-argument, features-only and URL-only constructors use this service name.
     */
    public final static QName SERVICE = new QName("http://impl.axis2.webservice.action.obdeno.co", "priceIndex");
    /**
     * The three endpoint names select different ports by name, but every one of them yields the
     * same PriceIndexPortType.
     */
    public final static QName PriceIndexHttpEndpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "priceIndexHttpEndpoint");
    public final static QName PriceIndexHttpSoap12Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "priceIndexHttpSoap12Endpoint");
    public final static QName PriceIndexHttpSoap11Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "priceIndexHttpSoap11Endpoint");
    static {
        // A final static field may be assigned only once, so the try fills a local variable and
        // the single assignment follows the catch.
        URL url = null;
        try {
            url = new URL("http://service.example/services/priceIndex?wsdl");
        } catch (MalformedURLException e) {
            Logger.getLogger(PriceIndex.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "http://service.example/services/priceIndex?wsdl");
        }
        WSDL_LOCATION = url;
    }

    public PriceIndex(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public PriceIndex(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * This depends on WSDL_LOCATION. See the static initializer for when that field is null.
     */
    public PriceIndex() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public PriceIndex(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public PriceIndex(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public PriceIndex(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }




    /**
     *
     * @return
     *     returns PriceIndexPortType
     */
    @WebEndpoint(name = "priceIndexHttpEndpoint")
    public PriceIndexPortType getPriceIndexHttpEndpoint() {
        // Each call asks Service.getPort for a proxy bound to the port named
        // priceIndexHttpEndpoint.
        return super.getPort(PriceIndexHttpEndpoint, PriceIndexPortType.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PriceIndexPortType
     */
    @WebEndpoint(name = "priceIndexHttpEndpoint")
    public PriceIndexPortType getPriceIndexHttpEndpoint(WebServiceFeature... features) {
        return super.getPort(PriceIndexHttpEndpoint, PriceIndexPortType.class, features);
    }


    /**
     *
     * @return
     *     returns PriceIndexPortType
     */
    @WebEndpoint(name = "priceIndexHttpSoap12Endpoint")
    public PriceIndexPortType getPriceIndexHttpSoap12Endpoint() {
        return super.getPort(PriceIndexHttpSoap12Endpoint, PriceIndexPortType.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PriceIndexPortType
     */
    @WebEndpoint(name = "priceIndexHttpSoap12Endpoint")
    public PriceIndexPortType getPriceIndexHttpSoap12Endpoint(WebServiceFeature... features) {
        return super.getPort(PriceIndexHttpSoap12Endpoint, PriceIndexPortType.class, features);
    }


    /**
     *
     * @return
     *     returns PriceIndexPortType
     */
    @WebEndpoint(name = "priceIndexHttpSoap11Endpoint")
    public PriceIndexPortType getPriceIndexHttpSoap11Endpoint() {
        return super.getPort(PriceIndexHttpSoap11Endpoint, PriceIndexPortType.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns PriceIndexPortType
     */
    @WebEndpoint(name = "priceIndexHttpSoap11Endpoint")
    public PriceIndexPortType getPriceIndexHttpSoap11Endpoint(WebServiceFeature... features) {
        return super.getPort(PriceIndexHttpSoap11Endpoint, PriceIndexPortType.class, features);
    }

}
