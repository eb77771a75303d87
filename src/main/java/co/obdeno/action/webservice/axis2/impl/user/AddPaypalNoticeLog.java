/*
 * JAXB wrapper for the addPaypalNoticeLog request, which carries one optional jsonString element
 * in the shared service namespace.
 */
package co.obdeno.action.webservice.axis2.impl.user;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "jsonString" })
@XmlRootElement(name = "addPaypalNoticeLog")
public class AddPaypalNoticeLog {

	// A null field omits the element when marshalling, and incoming XML without the element leaves
	// this null, so readers must check it before calling getValue.
	@XmlElementRef(name = "jsonString", namespace = "http://impl.axis2.webservice.action.obdeno.co", type = JAXBElement.class, required = false)
	protected JAXBElement<String> jsonString;

	public JAXBElement<String> getJsonString() {
		return jsonString;
	}

	public void setJsonString(JAXBElement<String> value) {
		this.jsonString = value;
	}

}
