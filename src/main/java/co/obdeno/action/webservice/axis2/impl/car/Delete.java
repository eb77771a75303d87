package co.obdeno.action.webservice.axis2.impl.car;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access: JAXB binds jsonString directly, so the accessors below are not used in
 * (un)marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "jsonString"
})
@XmlRootElement(name = "delete")
public class Delete {

    // A null field sends no jsonString element. Build values with
    // ObjectFactory.createDeleteJsonString so the QName and Delete scope match.
    @XmlElementRef(name = "jsonString", namespace = "http://impl.axis2.webservice.action.example", type = JAXBElement.class, required = false)
    protected JAXBElement<String> jsonString;

    /**
     * 获取jsonString属性的值。
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getJsonString() {
        return jsonString;
    }

    /**
     * 设置jsonString属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setJsonString(JAXBElement<String> value) {
        this.jsonString = value;
    }

}
