/*
 * Declares the SOAP contract that the JAX-WS proxy implements when BoutiqueCar.getPort is called
 * with this interface. Each of the five operations takes one text under the element jsonString and
 * returns one string under the element return, so the payload's structure lives in that JSON text
 * rather than in the WSDL. The runtime wraps each request and unwraps each response through the
 * JAXB beans named in the wrapper annotations, and @XmlSeeAlso puts ObjectFactory into the binding
 * context so those beans and their elements can be built.
 */
package co.obdeno.action.webservice.axis2.impl.boutiqueCar;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "boutiqueCarPortType", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
@XmlSeeAlso({ ObjectFactory.class })
public interface BoutiqueCarPortType {

	// Sends the text as the jsonString child of an add element with SOAP action urn:add, then
	// unwraps the return child of addResponse as the result.
	@WebMethod(action = "urn:add")
	@WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
	@Action(input = "urn:add", output = "urn:addResponse")
	@RequestWrapper(localName = "add", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueCar.Add")
	@ResponseWrapper(localName = "addResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueCar.AddResponse")
	public String add(
			@WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
			String jsonString);

	// Wrapped the same way as add, but under delete and deleteResponse with action urn:delete; the
	// result is whatever string the service places in return.
	@WebMethod(action = "urn:delete")
	@WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
	@Action(input = "urn:delete", output = "urn:deleteResponse")
	@RequestWrapper(localName = "delete", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueCar.Delete")
	@ResponseWrapper(localName = "deleteResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueCar.DeleteResponse")
	public String delete(
			@WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
			String jsonString);

	// Uses action urn:get with the Get and GetResponse wrappers; the contract fixes only that the
	// input is one string, not its format.
	@WebMethod(action = "urn:get")
	@WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
	@Action(input = "urn:get", output = "urn:getResponse")
	@RequestWrapper(localName = "get", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueCar.Get")
	@ResponseWrapper(localName = "getResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueCar.GetResponse")
	public String get(
			@WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
			String jsonString);

	// Has the same signature as get, but its distinct wrapper elements, getByID and
	// getByIDResponse, and its action urn:getByID keep the two operations separate on the wire.
	@WebMethod(action = "urn:getByID")
	@WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
	@Action(input = "urn:getByID", output = "urn:getByIDResponse")
	@RequestWrapper(localName = "getByID", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueCar.GetByID")
	@ResponseWrapper(localName = "getByIDResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueCar.GetByIDResponse")
	public String getByID(
			@WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
			String jsonString);

	// Uses action urn:update with the Update and UpdateResponse wrappers; the runtime loads each
	// wrapper by the className given here, so renaming a bean means changing that string too.
	@WebMethod(action = "urn:update")
	@WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
	@Action(input = "urn:update", output = "urn:updateResponse")
	@RequestWrapper(localName = "update", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueCar.Update")
	@ResponseWrapper(localName = "updateResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.boutiqueCar.UpdateResponse")
	public String update(
			@WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
			String jsonString);

}
