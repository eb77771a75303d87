/*
 * Service endpoint interface for the hotSpot SOAP service. A JAX-WS proxy implementing it,
 * obtained from the HotSpot service's port getters, turns each method call into a SOAP request.
 * Both operations take one string parameter named jsonString and return one string. The proxy
 * wraps the argument in GetNews or GetNewsById, sends it with the urn: action given by @WebMethod
 * and @Action, and unwraps the return element from GetNewsResponse or GetNewsByIdResponse. The
 * interface holds no state, so its calls may be made in any order.
 */
package co.obdeno.action.webservice.axis2.impl.hotSpot;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "hotSpotPortType", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
@XmlSeeAlso({
    // Listing ObjectFactory makes JAXB load its element declarations, which the wrapper classes'
    // @XmlElementRef fields need in order to resolve jsonString and return.
    ObjectFactory.class
})
public interface HotSpotPortType {


    /**
     * 
     * @param jsonString
     * @return
     *     返回 java.lang.String
     */
    @WebMethod(action = "urn:getNews")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getNews", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.hotSpot.GetNews")
    @Action(input = "urn:getNews", output = "urn:getNewsResponse")
    @ResponseWrapper(localName = "getNewsResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.hotSpot.GetNewsResponse")
    public String getNews(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

    /**
     * 
     * @param jsonString
     * @return
     *     返回 java.lang.String
     */
    @WebMethod(action = "urn:getNewsById")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getNewsById", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.hotSpot.GetNewsById")
    @Action(input = "urn:getNewsById", output = "urn:getNewsByIdResponse")
    @ResponseWrapper(localName = "getNewsByIdResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.hotSpot.GetNewsByIdResponse")
    public String getNewsById(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString);

}
