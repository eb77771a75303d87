package co.obdeno.action.webservice.axis2.impl.boutiqueCar;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for update. The payload travels as one jsonString child element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "jsonString" })
@XmlRootElement(name = "update")
public class Update {

	// Optional element. Set it through ObjectFactory.createUpdateJsonString so the element name,
	// namespace and Update scope all match.
	@XmlElementRef(name = "jsonString", namespace = "http://impl.axis2.webservice.action.obdeno.co", type = JAXBElement.class, required = false)
	protected JAXBElement<String> jsonString;

	/**
	 * 获取jsonString属性的值。
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }
	 *         {@code >}
	 * 
	 */
	public JAXBElement<String> getJsonString() {
		return jsonString;
	}

	/**
	 * 设置jsonString属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}{@link String }
	 *            {@code >}
	 * 
	 */
	public void setJsonString(JAXBElement<String> value) {
		this.jsonString = value;
	}

}
