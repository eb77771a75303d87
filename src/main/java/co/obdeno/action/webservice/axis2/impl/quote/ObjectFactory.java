/*
 * JAXB registry for the quote service's wrapper types. It creates the request and response wrapper
 * objects. It also builds the JAXBElement<String> values that the response classes hold in their
 * @XmlElementRef "return" fields. JAXB links each such field to a declaration here by matching
 * namespace, local name and scope class. Without a matching declaration, the field cannot be
 * bound.
 */
package co.obdeno.action.webservice.axis2.impl.quote;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * One QName serves all three "return" declarations (GetByIDResponse, AddResponse and
     * GetResponse), despite its GetByID-based name. It is shared because the namespace and local
     * name are identical.
     */
    private final static QName _GetByIDResponseReturn_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "return");
    /**
     * Shared in the same way by the three "jsonString" declarations, scoped to GetByID, Add and
     * Get.
     */
    private final static QName _GetByIDJsonString_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "jsonString");

    public ObjectFactory() {
    }

    public AddResponse createAddResponse() {
        return new AddResponse();
    }

    public Get createGet() {
        return new Get();
    }

    public GetByIDResponse createGetByIDResponse() {
        return new GetByIDResponse();
    }

    public GetResponse createGetResponse() {
        return new GetResponse();
    }

    public Add createAdd() {
        return new Add();
    }

    public GetByID createGetByID() {
        return new GetByID();
    }

    /**
     * The scope limits this declaration to a "return" element inside GetByIDResponse. That lets
     * three declarations reuse the same element name without clashing.
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetByIDResponse.class)
    public JAXBElement<String> createGetByIDResponseReturn(String value) {
        // The scope class is passed as the element's declared scope. A null value yields an
        // element whose isNil() reports true.
        return new JAXBElement<String>(_GetByIDResponseReturn_QNAME, String.class, GetByIDResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddResponse.class)
    public JAXBElement<String> createAddResponseReturn(String value) {
        return new JAXBElement<String>(_GetByIDResponseReturn_QNAME, String.class, AddResponse.class, value);
    }

    /**
     * Builds the request-side "jsonString" element that a GetByID wrapper carries.
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetByID.class)
    public JAXBElement<String> createGetByIDJsonString(String value) {
        return new JAXBElement<String>(_GetByIDJsonString_QNAME, String.class, GetByID.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Add.class)
    public JAXBElement<String> createAddJsonString(String value) {
        return new JAXBElement<String>(_GetByIDJsonString_QNAME, String.class, Add.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetResponse.class)
    public JAXBElement<String> createGetResponseReturn(String value) {
        return new JAXBElement<String>(_GetByIDResponseReturn_QNAME, String.class, GetResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Get.class)
    public JAXBElement<String> createGetJsonString(String value) {
        return new JAXBElement<String>(_GetByIDJsonString_QNAME, String.class, Get.class, value);
    }

}
