/*
 * Response wrapper for getNews, matching HotSpotPortType's @ResponseWrapper. JAX-WS unmarshals the
 * getNewsResponse element here and returns the text of its return element as the String result of
 * getNews.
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
@XmlRootElement(name = "getNewsResponse")
public class GetNewsResponse {

    // Named _return only because return is a Java keyword; the XML element keeps the name return.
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
        // Returns the wrapper, not the text, so callers must call getValue() on it. Expect null
        // when the reply had no return element.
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
