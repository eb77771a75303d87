package co.obdeno.action.webservice.axis2.impl.sendSource;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "_return"
})
@XmlRootElement(name = "getByIDResponse")
public class GetByIDResponse {

    // Resolved through ObjectFactory's return declaration scoped to GetByIDResponse. That QName
    // constant is shared by all five response wrappers.
    @XmlElementRef(name = "return", namespace = "http://impl.axis2.webservice.action.obdeno.co", type = JAXBElement.class, required = false)
    protected JAXBElement<String> _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getReturn() {
        // Returns null when the element was absent. Unwrap it with getValue, which gives null for
        // a nil element.
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setReturn(JAXBElement<String> value) {
        this._return = ((JAXBElement<String> ) value);
    }

}
