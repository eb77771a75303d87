package co.obdeno.action.webservice.axis2.impl.location;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Registry that JAXB scans for element declarations. The XmlElementRef fields in the wrapper
 * classes resolve only through the XmlElementDecl methods below.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Shared by every "return" element. The scope in each factory method, not this QName, tells
     * the response classes apart.
     */
    private final static QName _AddMobilePosLogResponseReturn_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "return");
    /**
     * Shared by every "jsonString" request element despite its name. Delete, Get and
     * AddMobilePosLog use it as well as Add.
     */
    private final static QName _AddJsonString_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "jsonString");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: co.obdeno.action.webservice.axis2.impl.location
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DeleteResponse }
     * 
     */
    public DeleteResponse createDeleteResponse() {
        return new DeleteResponse();
    }

    /**
     * Create an instance of {@link AddMobilePosLogResponse }
     * 
     */
    public AddMobilePosLogResponse createAddMobilePosLogResponse() {
        return new AddMobilePosLogResponse();
    }

    /**
     * Create an instance of {@link AddMobilePosLog }
     * 
     */
    public AddMobilePosLog createAddMobilePosLog() {
        return new AddMobilePosLog();
    }

    /**
     * Create an instance of {@link AddResponse }
     * 
     */
    public AddResponse createAddResponse() {
        return new AddResponse();
    }

    /**
     * Create an instance of {@link Get }
     * 
     */
    public Get createGet() {
        return new Get();
    }

    /**
     * Create an instance of {@link Delete }
     * 
     */
    public Delete createDelete() {
        return new Delete();
    }

    /**
     * Create an instance of {@link GetResponse }
     * 
     */
    public GetResponse createGetResponse() {
        return new GetResponse();
    }

    /**
     * Create an instance of {@link Add }
     * 
     */
    public Add createAdd() {
        return new Add();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddMobilePosLogResponse.class)
    public JAXBElement<String> createAddMobilePosLogResponseReturn(String value) {
        // The scope argument ties this element to AddMobilePosLogResponse, so use the matching
        // factory for each wrapper. A null value marshals as an element marked xsi:nil, while a
        // null field omits the element entirely.
        return new JAXBElement<String>(_AddMobilePosLogResponseReturn_QNAME, String.class, AddMobilePosLogResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Add.class)
    public JAXBElement<String> createAddJsonString(String value) {
        // Scoped to Add. The same QName is reused with a different scope for each request wrapper,
        // and the scope is what keeps these declarations distinct.
        return new JAXBElement<String>(_AddJsonString_QNAME, String.class, Add.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Delete.class)
    public JAXBElement<String> createDeleteJsonString(String value) {
        // Scoped to Delete. Setting an element made by another request factory on a Delete gives
        // it a scope that does not match its holder.
        return new JAXBElement<String>(_AddJsonString_QNAME, String.class, Delete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetResponse.class)
    public JAXBElement<String> createGetResponseReturn(String value) {
        // Scoped to GetResponse. The runtime fills this when unmarshalling a get reply.
        return new JAXBElement<String>(_AddMobilePosLogResponseReturn_QNAME, String.class, GetResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddResponse.class)
    public JAXBElement<String> createAddResponseReturn(String value) {
        // Scoped to AddResponse. It shares the "return" QName with the other response factories.
        return new JAXBElement<String>(_AddMobilePosLogResponseReturn_QNAME, String.class, AddResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Get.class)
    public JAXBElement<String> createGetJsonString(String value) {
        // Scoped to Get. Pass null only to send an explicit nil element, and leave the field null
        // to send nothing.
        return new JAXBElement<String>(_AddJsonString_QNAME, String.class, Get.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = AddMobilePosLog.class)
    public JAXBElement<String> createAddMobilePosLogJsonString(String value) {
        // Scoped to AddMobilePosLog. It carries the JSON payload for that operation.
        return new JAXBElement<String>(_AddJsonString_QNAME, String.class, AddMobilePosLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = DeleteResponse.class)
    public JAXBElement<String> createDeleteResponseReturn(String value) {
        // Scoped to DeleteResponse. The runtime fills this when unmarshalling a delete reply.
        return new JAXBElement<String>(_AddMobilePosLogResponseReturn_QNAME, String.class, DeleteResponse.class, value);
    }

}
