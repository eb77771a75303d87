/*
 * Request body for getLines. The JSON argument travels as one optional jsonString element, wrapped
 * in a JAXBElement so that leaving it out differs from sending it empty.
 */
package co.obdeno.action.webservice.axis2.impl.boutiqueLine;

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
@XmlRootElement(name = "getLines")
public class GetLines {

    // Matches the ObjectFactory declaration scoped to GetLines. createGetLinesJsonString builds a
    // correctly named value for setJsonString, and a null field means the element is omitted.
    @XmlElementRef(name = "jsonString", namespace = "http://impl.axis2.webservice.action.obdeno.co", type = JAXBElement.class, required = false)
    protected JAXBElement<String> jsonString;

    public JAXBElement<String> getJsonString() {
        return jsonString;
    }

    public void setJsonString(JAXBElement<String> value) {
        this.jsonString = value;
    }

}
