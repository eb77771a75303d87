package co.obdeno.action.webservice.axis2.impl.hotSpot;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName is shared by both operations. The scope argument in each factory method is what
     * binds it to one wrapper class.
     */
    private final static QName _GetNewsJsonString_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "jsonString");
    private final static QName _GetNewsResponseReturn_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "return");

    /**
     * 创建一个新的 ObjectFactory
     * 
     */
    public ObjectFactory() {
    }

    /**
     * 创建 GetNewsById 的新实例
     * 
     */
    public GetNewsById createGetNewsById() {
        return new GetNewsById();
    }

    /**
     * 创建 GetNewsResponse 的新实例
     * 
     */
    public GetNewsResponse createGetNewsResponse() {
        return new GetNewsResponse();
    }

    /**
     * 创建 GetNews 的新实例
     * 
     */
    public GetNews createGetNews() {
        return new GetNews();
    }

    /**
     * 创建 GetNewsByIdResponse 的新实例
     * 
     */
    public GetNewsByIdResponse createGetNewsByIdResponse() {
        return new GetNewsByIdResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetNews.class)
    public JAXBElement<String> createGetNewsJsonString(String value) {
        // The scope GetNews.class ties this element to the getNews request. Use
        // createGetNewsByIdJsonString for GetNewsById, even though the QName is the same.
        return new JAXBElement<String>(_GetNewsJsonString_QNAME, String.class, GetNews.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetNewsResponse.class)
    public JAXBElement<String> createGetNewsResponseReturn(String value) {
        // Pass the result to GetNewsResponse.setReturn. A getNewsById reply needs
        // createGetNewsByIdResponseReturn, whose scope differs.
        return new JAXBElement<String>(_GetNewsResponseReturn_QNAME, String.class, GetNewsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetNewsById.class)
    public JAXBElement<String> createGetNewsByIdJsonString(String value) {
        return new JAXBElement<String>(_GetNewsJsonString_QNAME, String.class, GetNewsById.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetNewsByIdResponse.class)
    public JAXBElement<String> createGetNewsByIdResponseReturn(String value) {
        return new JAXBElement<String>(_GetNewsResponseReturn_QNAME, String.class, GetNewsByIdResponse.class, value);
    }

}
