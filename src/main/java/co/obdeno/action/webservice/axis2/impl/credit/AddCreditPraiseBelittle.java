package co.obdeno.action.webservice.axis2.impl.credit;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * anonymous complex type的 Java 类。
 * 
 * <p>
 * 以下模式片段指定包含在此类中的预期内容。
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://impl.axis2.webservice.action.obdeno.co}jsonString" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "jsonString" })
@XmlRootElement(name = "addCreditPraiseBelittle")
public class AddCreditPraiseBelittle {

	// The element is optional, so a null field means no jsonString element is written or was read.
	// The JAXBElement carries its own name and namespace, which must match this reference.
	@XmlElementRef(name = "jsonString", namespace = "http://impl.axis2.webservice.action.obdeno.co", type = JAXBElement.class, required = false)
	protected JAXBElement<String> jsonString;

	/**
	 * 获取jsonString属性的值。
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *         {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	public JAXBElement<String> getJsonString() {
		return jsonString;
	}

	/**
	 * 设置jsonString属性的值。
	 * 
	 * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
	 *            {@link JAXBElement }{@code <}{@link String }{@code >}
	 * 
	 */
	public void setJsonString(JAXBElement<String> value) {
		// The reference is stored as given. The cast is unchecked and does nothing at runtime.
		this.jsonString = ((JAXBElement<String>) value);
	}

}
