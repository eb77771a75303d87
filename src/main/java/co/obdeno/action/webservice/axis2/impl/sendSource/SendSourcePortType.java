/*
 * Declares the JAX-WS endpoint interface for the sendSource SOAP service, with five operations
 * (delete, get, getByID, add and update), each taking one string and returning one string. On each
 * call, the runtime puts the argument into the named request wrapper class as its jsonString
 * element and sends it with the given SOAP action. It then unwraps the return element of the
 * matching response wrapper into the method's result. Callers get an implementation from the
 * getPort methods of SendSource rather than writing one. The interface keeps no state, so each
 * call stands alone.
 */
package co.obdeno.action.webservice.axis2.impl.sendSource;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Port type of the sendSource web service.
 * 
 */
@WebService(name = "sendSourcePortType", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
@XmlSeeAlso({
    // Listing ObjectFactory makes the JAXB context built for this interface also read its
    // @XmlElementDecl methods. The wrapper classes hold their jsonString and return fields as
    // JAXBElement references, so without these declarations the runtime would have no element
    // mapping for those fields in this namespace. Each declaration is scoped to a single wrapper
    // class, so the shared names "return" and "jsonString" resolve separately for every wrapper.
    ObjectFactory.class
})
public interface SendSourcePortType {


    /**
     * 
     * @param jsonString
     * @return
     *     returns java.lang.String
     */
    @WebMethod(action = "urn:delete")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "delete", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.sendSource.Delete")
    @Action(input = "urn:delete", output = "urn:deleteResponse")
    @ResponseWrapper(localName = "deleteResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.sendSource.DeleteResponse")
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
    @RequestWrapper(localName = "get", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.sendSource.Get")
    @Action(input = "urn:get", output = "urn:getResponse")
    @ResponseWrapper(localName = "getResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.sendSource.GetResponse")
    public String get(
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
    @RequestWrapper(localName = "getByID", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.sendSource.GetByID")
    @Action(input = "urn:getByID", output = "urn:getByIDResponse")
    @ResponseWrapper(localName = "getByIDResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.sendSource.GetByIDResponse")
    public String getByID(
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
    @RequestWrapper(localName = "add", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.sendSource.Add")
    @Action(input = "urn:add", output = "urn:addResponse")
    @ResponseWrapper(localName = "addResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.sendSource.AddResponse")
    public String add(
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
    @RequestWrapper(localName = "update", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.sendSource.Update")
    @Action(input = "urn:update", output = "urn:updateResponse")
    @ResponseWrapper(localName = "updateResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.sendSource.UpdateResponse")
    public String update(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

}
