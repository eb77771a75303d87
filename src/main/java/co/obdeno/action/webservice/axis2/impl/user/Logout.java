package co.obdeno.action.webservice.axis2.impl.user;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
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
@XmlType(name = "", propOrder = {
    "jsonString"
})
@XmlRootElement(name = "logout")
public class Logout {

    // JAXB reads and writes this field directly, so its name must stay in step with the propOrder
    // entry. A null field leaves the jsonString element out of the logout message, which
    // minOccurs="0" allows.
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
        // This returns the stored wrapper as is. It is null when the incoming message had no
        // jsonString element.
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
        // The wrapper's own element name is what gets written, so it should carry the jsonString
        // name in this namespace.
        this.jsonString = value;
    }

}
