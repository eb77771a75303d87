package co.obdeno.action.webservice.axis2.impl.credit;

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
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://impl.axis2.webservice.action.obdeno.co}jsonString" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "jsonString"
})
@XmlRootElement(name = "getCompanyCreditBlackList")
public class GetCompanyCreditBlackList {

    // A JAXBElement keeps two cases apart: a missing jsonString element, where the field is null,
    // and one sent as xsi:nil, where getValue is null. The name and namespace must match an
    // @XmlElementDecl in the JAXB registry.
    @XmlElementRef(name = "jsonString", namespace = "http://impl.axis2.webservice.action.obdeno.co", type = JAXBElement.class, required = false)
    protected JAXBElement<String> jsonString;

    /**
     * Gets the value of the jsonString property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getJsonString() {
        // This returns null when the request had no jsonString element. Check for null before
        // calling getValue.
        return jsonString;
    }

    /**
     * Sets the value of the jsonString property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setJsonString(JAXBElement<String> value) {
        // With field access, JAXB sets the field directly and skips this method.
        this.jsonString = value;
    }

}
