package co.obdeno.action.webservice.axis2.impl.common;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * wsdlLocation here is only metadata. The URL the default constructors actually load is
 * WSDL_LOCATION, built from the same literal, so both strings must be changed together.
 */
@WebServiceClient(name = "common", 
                  wsdlLocation = "http://service.example/services/common?wsdl",
                  targetNamespace = "http://impl.axis2.webservice.action.obdeno.co") 
public class Common extends Service {

    /**
     * This is null when the literal is not a valid URL. The error is only logged at INFO, so the
     * no-argument and features-only constructors then pass a null WSDL location to Service.
     */
    public final static URL WSDL_LOCATION;

    /**
     * These local names must equal the service and port names in the WSDL. Otherwise construction
     * or getPort cannot find them. All four share the service namespace.
     */
    public final static QName SERVICE = new QName("http://impl.axis2.webservice.action.obdeno.co", "common");
    public final static QName CommonHttpSoap12Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "commonHttpSoap12Endpoint");
    public final static QName CommonHttpSoap11Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "commonHttpSoap11Endpoint");
    public final static QName CommonHttpEndpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "commonHttpEndpoint");
    static {
        // The value goes through a local so the final static field is assigned exactly once, on
        // both the success path and the exception path.
        URL url = null;
        try {
            url = new URL("http://service.example/services/common?wsdl");
        } catch (MalformedURLException e) {
            java.util.logging.Logger.getLogger(Common.class.getName())
                .log(java.util.logging.Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "http://service.example/services/common?wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Use an overload that takes a URL to load the WSDL from somewhere other than the built-in
     * default.
     */
    public Common(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Common(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Common() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public Common(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public Common(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public Common(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }




    /**
     *
     * @return
     *     returns CommonPortType
     */
    @WebEndpoint(name = "commonHttpSoap12Endpoint")
    public CommonPortType getCommonHttpSoap12Endpoint() {
        // All three getters return the same CommonPortType. They differ only in the WSDL port
        // used: SOAP 1.2, SOAP 1.1 or the plain HTTP binding.
        return super.getPort(CommonHttpSoap12Endpoint, CommonPortType.class);
    }

    /**
     *
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.
     *            Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CommonPortType
     */
    @WebEndpoint(name = "commonHttpSoap12Endpoint")
    public CommonPortType getCommonHttpSoap12Endpoint(WebServiceFeature... features) {
        return super.getPort(CommonHttpSoap12Endpoint, CommonPortType.class, features);
    }


    /**
     *
     * @return
     *     returns CommonPortType
     */
    @WebEndpoint(name = "commonHttpSoap11Endpoint")
    public CommonPortType getCommonHttpSoap11Endpoint() {
        return super.getPort(CommonHttpSoap11Endpoint, CommonPortType.class);
    }

    /**
     *
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.
     *            Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CommonPortType
     */
    @WebEndpoint(name = "commonHttpSoap11Endpoint")
    public CommonPortType getCommonHttpSoap11Endpoint(WebServiceFeature... features) {
        return super.getPort(CommonHttpSoap11Endpoint, CommonPortType.class, features);
    }


    /**
     *
     * @return
     *     returns CommonPortType
     */
    @WebEndpoint(name = "commonHttpEndpoint")
    public CommonPortType getCommonHttpEndpoint() {
        return super.getPort(CommonHttpEndpoint, CommonPortType.class);
    }

    /**
     *
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.
     *            Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns CommonPortType
     */
    @WebEndpoint(name = "commonHttpEndpoint")
    public CommonPortType getCommonHttpEndpoint(WebServiceFeature... features) {
        return super.getPort(CommonHttpEndpoint, CommonPortType.class, features);
    }

}
