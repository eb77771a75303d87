/*
 * Declares the JAX-WS service contract for five operations: get, getByID, add, update and delete.
 * Each takes one string parameter named jsonString and returns one string. Every operation uses
 * document/literal wrapped style. The SOAP body element named by @RequestWrapper is bound to a
 * wrapper class, and its jsonString element is unwrapped into the method argument. The result goes
 * into the return element of the class named by @ResponseWrapper. @Action fixes the WS-Addressing
 * input and output action URIs, each matching its @WebMethod action. The wrapper instances and
 * their JAXBElement values come from ObjectFactory.
 */
package co.obdeno.action.webservice.axis2.impl.car;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://impl.axis2.webservice.action.example", name = "carPortType")
@XmlSeeAlso({ObjectFactory.class})
public interface CarPortType {

    // The className values are plain strings resolved at runtime. Renaming or moving Get or
    // GetResponse therefore compiles cleanly and only fails when the service binding is built.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.example")
    @RequestWrapper(localName = "get", targetNamespace = "http://impl.axis2.webservice.action.example", className = "co.obdeno.action.webservice.axis2.impl.car.Get")
    @WebMethod(action = "urn:get")
    @ResponseWrapper(localName = "getResponse", targetNamespace = "http://impl.axis2.webservice.action.example", className = "co.obdeno.action.webservice.axis2.impl.car.GetResponse")
    @Action(input = "urn:get", output = "urn:getResponse")
    public java.lang.String get(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.example")
        java.lang.String jsonString
    );

    // getByID uses the same parameter and result element names as get. Only the wrapper local
    // names and action URIs tell the two operations apart, so those must stay distinct from every
    // other operation's.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.example")
    @RequestWrapper(localName = "getByID", targetNamespace = "http://impl.axis2.webservice.action.example", className = "co.obdeno.action.webservice.axis2.impl.car.GetByID")
    @WebMethod(action = "urn:getByID")
    @ResponseWrapper(localName = "getByIDResponse", targetNamespace = "http://impl.axis2.webservice.action.example", className = "co.obdeno.action.webservice.axis2.impl.car.GetByIDResponse")
    @Action(input = "urn:getByID", output = "urn:getByIDResponse")
    public java.lang.String getByID(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.example")
        java.lang.String jsonString
    );

    // The add result travels in the return element of AddResponse. That field is declared with
    // required=false, so the schema lets the element be left out.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.example")
    @RequestWrapper(localName = "add", targetNamespace = "http://impl.axis2.webservice.action.example", className = "co.obdeno.action.webservice.axis2.impl.car.Add")
    @WebMethod(action = "urn:add")
    @ResponseWrapper(localName = "addResponse", targetNamespace = "http://impl.axis2.webservice.action.example", className = "co.obdeno.action.webservice.axis2.impl.car.AddResponse")
    @Action(input = "urn:add", output = "urn:addResponse")
    public java.lang.String add(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.example")
        java.lang.String jsonString
    );

    // update follows the same pattern as the others: an Update wrapper around jsonString in, and
    // an UpdateResponse wrapper around return out.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.example")
    @RequestWrapper(localName = "update", targetNamespace = "http://impl.axis2.webservice.action.example", className = "co.obdeno.action.webservice.axis2.impl.car.Update")
    @WebMethod(action = "urn:update")
    @ResponseWrapper(localName = "updateResponse", targetNamespace = "http://impl.axis2.webservice.action.example", className = "co.obdeno.action.webservice.axis2.impl.car.UpdateResponse")
    @Action(input = "urn:update", output = "urn:updateResponse")
    public java.lang.String update(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.example")
        java.lang.String jsonString
    );

    // delete maps to the Delete and DeleteResponse wrappers. Delete's jsonString element reference
    // has the same name and namespace as the @WebParam here.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.example")
    @RequestWrapper(localName = "delete", targetNamespace = "http://impl.axis2.webservice.action.example", className = "co.obdeno.action.webservice.axis2.impl.car.Delete")
    @WebMethod(action = "urn:delete")
    @ResponseWrapper(localName = "deleteResponse", targetNamespace = "http://impl.axis2.webservice.action.example", className = "co.obdeno.action.webservice.axis2.impl.car.DeleteResponse")
    @Action(input = "urn:delete", output = "urn:deleteResponse")
    public java.lang.String delete(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.example")
        java.lang.String jsonString
    );
}
