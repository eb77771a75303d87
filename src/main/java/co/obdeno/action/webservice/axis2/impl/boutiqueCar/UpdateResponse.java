package co.obdeno.action.webservice.axis2.impl.boutiqueCar;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply wrapper for update, holding one optional string element named return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "_return" })
@XmlRootElement(name = "updateResponse")
public class UpdateResponse {

	// Resolves through the return declaration scoped to UpdateResponse in ObjectFactory. A null
	// field means the reply carried no return element.
	@XmlElementRef(name = "return", namespace = "http://impl.axis2.webservice.action.obdeno.co", type = JAXBElement.class, required = false)
	protected JAXBElement<String> _return;

	/**
	 * 获取return属性的值。
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }
	 *         {@code >}
	 * 
	 */
	public JAXBElement<String> getReturn() {
		return _return;
	}

	/**
	 * 设置return属性的值。
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}{@link String }
	 *            {@code >}
	 * 
	 */
	public void setReturn(JAXBElement<String> value) {
		this._return = value;
	}

}
