/*
 * JAXB maps the getDriverCreditByIdResponse root element to this class. The underscore in _return
 * sidesteps the Java keyword, and propOrder must match that field name.
 */
package co.obdeno.action.webservice.axis2.impl.credit;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply wrapper for getDriverCreditById, holding one optional string element named return.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "_return" })
@XmlRootElement(name = "getDriverCreditByIdResponse")
public class GetDriverCreditByIdResponse {

    // Optional reply element, bound by the name return and this namespace. Unmarshalling leaves
    // the field null when the element is missing.
    @XmlElementRef(name = "return", namespace = "http://impl.axis2.webservice.action.obdeno.co", type = JAXBElement.class, required = false)
    protected JAXBElement<String> _return;

}
