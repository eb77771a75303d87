package co.obdeno.action.webservice.axis2.impl.priceIndex;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the co.obdeno.action.webservice.axis2.impl.priceIndex package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * There is one QName per distinct element name. Elements that share a local name across
     * several types also share one constant, and the scope passed to each JAXBElement keeps their
     * declarations apart.
     */
    private final static QName _ExceptionMessage_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "Message");
    private final static QName _GetCarTypeListJsonString_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "jsonString");
    private final static QName _GetCityListResponseReturn_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "return");
    /**
     * The fault bean's child element has the same local name as its root element,
     * priceIndexException.
     */
    private final static QName _PriceIndexExceptionPriceIndexException_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "priceIndexException");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: co.obdeno.action.webservice.axis2.impl.priceIndex
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link PriceIndexException }
     * 
     */
    public PriceIndexException createPriceIndexException() {
        return new PriceIndexException();
    }

    /**
     * Create an instance of {@link Exception }
     * 
     */
    public Exception createException() {
        return new Exception();
    }

    /**
     * Create an instance of {@link GetCityListResponse }
     * 
     */
    public GetCityListResponse createGetCityListResponse() {
        return new GetCityListResponse();
    }

    /**
     * Create an instance of {@link Serializable }
     * 
     */
    public Serializable createSerializable() {
        // This creates the package's own Serializable type, which the return fields hold, not
        // anything from java.io.
        return new Serializable();
    }

    /**
     * Create an instance of {@link GetCarTypeListResponse }
     * 
     */
    public GetCarTypeListResponse createGetCarTypeListResponse() {
        return new GetCarTypeListResponse();
    }

    /**
     * Create an instance of {@link GetBargainingListResponse }
     * 
     */
    public GetBargainingListResponse createGetBargainingListResponse() {
        return new GetBargainingListResponse();
    }

    /**
     * Create an instance of {@link GetBargainingList }
     * 
     */
    public GetBargainingList createGetBargainingList() {
        return new GetBargainingList();
    }

    /**
     * Create an instance of {@link GetCarTypeList }
     * 
     */
    public GetCarTypeList createGetCarTypeList() {
        return new GetCarTypeList();
    }

    /**
     * Create an instance of {@link GetCityList }
     * 
     */
    public GetCityList createGetCityList() {
        return new GetCityList();
    }

    /**
     * Create an instance of {@link GetReportingPeriodListResponse }
     * 
     */
    public GetReportingPeriodListResponse createGetReportingPeriodListResponse() {
        return new GetReportingPeriodListResponse();
    }

    /**
     * Create an instance of {@link GetReportingPeriodList }
     * 
     */
    public GetReportingPeriodList createGetReportingPeriodList() {
        return new GetReportingPeriodList();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "Message", scope = Exception.class)
    public JAXBElement<String> createExceptionMessage(String value) {
        // The String.class and Exception.class arguments must agree with the @XmlElementDecl
        // above, because the element reference in Exception resolves to this declaration. Passing
        // a null value gives a wrapper whose isNil() is true. Leaving the field null instead omits
        // the element.
        return new JAXBElement<String>(_ExceptionMessage_QNAME, String.class, Exception.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetCarTypeList.class)
    public JAXBElement<String> createGetCarTypeListJsonString(String value) {
        return new JAXBElement<String>(_GetCarTypeListJsonString_QNAME, String.class, GetCarTypeList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Serializable }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetCityListResponse.class)
    public JAXBElement<Serializable> createGetCityListResponseReturn(Serializable value) {
        return new JAXBElement<Serializable>(_GetCityListResponseReturn_QNAME, Serializable.class, GetCityListResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Serializable }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetReportingPeriodListResponse.class)
    public JAXBElement<Serializable> createGetReportingPeriodListResponseReturn(Serializable value) {
        // This reuses the return QName. Only the scope argument
        // GetReportingPeriodListResponse.class separates it from the other three response
        // declarations.
        return new JAXBElement<Serializable>(_GetCityListResponseReturn_QNAME, Serializable.class, GetReportingPeriodListResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Serializable }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetBargainingListResponse.class)
    public JAXBElement<Serializable> createGetBargainingListResponseReturn(Serializable value) {
        return new JAXBElement<Serializable>(_GetCityListResponseReturn_QNAME, Serializable.class, GetBargainingListResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetCityList.class)
    public JAXBElement<String> createGetCityListJsonString(String value) {
        // This has the same QName as the car type list request. The scope GetCityList.class is
        // what keeps the two declarations distinct.
        return new JAXBElement<String>(_GetCarTypeListJsonString_QNAME, String.class, GetCityList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetBargainingList.class)
    public JAXBElement<String> createGetBargainingListJsonString(String value) {
        return new JAXBElement<String>(_GetCarTypeListJsonString_QNAME, String.class, GetBargainingList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetReportingPeriodList.class)
    public JAXBElement<String> createGetReportingPeriodListJsonString(String value) {
        return new JAXBElement<String>(_GetCarTypeListJsonString_QNAME, String.class, GetReportingPeriodList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Exception }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "priceIndexException", scope = PriceIndexException.class)
    public JAXBElement<Exception> createPriceIndexExceptionPriceIndexException(Exception value) {
        // This wraps the package's Exception XML type, not java.lang.Exception, as the child of
        // the fault bean. Scope PriceIndexException.class must match the element reference in that
        // class.
        return new JAXBElement<Exception>(_PriceIndexExceptionPriceIndexException_QNAME, Exception.class, PriceIndexException.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Serializable }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetCarTypeListResponse.class)
    public JAXBElement<Serializable> createGetCarTypeListResponseReturn(Serializable value) {
        return new JAXBElement<Serializable>(_GetCityListResponseReturn_QNAME, Serializable.class, GetCarTypeListResponse.class, value);
    }

}
