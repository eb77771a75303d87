package co.obdeno.action.webservice.axis2.impl.priceIndex;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>anonymous complex type的 Java 类。
 * 
 * <p>以下模式片段指定包含在此类中的预期内容。
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="priceIndexException" type="{http://impl.axis2.webservice.action.obdeno.co}Exception" minOccurs="0"/&gt;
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
    "priceIndexException"
})
@XmlRootElement(name = "priceIndexException")
public class PriceIndexException {

    // The root element and its only child share the name priceIndexException. The child holds this
    // package's Exception type and its optional Message. Create it with
    // ObjectFactory.createPriceIndexExceptionPriceIndexException so the scope matches. A null
    // field omits the child.
    @XmlElementRef(name = "priceIndexException", namespace = "http://impl.axis2.webservice.action.obdeno.co", type = JAXBElement.class, required = false)
    protected JAXBElement<Exception> priceIndexException;

    /**
     * 获取priceIndexException属性的值。
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link Exception }{@code >}
     *     
     */
    public JAXBElement<Exception> getPriceIndexException() {
        return priceIndexException;
    }

    /**
     * 设置priceIndexException属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link Exception }{@code >}
     *     
     */
    public void setPriceIndexException(JAXBElement<Exception> value) {
        this.priceIndexException = ((JAXBElement<Exception> ) value);
    }

}
