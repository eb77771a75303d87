/*
 * JAXB maps the add root element to this class and, by field access, reads and writes the single
 * field without getters or setters.
 */
package co.obdeno.action.webservice.axis2.impl.quote;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for add. The whole payload travels as one jsonString child element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "jsonString" })
@XmlRootElement(name = "add")
public class Add {

    // Only a jsonString element in this namespace binds here. If it is missing, the field stays
    // null instead of unmarshalling failing.
    @XmlElementRef(name = "jsonString", namespace = "http://impl.axis2.webservice.action.obdeno.co", type = JAXBElement.class, required = false)
    protected JAXBElement<String> jsonString;

}
