/*
 * Declares the JAX-WS contract for the SMS send operation: the caller passes one string, the
 * runtime puts it in a Send wrapper as jsonString, and the string in SendResponse's return element
 * comes back as the result.
 */
package co.obdeno.action.webservice.axis2.impl.sms;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "smsPortType", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
@XmlSeeAlso({ ObjectFactory.class })
public interface SmsPortType {

	// The className values must name Send and SendResponse exactly, because the runtime loads the
	// wrapper classes from these strings.
	@WebMethod(action = "urn:send")
	@WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
	@RequestWrapper(localName = "send", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.sms.Send")
	@ResponseWrapper(localName = "sendResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.sms.SendResponse")
	@Action(input = "urn:send", output = "urn:sendResponse")
	public String send(
			@WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co") String arg0);

}
