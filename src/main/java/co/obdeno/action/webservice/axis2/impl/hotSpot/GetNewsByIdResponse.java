/*
 * Response wrapper for getNewsById. JAX-WS unmarshals the getNewsByIdResponse element into this
 * class and hands back the string inside its return element as the result of
 * HotSpotPortType.getNewsById.
 */
package co.obdeno.action.webservice.axis2.impl.hotSpot;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "_return"
})
@XmlRootElement(name = "getNewsByIdResponse")
public class GetNewsByIdResponse {

    // Named _return because return is a Java keyword, while the XML name stays return. The element
    // is optional, so this field stays null when it is absent;
    // ObjectFactory.createGetNewsByIdResponseReturn builds a matching element.
    @XmlElementRef(name = "return", namespace = "http://impl.axis2.webservice.action.obdeno.co", type = JAXBElement.class, required = false)
    protected JAXBElement<String> _return;

    /**
     * 获取return属性的值。
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getReturn() {
        return _return;
    }

    /**
     * 设置return属性的值。
     * 
     * @param value
     *     允许的对象是
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setReturn(JAXBElement<String> value) {
        this._return = value;
    }

}
