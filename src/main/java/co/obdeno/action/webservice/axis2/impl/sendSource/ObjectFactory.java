package co.obdeno.action.webservice.axis2.impl.sendSource;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the co.obdeno.action.webservice.axis2.impl.sendSource package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _GetByIDResponseReturn_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "return");
    /**
     * Likewise shared by all five request wrappers for their jsonString element.
     */
    private final static QName _DeleteJsonString_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "jsonString");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: co.obdeno.action.webservice.axis2.impl.sendSource
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Update }
     * 
     */
    public Update createUpdate() {
        // The no-argument factories leave the wrapper's field null, so the element is left out
        // when marshalled until a setter is called.
        return new Update();
    }

    /**
     * Create an instance of {@link DeleteResponse }
     * 
     */
    public DeleteResponse createDeleteResponse() {
        return new DeleteResponse();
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
     * Create an instance of {@link UpdateResponse }
     * 
     */
    public UpdateResponse createUpdateResponse() {
        return new UpdateResponse();
    }

    /**
     * Create an instance of {@link Delete }
     * 
     */
    public Delete createDelete() {
        return new Delete();
    }

    /**
     * Create an instance of {@link GetByIDResponse }
     * 
     */
    public GetByIDResponse createGetByIDResponse() {
        return new GetByIDResponse();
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
     * Create an instance of {@link GetByID }
     * 
     */
    public GetByID createGetByID() {
        return new GetByID();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetByIDResponse.class)
    public JAXBElement<String> createGetByIDResponseReturn(String value) {
        // The scope class must match the wrapper that holds the element, or JAXB cannot resolve
        // that wrapper's @XmlElementRef. A null value yields a nil element rather than an absent
        // one.
        return new JAXBElement<String>(_GetByIDResponseReturn_QNAME, String.class, GetByIDResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Delete.class)
    public JAXBElement<String> createDeleteJsonString(String value) {
        // Use this to fill Delete.setJsonString. An element made for another scope would not match
        // the reference in Delete.
        return new JAXBElement<String>(_DeleteJsonString_QNAME, String.class, Delete.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Add.class)
    public JAXBElement<String> createAddJsonString(String value) {
        // Same QName as the Delete declaration; only the scope differs.
        return new JAXBElement<String>(_DeleteJsonString_QNAME, String.class, Add.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = DeleteResponse.class)
    public JAXBElement<String> createDeleteResponseReturn(String value) {
        // Pairs with the return field of DeleteResponse, so both the name and the scope must
        // agree.
        return new JAXBElement<String>(_GetByIDResponseReturn_QNAME, String.class, DeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Get.class)
    public JAXBElement<String> createGetJsonString(String value) {
        // Each request element holds the JSON text as a plain string; nothing here parses it.
        return new JAXBElement<String>(_DeleteJsonString_QNAME, String.class, Get.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddResponse.class)
    public JAXBElement<String> createAddResponseReturn(String value) {
        return new JAXBElement<String>(_GetByIDResponseReturn_QNAME, String.class, AddResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetByID.class)
    public JAXBElement<String> createGetByIDJsonString(String value) {
        return new JAXBElement<String>(_DeleteJsonString_QNAME, String.class, GetByID.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetResponse.class)
    public JAXBElement<String> createGetResponseReturn(String value) {
        return new JAXBElement<String>(_GetByIDResponseReturn_QNAME, String.class, GetResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Update.class)
    public JAXBElement<String> createUpdateJsonString(String value) {
        return new JAXBElement<String>(_DeleteJsonString_QNAME, String.class, Update.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = UpdateResponse.class)
    public JAXBElement<String> createUpdateResponseReturn(String value) {
        // Declarations for the same name in different scopes can coexist because JAXB looks them
        // up per scope.
        return new JAXBElement<String>(_GetByIDResponseReturn_QNAME, String.class, UpdateResponse.class, value);
    }

}
