/*
 * Tells JAXB how to create the SMS request and response wrappers and how to wrap their single
 * string elements. Each @XmlElementDecl method gives its element the service namespace and,
 * through scope, limits that declaration to one wrapper class.
 */
package co.obdeno.action.webservice.axis2.impl.sms;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	private final static QName _SendResponseReturn_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "return");
	private final static QName _SendJsonString_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "jsonString");

	public ObjectFactory() {
	}

	public Send createSend() {
		return new Send();
	}

	public SendResponse createSendResponse() {
		return new SendResponse();
	}

	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = SendResponse.class)
	public JAXBElement<String> createSendResponseReturn(String value) {
		return new JAXBElement<String>(_SendResponseReturn_QNAME, String.class, SendResponse.class, value);
	}

	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Send.class)
	public JAXBElement<String> createSendJsonString(String value) {
		return new JAXBElement<String>(_SendJsonString_QNAME, String.class, Send.class, value);
	}

}
