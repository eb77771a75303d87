/*
 * Declares the remote operations of a SOAP service as a Java interface that JAX-WS turns into a
 * client proxy, which is obtained from the Common service class through one of its
 * getCommon...Endpoint methods. On each call the runtime wraps the argument in the named request
 * wrapper class and sends it with the given action URI. It then reads the return element of the
 * named response wrapper back into a String. The wrappers hold their values as JAXBElement
 * instances matching the element declarations in ObjectFactory.
 */
package co.obdeno.action.webservice.axis2.impl.common;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", name = "commonPortType")
@XmlSeeAlso({ObjectFactory.class})
public interface CommonPortType {

    // Sends jsonString inside an AddExceptionLog wrapper and returns the text of the return
    // element of AddExceptionLogResponse; the wrapper local names and action URIs must match the
    // service description, as the runtime uses them to build and read each message.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "addExceptionLog", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.common.AddExceptionLog")
    @WebMethod(action = "urn:addExceptionLog")
    @ResponseWrapper(localName = "addExceptionLogResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.common.AddExceptionLogResponse")
    @Action(input = "urn:addExceptionLog", output = "urn:addExceptionLogResponse")
    public java.lang.String addExceptionLog(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // Uses the same one-string-in, one-string-out shape as addExceptionLog, but with the GetMaxId
    // wrappers and the urn:getMaxId action.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getMaxId", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.common.GetMaxId")
    @WebMethod(action = "urn:getMaxId")
    @ResponseWrapper(localName = "getMaxIdResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.common.GetMaxIdResponse")
    @Action(input = "urn:getMaxId", output = "urn:getMaxIdResponse")
    public java.lang.String getMaxId(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // Takes no argument, which is why its GetVersionUpdating request wrapper declares no fields.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getVersionUpdating", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.common.GetVersionUpdating")
    @WebMethod(action = "urn:getVersionUpdating")
    @ResponseWrapper(localName = "getVersionUpdatingResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.common.GetVersionUpdatingResponse")
    @Action(input = "urn:getVersionUpdating", output = "urn:getVersionUpdatingResponse")
    public java.lang.String getVersionUpdating();

    // Returns a String, not a boolean: the text the service puts in the return element of
    // IsEmptyResponse is handed back as is.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "isEmpty", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.common.IsEmpty")
    @WebMethod(action = "urn:isEmpty")
    @ResponseWrapper(localName = "isEmptyResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.common.IsEmptyResponse")
    @Action(input = "urn:isEmpty", output = "urn:isEmptyResponse")
    public java.lang.String isEmpty(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The return element of SendVcodeResponse is optional in its schema, as it is for every
    // response wrapper here.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "sendVcode", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.common.SendVcode")
    @WebMethod(action = "urn:sendVcode")
    @ResponseWrapper(localName = "sendVcodeResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.common.SendVcodeResponse")
    @Action(input = "urn:sendVcode", output = "urn:sendVcodeResponse")
    public java.lang.String sendVcode(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );
}
