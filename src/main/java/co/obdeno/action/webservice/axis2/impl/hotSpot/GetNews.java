/*
 * Request wrapper for the getNews operation. HotSpotPortType's @RequestWrapper names this class,
 * so the proxy sends its single jsonString argument as one element inside a getNews root element.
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
    "jsonString"
})
@XmlRootElement(name = "getNews")
public class GetNews {

    // Held as a JAXBElement rather than a plain String because the element is optional.
    // ObjectFactory.createGetNewsJsonString builds a value with the matching element name and
    // GetNews scope.
    @XmlElementRef(name = "jsonString", namespace = "http://impl.axis2.webservice.action.obdeno.co", type = JAXBElement.class, required = false)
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
     *     允许的对象是
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setJsonString(JAXBElement<String> value) {
        this.jsonString = value;
    }

}
