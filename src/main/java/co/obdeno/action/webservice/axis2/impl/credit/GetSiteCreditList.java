package co.obdeno.action.webservice.axis2.impl.credit;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 网点诚信列表
 * <p>Java class for anonymous complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="jsonString" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"jsonString"})
@XmlRootElement(name = "getSiteCreditList")
public class GetSiteCreditList {

    // The field is wrapped in JAXBElement because the element is optional (minOccurs 0). A null
    // field means the element is absent. A wrapper holding a null value means the element is
    // present but nil. The name, namespace and this class must match the scoped declaration in
    // ObjectFactory.createGetSiteCreditListJsonString.
    @XmlElementRef(name = "jsonString", namespace = "http://impl.axis2.webservice.action.obdeno.co", type = JAXBElement.class, required = false)
    protected JAXBElement<String> jsonString;

    /**
     * Gets the value of the jsonString property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getJsonString() {
        // Null when the request carried no jsonString element, so check the wrapper before calling
        // getValue().
        return jsonString;
    }

    /**
     * Sets the value of the jsonString property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setJsonString(JAXBElement<String> value) {
        // Build the value with ObjectFactory.createGetSiteCreditListJsonString so its QName and
        // scope match this field. A null here leaves the element out of the marshalled request.
        this.jsonString = value;
    }

}
