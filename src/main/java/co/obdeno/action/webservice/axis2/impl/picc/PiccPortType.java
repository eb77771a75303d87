/*
 * Defines the SOAP port that Picc's getPort methods return as a proxy, so callers invoke add,
 * getByID and get as plain Java methods. Each operation sends one jsonString element and reads
 * back one string from a return element, both in the same namespace, wrapped by the request and
 * response classes named in its annotations.
 */
package co.obdeno.action.webservice.axis2.impl.picc;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", name = "piccPortType")
@XmlSeeAlso({
    // Listing the factory adds its element declarations to the JAXB context; the response wrappers
    // need them because their return field is a JAXBElement bound by element reference.
    ObjectFactory.class
})
public interface PiccPortType {


    // The action URIs pair the request with its response: urn:add in, urn:addResponse out.
    @WebMethod(action = "urn:add")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "add", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.picc.Add")
    @Action(input = "urn:add", output = "urn:addResponse")
    @ResponseWrapper(localName = "addResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.picc.AddResponse")
    public String add(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

    // Same single-string shape as add, routed by the urn:getByID action.
    @WebMethod(action = "urn:getByID")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getByID", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.picc.GetByID")
    @Action(input = "urn:getByID", output = "urn:getByIDResponse")
    @ResponseWrapper(localName = "getByIDResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.picc.GetByIDResponse")    
    public String getByID(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

    // Same single-string shape again, routed by the urn:get action.
    @WebMethod(action = "urn:get")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "get", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.picc.Get")
    @Action(input = "urn:get", output = "urn:getResponse")
    @ResponseWrapper(localName = "getResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.picc.GetResponse")    
    public String get(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

}
