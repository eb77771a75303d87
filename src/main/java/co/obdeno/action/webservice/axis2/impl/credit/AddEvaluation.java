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
@XmlRootElement(name = "addEvaluation")
public class AddEvaluation {

	// Null leaves the optional jsonString element out entirely. A JAXBElement is used so the
	// element's qualified name travels with the value, and that name must equal this namespace.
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
		// Stores the caller's reference unchanged; the cast is unchecked and has no runtime
		// effect. A null argument simply removes the element.
		this.jsonString = ((JAXBElement<String>) value);
	}

}
