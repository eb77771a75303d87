/*
 * Declares the client-side contract for four price-index SOAP operations. Each operation takes one
 * string parameter, jsonString, which is carried inside a request wrapper element. Each returns
 * this package's own Serializable class, not java.io.Serializable, because that class is not
 * imported. A proxy implementing this interface marshals each call through JAXB into the named
 * wrapper classes. It tags the request and response with the "urn:" action URIs given in @Action.
 * A SOAP fault that matches the declared fault is raised to the caller as
 * PriceIndexException_Exception.
 */
package co.obdeno.action.webservice.axis2.impl.priceIndex;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and targetNamespace must equal the WSDL port type's name and namespace. Every request
 * and response wrapper element, and the "return" and "jsonString" elements, is qualified by this
 * same namespace. Changing it on one side only would leave the service unable to match the
 * incoming element QNames to an operation. Each operation's fault action is built as "urn:" plus
 * the operation name plus "priceIndexException", for example "urn:getCityListpriceIndexException".
 */
@WebService(name = "priceIndexPortType", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
@XmlSeeAlso({
    // Pulls this package's ObjectFactory into the JAXB context built for the proxy. Its wrapper
    // classes and element declarations are then known when calls are marshalled and responses are
    // unmarshalled. Without it, elements the factory declares would have no binding, and reading a
    // response that refers to them could fail.
    ObjectFactory.class
})
public interface PriceIndexPortType {


    /**
     * 
     * @param jsonString
     * @return
     *     returns co.obdeno.action.webservice.axis2.impl.priceIndex.Serializable
     * @throws PriceIndexException_Exception
     */
    @WebMethod(operationName = "getCarTypeList", action = "urn:getCarTypeList")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getCarTypeList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.priceIndex.GetCarTypeList")
    @ResponseWrapper(localName = "getCarTypeListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.priceIndex.GetCarTypeListResponse")
    @Action(input = "urn:getCarTypeList", output = "urn:getCarTypeListResponse", fault = {
        @FaultAction(className = PriceIndexException_Exception.class, value = "urn:getCarTypeListpriceIndexException")
    })
    public Serializable getCarTypeList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString)
        throws PriceIndexException_Exception
    ;

    /**
     * 
     * @param jsonString
     * @return
     *     returns co.obdeno.action.webservice.axis2.impl.priceIndex.Serializable
     * @throws PriceIndexException_Exception
     */
    @WebMethod(operationName = "getCityList", action = "urn:getCityList")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getCityList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.priceIndex.GetCityList")
    @ResponseWrapper(localName = "getCityListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.priceIndex.GetCityListResponse")
    @Action(input = "urn:getCityList", output = "urn:getCityListResponse", fault = {
        @FaultAction(className = PriceIndexException_Exception.class, value = "urn:getCityListpriceIndexException")
    })
    public Serializable getCityList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString)
        throws PriceIndexException_Exception
    ;

    /**
     * 
     * @param jsonString
     * @return
     *     returns co.obdeno.action.webservice.axis2.impl.priceIndex.Serializable
     * @throws PriceIndexException_Exception
     */
    @WebMethod(operationName = "getBargainingList", action = "urn:getBargainingList")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getBargainingList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.priceIndex.GetBargainingList")
    @ResponseWrapper(localName = "getBargainingListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.priceIndex.GetBargainingListResponse")
    @Action(input = "urn:getBargainingList", output = "urn:getBargainingListResponse", fault = {
        @FaultAction(className = PriceIndexException_Exception.class, value = "urn:getBargainingListpriceIndexException")
    })
    public Serializable getBargainingList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString)
        throws PriceIndexException_Exception
    ;

    /**
     * 
     * @param jsonString
     * @return
     *     returns co.obdeno.action.webservice.axis2.impl.priceIndex.Serializable
     * @throws PriceIndexException_Exception
     */
    @WebMethod(operationName = "getReportingPeriodList", action = "urn:getReportingPeriodList")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getReportingPeriodList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.priceIndex.GetReportingPeriodList")
    @ResponseWrapper(localName = "getReportingPeriodListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.priceIndex.GetReportingPeriodListResponse")
    @Action(input = "urn:getReportingPeriodList", output = "urn:getReportingPeriodListResponse", fault = {
        @FaultAction(className = PriceIndexException_Exception.class, value = "urn:getReportingPeriodListpriceIndexException")
    })
    public Serializable getReportingPeriodList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString)
        throws PriceIndexException_Exception
    ;

}
