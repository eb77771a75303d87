package co.obdeno.action.webservice.axis2.impl.user;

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
 * Keep this address in step with the one in the static block. The constructors without a URL use
 * only WSDL_LOCATION.
 */
@WebServiceClient(name = "user", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", wsdlLocation = "http://service.example/services/user?wsdl")
public class User
    extends Service
{

    /**
     * This is null if the address in the static block could not be parsed.
     */
    public final static URL WSDL_LOCATION;
    /**
     * This must match the service name and namespace declared in the WSDL, or building the Service
     * fails.
     */
    public final static QName SERVICE = new QName("http://impl.axis2.webservice.action.obdeno.co", "user");
    /**
     * These are the port names passed to getPort. Each must match a port of this service in the
     * WSDL.
     */
    public final static QName UserHttpSoap12Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "userHttpSoap12Endpoint");
    public final static QName UserHttpEndpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "userHttpEndpoint");
    public final static QName UserHttpSoap11Endpoint = new QName("http://impl.axis2.webservice.action.obdeno.co", "userHttpSoap11Endpoint");
    static {
        URL url = null;
        try {
            url = new URL("http://service.example/services/user?wsdl");
        } catch (MalformedURLException e) {
            // A parse failure is only logged at INFO and class loading goes on, so WSDL_LOCATION
            // is left null.
            Logger.getLogger(User.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "http://service.example/services/user?wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * This uses the given WSDL with the default SERVICE name, for example a local copy instead of
     * the remote address.
     */
    public User(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * serviceName must name a service in the given WSDL.
     */
    public User(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * This reads the WSDL from WSDL_LOCATION, so that address must be reachable when it runs.
     */
    public User() {
        super(WSDL_LOCATION, SERVICE);
    }

    public User(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public User(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public User(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns UserPortType
     */
    @WebEndpoint(name = "userHttpSoap12Endpoint")
    public UserPortType getUserHttpSoap12Endpoint() {
        // Each getter returns a UserPortType proxy for a different port of the same service.
        return (UserPortType)super.getPort(UserHttpSoap12Endpoint, UserPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns UserPortType
     */
    @WebEndpoint(name = "userHttpSoap12Endpoint")
    public UserPortType getUserHttpSoap12Endpoint(WebServiceFeature... features) {
        return (UserPortType)super.getPort(UserHttpSoap12Endpoint, UserPortType.class, features);
    }

    /**
     * 
     * @return
     *     returns UserPortType
     */
    @WebEndpoint(name = "userHttpEndpoint")
    public UserPortType getUserHttpEndpoint() {
        return (UserPortType)super.getPort(UserHttpEndpoint, UserPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns UserPortType
     */
    @WebEndpoint(name = "userHttpEndpoint")
    public UserPortType getUserHttpEndpoint(WebServiceFeature... features) {
        return (UserPortType)super.getPort(UserHttpEndpoint, UserPortType.class, features);
    }

    /**
     * 
     * @return
     *     returns UserPortType
     */
    @WebEndpoint(name = "userHttpSoap11Endpoint")
    public UserPortType getUserHttpSoap11Endpoint() {
        return (UserPortType)super.getPort(UserHttpSoap11Endpoint, UserPortType.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns UserPortType
     */
    @WebEndpoint(name = "userHttpSoap11Endpoint")
    public UserPortType getUserHttpSoap11Endpoint(WebServiceFeature... features) {
        return (UserPortType)super.getPort(UserHttpSoap11Endpoint, UserPortType.class, features);
    }

}
