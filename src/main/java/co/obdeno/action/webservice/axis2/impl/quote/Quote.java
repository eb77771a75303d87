package co.obdeno.action.webservice.axis2.impl.quote;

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
 * wsdlLocation here and the URL built in the static block are the same literal. Change both
 * together.
 */
@WebServiceClient(name = "quote", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", wsdlLocation = "http://service.example/services/quote?wsdl")
public class Quote
    extends Service
{

    /**
     * Null if the URL literal fails to parse. The no-argument and features-only constructors pass
     * it to Service as is.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://impl.axis2.webservice.action.obdeno.co", "quote");
    /**
     * Local parts must match port names in the WSDL. getPort with a name the WSDL lacks throws
     * WebServiceException.
     */
    public final static QName QuoteHttpSoap12Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "quoteHttpSoap12Endpoint");
    public final static QName QuoteHttpEndpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "quoteHttpEndpoint");
    public final static QName QuoteHttpSoap11Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "quoteHttpSoap11Endpoint");

    static {
        URL url = null;
        try {
            url = new URL("http://service.example/services/quote?wsdl");
        } catch (MalformedURLException e) {
            // Only logged at INFO, so class loading still succeeds and WSDL_LOCATION ends up null
            // instead of failing here.
            Logger.getLogger(Quote.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "http://service.example/services/quote?wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * These constructors use the caller's WSDL URL instead of WSDL_LOCATION. Only the ones taking
     * a serviceName replace SERVICE.
     */
    public Quote(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Quote(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public Quote() {
        super(WSDL_LOCATION, SERVICE);
    }

    public Quote(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public Quote(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public Quote(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns QuotePortType
     */
    @WebEndpoint(name = "quoteHttpSoap12Endpoint")
    public QuotePortType getQuoteHttpSoap12Endpoint() {
        // The three getter pairs differ only in the port QName passed to getPort. All of them
        // return the same QuotePortType interface.
        return super.getPort(QuoteHttpSoap12Endpoint, QuotePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns QuotePortType
     */
    @WebEndpoint(name = "quoteHttpSoap12Endpoint")
    public QuotePortType getQuoteHttpSoap12Endpoint(WebServiceFeature... features) {
        return super.getPort(QuoteHttpSoap12Endpoint, QuotePortType.class, features);
    }

    /**
     * 
     * @return
     *     returns QuotePortType
     */
    @WebEndpoint(name = "quoteHttpEndpoint")
    public QuotePortType getQuoteHttpEndpoint() {
        return super.getPort(QuoteHttpEndpoint, QuotePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns QuotePortType
     */
    @WebEndpoint(name = "quoteHttpEndpoint")
    public QuotePortType getQuoteHttpEndpoint(WebServiceFeature... features) {
        return super.getPort(QuoteHttpEndpoint, QuotePortType.class, features);
    }

    /**
     * 
     * @return
     *     returns QuotePortType
     */
    @WebEndpoint(name = "quoteHttpSoap11Endpoint")
    public QuotePortType getQuoteHttpSoap11Endpoint() {
        return super.getPort(QuoteHttpSoap11Endpoint, QuotePortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns QuotePortType
     */
    @WebEndpoint(name = "quoteHttpSoap11Endpoint")
    public QuotePortType getQuoteHttpSoap11Endpoint(WebServiceFeature... features) {
        return super.getPort(QuoteHttpSoap11Endpoint, QuotePortType.class, features);
    }

}
