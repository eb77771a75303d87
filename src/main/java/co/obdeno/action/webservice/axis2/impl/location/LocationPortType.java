/*
 * Defines the SOAP contract for four operations: delete, get, addMobilePosLog and add. Each one
 * sends a single string element named jsonString and gets a single string back in an element named
 * return. A JAX-WS runtime builds a proxy for this interface when Location's getPort methods ask
 * for one. On each call the proxy puts the argument into the class named by RequestWrapper, sends
 * it under the action from WebMethod, and reads the result from the ResponseWrapper class. Every
 * element here uses one namespace, and ObjectFactory declares jsonString and return in that same
 * namespace, so the two must change together.
 */
package co.obdeno.action.webservice.axis2.impl.location;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and targetNamespace give the WSDL port type this interface binds to, and they have to
 * match the service's WSDL. Location asks for ports of this interface in that same namespace.
 */
@WebService(name = "locationPortType", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
@XmlSeeAlso({
    // Listing ObjectFactory makes JAXB load its element declarations. The wrapper classes hold
    // jsonString and return as JAXBElement references, and these resolve only through
    // ObjectFactory's per-class scoped declarations.
    ObjectFactory.class
})
public interface LocationPortType {


    /**
     * 
     * @param jsonString
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:delete")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "delete", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.location.Delete")
    @Action(input = "urn:delete", output = "urn:deleteResponse")
    @ResponseWrapper(localName = "deleteResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.location.DeleteResponse")
    public String delete(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

    /**
     * 
     * @param jsonString
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:get")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "get", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.location.Get")
    @Action(input = "urn:get", output = "urn:getResponse")
    @ResponseWrapper(localName = "getResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.location.GetResponse")
    public String get(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

    /**
     * 
     * @param jsonString
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:addMobilePosLog")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "addMobilePosLog", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.location.AddMobilePosLog")
    @Action(input = "urn:addMobilePosLog", output = "urn:addMobilePosLogResponse")
    @ResponseWrapper(localName = "addMobilePosLogResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.location.AddMobilePosLogResponse")
    public String addMobilePosLog(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

    /**
     * 
     * @param jsonString
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:add")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "add", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.location.Add")
    @Action(input = "urn:add", output = "urn:addResponse")
    @ResponseWrapper(localName = "addResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.location.AddResponse")
    public String add(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

}
