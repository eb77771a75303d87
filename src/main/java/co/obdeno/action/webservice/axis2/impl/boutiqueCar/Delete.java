package co.obdeno.action.webservice.axis2.impl.boutiqueCar;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for delete. The whole payload travels as one jsonString child element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "jsonString" })
@XmlRootElement(name = "delete")
public class Delete {

	// Optional element. Set it through ObjectFactory.createDeleteJsonString, whose scoped
	// declaration supplies the name this reference resolves to.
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
