package co.obdeno.action.webservice.axis2.impl.picc;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Every "return" factory shares this QName. Only the scope argument distinguishes AddResponse,
     * GetByIDResponse and GetResponse.
     */
    private final static QName _AddResponseReturn_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "return");
    /**
     * The jsonString factories for Add, Get and GetByID share this QName in the same way.
     */
    private final static QName _AddJsonString_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "jsonString");

    /**
     * JAXB instantiates the registry reflectively, so this public no-arg constructor must remain.
     */
    public ObjectFactory() {
    }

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
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddResponse.class)
    public JAXBElement<String> createAddResponseReturn(String value) {
        // The scope argument repeats the annotation's scope. Without it, the shared "return" name
        // could not be tied to AddResponse.
        return new JAXBElement<String>(_AddResponseReturn_QNAME, String.class, AddResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetByIDResponse.class)
    public JAXBElement<String> createGetByIDResponseReturn(String value) {
        return new JAXBElement<String>(_AddResponseReturn_QNAME, String.class, GetByIDResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Add.class)
    public JAXBElement<String> createAddJsonString(String value) {
        // The request side follows the same pattern. Scope Add.class tells this jsonString apart
        // from the ones in Get and GetByID.
        return new JAXBElement<String>(_AddJsonString_QNAME, String.class, Add.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Get.class)
    public JAXBElement<String> createGetJsonString(String value) {
        return new JAXBElement<String>(_AddJsonString_QNAME, String.class, Get.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetByID.class)
    public JAXBElement<String> createGetByIDJsonString(String value) {
        return new JAXBElement<String>(_AddJsonString_QNAME, String.class, GetByID.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetResponse.class)
    public JAXBElement<String> createGetResponseReturn(String value) {
        return new JAXBElement<String>(_AddResponseReturn_QNAME, String.class, GetResponse.class, value);
    }

}
