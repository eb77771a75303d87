/*
 * Declares the six remote operations: getLines, get, add, getByID, update and delete. Each takes
 * one JSON text and returns one string. JAX-WS builds a proxy from this interface through the port
 * getters of BoutiqueLine. On each call the proxy wraps the argument in the request class named by
 * RequestWrapper and sends it with the SOAP action from WebMethod. It then unwraps the return
 * element of the matching ResponseWrapper class into the String result. The interface treats the
 * JSON purely as text: its structure is whatever the service defines, and nothing in these
 * signatures checks it.
 */
package co.obdeno.action.webservice.axis2.impl.boutiqueLine;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and targetNamespace must match the port type in the WSDL for getPort to bind this
 * interface. Each RequestWrapper and ResponseWrapper names its class in this package by its fully
 * qualified name in a string. Renaming or moving one of those classes therefore breaks the binding
 * at runtime, not at compile time. The Action input and output values pair each request with its
 * reply, for example urn:add with urn:addResponse. The operations differ only in these names; each
 * one's parameter and result element are called jsonString and return.
 */
@WebService(name = "boutiqueLinePortType", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
@XmlSeeAlso({
    // XmlSeeAlso adds ObjectFactory to the JAXB context. That makes its scoped declarations of
    // jsonString and return available, and the JAXBElement fields in the wrapper classes are bound
    // through those declarations.
    ObjectFactory.class
})
public interface BoutiqueLinePortType {


    /**
     * 
     * @param jsonString
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getLines")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getLines", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueLine.GetLines")
    @ResponseWrapper(localName = "getLinesResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueLine.GetLinesResponse")
    @Action(input = "urn:getLines", output = "urn:getLinesResponse")
    public String getLines(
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
    @RequestWrapper(localName = "get", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueLine.Get")
    @ResponseWrapper(localName = "getResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueLine.GetResponse")
    @Action(input = "urn:get", output = "urn:getResponse")
    public String get(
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
    @RequestWrapper(localName = "add", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueLine.Add")
    @ResponseWrapper(localName = "addResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueLine.AddResponse")
    @Action(input = "urn:add", output = "urn:addResponse")
    public String add(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

    /**
     * 
     * @param jsonString
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:getByID")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getByID", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueLine.GetByID")
    @ResponseWrapper(localName = "getByIDResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueLine.GetByIDResponse")
    @Action(input = "urn:getByID", output = "urn:getByIDResponse")
    public String getByID(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

    /**
     * 
     * @param jsonString
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:update")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "update", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueLine.Update")
    @ResponseWrapper(localName = "updateResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueLine.UpdateResponse")
    @Action(input = "urn:update", output = "urn:updateResponse")
    public String update(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

    /**
     * 
     * @param jsonString
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:delete")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "delete", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueLine.Delete")
    @ResponseWrapper(localName = "deleteResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueLine.DeleteResponse")
    @Action(input = "urn:delete", output = "urn:deleteResponse")
    public String delete(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

}
