/*
 * Declares the client-side contract of the quote SOAP service, with three operations: getByID, get
 * and add. Each takes a single jsonString and returns a plain String. Quote's
 * getQuoteHttp…Endpoint methods return proxies that implement this interface, one per binding. The
 * proxy wraps each call in the named request class and unwraps the "return" string from the
 * matching response class. No operation declares a checked fault, so a SOAP fault from the service
 * reaches the caller as a runtime SOAPFaultException rather than a typed exception.
 */
package co.obdeno.action.webservice.axis2.impl.quote;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Must match the WSDL port type "quotePortType" and its namespace. The request actions are
 * "urn:getByID", "urn:get" and "urn:add", and each response action is the request action plus
 * "Response".
 */
@WebService(name = "quotePortType", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
@XmlSeeAlso({
    // Brings the quote ObjectFactory into the JAXB context. Without it, the @XmlElementRef
    // "return" fields of AddResponse, GetResponse and GetByIDResponse would have no element
    // declaration to resolve against.
    ObjectFactory.class
})
public interface QuotePortType {

    /**
     * 
     * @param jsonString
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "getByID", action = "urn:getByID")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getByID", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.quote.GetByID")
    @ResponseWrapper(localName = "getByIDResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.quote.GetByIDResponse")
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
    @WebMethod(operationName = "get", action = "urn:get")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "get", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.quote.Get")
    @ResponseWrapper(localName = "getResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.quote.GetResponse")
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
    @WebMethod(operationName = "add", action = "urn:add")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "add", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.quote.Add")
    @ResponseWrapper(localName = "addResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.quote.AddResponse")
    @Action(input = "urn:add", output = "urn:addResponse")
    public String add(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

}
