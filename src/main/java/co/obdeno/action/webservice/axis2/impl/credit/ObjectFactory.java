package co.obdeno.action.webservice.axis2.impl.credit;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * co.obdeno.action.webservice.axis2.impl.credit package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * One QName is shared by the "return" element of every response class, not only the class in
     * its name. These elements share the namespace and local name and differ only by the scope of
     * each declaration.
     */
    private final static QName _GetShipperCreditBlackListResponseReturn_QNAME = new QName(
            "http://impl.axis2.webservice.action.obdeno.co", "return");
    /**
     * One QName is shared by the "jsonString" element of every request class. Its namespace must
     * equal the namespace given in each bean's XmlElementRef, or those references no longer find a
     * declaration.
     */
    private final static QName _GetCreditAttentionListJsonString_QNAME = new QName(
            "http://impl.axis2.webservice.action.obdeno.co", "jsonString");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived
     * classes for package: co.obdeno.action.webservice.axis2.impl.credit
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GetShipperCreditBlackList }
     *
     * @return
     */
    public GetShipperCreditBlackList createGetShipperCreditBlackList() {
        // The no-argument factories add nothing beyond the constructor. They make this registry
        // list every bean, so a JAXBContext built from this class or package knows them all.
        return new GetShipperCreditBlackList();
    }

    /**
     * Create an instance of {@link GetCreditAttentionById }
     *
     * @return
     */
    public GetCreditAttentionById createGetCreditAttentionById() {
        return new GetCreditAttentionById();
    }

    /**
     * Create an instance of {@link GetCreditAttentionByIdResponse }
     *
     * @return
     */
    public GetCreditAttentionByIdResponse createGetCreditAttentionByIdResponse() {
        return new GetCreditAttentionByIdResponse();
    }

    /**
     * Create an instance of {@link GetSiteCreditBlackList }
     *
     * @return
     */
    public GetSiteCreditBlackList createGetSiteCreditBlackList() {
        return new GetSiteCreditBlackList();
    }

    /**
     * Create an instance of {@link GetShipperCreditBlackById }
     *
     * @return
     */
    public GetShipperCreditBlackById createGetShipperCreditBlackById() {
        return new GetShipperCreditBlackById();
    }

    /**
     * Create an instance of {@link GetCompanyCreditList }
     *
     * @return
     */
    public GetCompanyCreditList createGetCompanyCreditList() {
        return new GetCompanyCreditList();
    }

    /**
     * Create an instance of {@link GetShipperCreditBlackListResponse }
     *
     * @return
     */
    public GetShipperCreditBlackListResponse createGetShipperCreditBlackListResponse() {
        return new GetShipperCreditBlackListResponse();
    }

    /**
     * Create an instance of {@link GetCreditPraiseBelittleCountResponse }
     *
     * @return
     */
    public GetCreditPraiseBelittleCountResponse createGetCreditPraiseBelittleCountResponse() {
        return new GetCreditPraiseBelittleCountResponse();
    }

    /**
     * Create an instance of {@link GetCompanyCreditByIdResponse }
     *
     * @return
     */
    public GetCompanyCreditByIdResponse createGetCompanyCreditByIdResponse() {
        return new GetCompanyCreditByIdResponse();
    }

    /**
     * Create an instance of {@link GetCreditEvaluationListResponse }
     *
     * @return
     */
    public GetCreditEvaluationListResponse createGetCreditEvaluationListResponse() {
        return new GetCreditEvaluationListResponse();
    }

    /**
     * Create an instance of {@link GetDriverCreditList }
     *
     * @return
     */
    public GetDriverCreditList createGetDriverCreditList() {
        return new GetDriverCreditList();
    }

    /**
     * Create an instance of {@link GetDriverCreditBlackByIdResponse }
     *
     * @return
     */
    public GetDriverCreditBlackByIdResponse createGetDriverCreditBlackByIdResponse() {
        return new GetDriverCreditBlackByIdResponse();
    }

    /**
     * Create an instance of {@link GetDriverCreditListResponse }
     *
     * @return
     */
    public GetDriverCreditListResponse createGetDriverCreditListResponse() {
        return new GetDriverCreditListResponse();
    }

    /**
     * Create an instance of {@link GetDriverCreditBlackById }
     *
     * @return
     */
    public GetDriverCreditBlackById createGetDriverCreditBlackById() {
        return new GetDriverCreditBlackById();
    }

    /**
     * Create an instance of {@link GetCompanyCreditById }
     *
     * @return
     */
    public GetCompanyCreditById createGetCompanyCreditById() {
        return new GetCompanyCreditById();
    }

    /**
     * Create an instance of {@link GetDriverCreditBlackList }
     *
     * @return
     */
    public GetDriverCreditBlackList createGetDriverCreditBlackList() {
        return new GetDriverCreditBlackList();
    }

    /**
     * Create an instance of {@link GetCreditEvaluationList }
     *
     * @return
     */
    public GetCreditEvaluationList createGetCreditEvaluationList() {
        return new GetCreditEvaluationList();
    }

    /**
     * Create an instance of {@link GetDriverCreditByIdResponse }
     *
     * @return
     */
    public GetDriverCreditByIdResponse createGetDriverCreditByIdResponse() {
        return new GetDriverCreditByIdResponse();
    }

    /**
     * Create an instance of {@link GetCreditPraiseBelittleCount }
     *
     * @return
     */
    public GetCreditPraiseBelittleCount createGetCreditPraiseBelittleCount() {
        return new GetCreditPraiseBelittleCount();
    }

    /**
     * Create an instance of {@link GetCompanyCreditListResponse }
     *
     * @return
     */
    public GetCompanyCreditListResponse createGetCompanyCreditListResponse() {
        return new GetCompanyCreditListResponse();
    }

    /**
     * Create an instance of {@link GetCompanyCreditBlackListResponse }
     *
     * @return
     */
    public GetCompanyCreditBlackListResponse createGetCompanyCreditBlackListResponse() {
        return new GetCompanyCreditBlackListResponse();
    }

    /**
     * Create an instance of {@link AddEvaluation }
     *
     * @return
     */
    public AddEvaluation createAddEvaluation() {
        return new AddEvaluation();
    }

    /**
     * Create an instance of {@link GetSiteCreditById }
     *
     * @return
     */
    public GetSiteCreditById createGetSiteCreditById() {
        return new GetSiteCreditById();
    }

    /**
     * Create an instance of {@link GetShipperCreditBlackByIdResponse }
     *
     * @return
     */
    public GetShipperCreditBlackByIdResponse createGetShipperCreditBlackByIdResponse() {
        return new GetShipperCreditBlackByIdResponse();
    }

    /**
     * Create an instance of {@link GetSiteCreditListResponse }
     *
     * @return
     */
    public GetSiteCreditListResponse createGetSiteCreditListResponse() {
        // _return starts null, so a response built here is marshalled without a return element
        // until setReturn is called.
        return new GetSiteCreditListResponse();
    }

    /**
     * Create an instance of {@link GetDriverCreditById }
     *
     * @return
     */
    public GetDriverCreditById createGetDriverCreditById() {
        return new GetDriverCreditById();
    }

    /**
     * Create an instance of {@link GetSiteCreditByIdResponse }
     *
     * @return
     */
    public GetSiteCreditByIdResponse createGetSiteCreditByIdResponse() {
        return new GetSiteCreditByIdResponse();
    }

    /**
     * Create an instance of {@link AddCreditPraiseBelittle }
     *
     * @return
     */
    public AddCreditPraiseBelittle createAddCreditPraiseBelittle() {
        return new AddCreditPraiseBelittle();
    }

    /**
     * Create an instance of {@link GetCreditAttentionListResponse }
     *
     * @return
     */
    public GetCreditAttentionListResponse createGetCreditAttentionListResponse() {
        return new GetCreditAttentionListResponse();
    }

    /**
     * Create an instance of {@link GetSiteCreditList }
     *
     * @return
     */
    public GetSiteCreditList createGetSiteCreditList() {
        // jsonString starts null, so a request built here is marshalled without a jsonString
        // element until setJsonString is called.
        return new GetSiteCreditList();
    }

    /**
     * Create an instance of {@link GetCreditAttentionList }
     *
     * @return
     */
    public GetCreditAttentionList createGetCreditAttentionList() {
        return new GetCreditAttentionList();
    }

    /**
     * Create an instance of {@link GetDriverCreditBlackListResponse }
     *
     * @return
     */
    public GetDriverCreditBlackListResponse createGetDriverCreditBlackListResponse() {
        return new GetDriverCreditBlackListResponse();
    }

    /**
     * Create an instance of {@link AddEvaluationResponse }
     *
     * @return
     */
    public AddEvaluationResponse createAddEvaluationResponse() {
        return new AddEvaluationResponse();
    }

    /**
     * Create an instance of {@link GetSiteCreditBlackListResponse }
     *
     * @return
     */
    public GetSiteCreditBlackListResponse createGetSiteCreditBlackListResponse() {
        return new GetSiteCreditBlackListResponse();
    }

    /**
     * Create an instance of {@link AddCreditPraiseBelittleResponse }
     *
     * @return
     */
    public AddCreditPraiseBelittleResponse createAddCreditPraiseBelittleResponse() {
        return new AddCreditPraiseBelittleResponse();
    }

    /**
     * Create an instance of {@link GetCompanyCreditBlackList }
     *
     * @return
     */
    public GetCompanyCreditBlackList createGetCompanyCreditBlackList() {
        return new GetCompanyCreditBlackList();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetShipperCreditBlackListResponse.class)
    public JAXBElement<String> createGetShipperCreditBlackListResponseReturn(String value) {
        // The scope limits this declaration to elements inside GetShipperCreditBlackListResponse.
        // Many declarations share the QName "return", and JAXB picks the one whose scope is the
        // class holding the reference. Deleting one leaves that class without a matching
        // declaration.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetShipperCreditBlackListResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetCompanyCreditListResponse.class)
    public JAXBElement<String> createGetCompanyCreditListResponseReturn(String value) {
        // Same QName as every other "return" factory; only the scope class differs, here
        // GetCompanyCreditListResponse.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetCompanyCreditListResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetCreditAttentionList.class)
    public JAXBElement<String> createGetCreditAttentionListJsonString(String value) {
        // First of the jsonString factories, scoped to GetCreditAttentionList. A null value gives
        // a wrapper whose isNil() is true, which is not the same as leaving the field null.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetCreditAttentionList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetDriverCreditList.class)
    public JAXBElement<String> createGetDriverCreditListJsonString(String value) {
        // Scoped to GetDriverCreditList. An empty string still yields a present element, because
        // the wrapper itself is non-null.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetDriverCreditList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = AddEvaluation.class)
    public JAXBElement<String> createAddEvaluationJsonString(String value) {
        // Scoped to AddEvaluation. A wrapper built here is not the one expected inside another
        // request class, even though the QName is identical.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class, AddEvaluation.class,
                value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddCreditPraiseBelittleResponse.class)
    public JAXBElement<String> createAddCreditPraiseBelittleResponseReturn(String value) {
        // Scoped to AddCreditPraiseBelittleResponse. Because the QName is shared, only getScope()
        // tells which response a wrapper was made for.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                AddCreditPraiseBelittleResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetSiteCreditBlackListResponse.class)
    public JAXBElement<String> createGetSiteCreditBlackListResponseReturn(String value) {
        // Scoped to GetSiteCreditBlackListResponse. The declared type String matches the schema
        // type xs:string of the return element.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetSiteCreditBlackListResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetSiteCreditList.class)
    public JAXBElement<String> createGetSiteCreditListJsonString(String value) {
        // This is the factory to use for GetSiteCreditList.setJsonString. The scope must stay
        // GetSiteCreditList, matching the annotation above it.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetSiteCreditList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetCreditEvaluationListResponse.class)
    public JAXBElement<String> createGetCreditEvaluationListResponseReturn(String value) {
        // Scoped to GetCreditEvaluationListResponse. Passing null produces a present but nil
        // return element rather than an absent one.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetCreditEvaluationListResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetDriverCreditByIdResponse.class)
    public JAXBElement<String> createGetDriverCreditByIdResponseReturn(String value) {
        // Scoped to GetDriverCreditByIdResponse. The XmlElementDecl annotation and the constructor
        // arguments must name the same class and QName.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetDriverCreditByIdResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetCreditAttentionById.class)
    public JAXBElement<String> createGetCreditAttentionByIdJsonString(String value) {
        // Scoped to GetCreditAttentionById. It uses the request QName "jsonString", not the
        // response QName "return".
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetCreditAttentionById.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetSiteCreditById.class)
    public JAXBElement<String> createGetSiteCreditByIdJsonString(String value) {
        // Scoped to GetSiteCreditById. It shares the jsonString QName with all the other request
        // factories.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetSiteCreditById.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetShipperCreditBlackById.class)
    public JAXBElement<String> createGetShipperCreditBlackByIdJsonString(String value) {
        // Scoped to GetShipperCreditBlackById. The value is passed to the wrapper unchanged, with
        // no trimming or check.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetShipperCreditBlackById.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetDriverCreditListResponse.class)
    public JAXBElement<String> createGetDriverCreditListResponseReturn(String value) {
        // Scoped to GetDriverCreditListResponse. It follows the same return pattern, with only the
        // scope class changed.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetDriverCreditListResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetDriverCreditBlackByIdResponse.class)
    public JAXBElement<String> createGetDriverCreditBlackByIdResponseReturn(String value) {
        // Scoped to GetDriverCreditBlackByIdResponse. Changing the QName here without changing the
        // annotation splits the declaration from the wrapper it builds.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetDriverCreditBlackByIdResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetCompanyCreditBlackListResponse.class)
    public JAXBElement<String> createGetCompanyCreditBlackListResponseReturn(String value) {
        // Scoped to GetCompanyCreditBlackListResponse. It uses the shared return QName.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetCompanyCreditBlackListResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetDriverCreditBlackById.class)
    public JAXBElement<String> createGetDriverCreditBlackByIdJsonString(String value) {
        // Scoped to GetDriverCreditBlackById. It uses the shared jsonString QName.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetDriverCreditBlackById.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetCreditPraiseBelittleCountResponse.class)
    public JAXBElement<String> createGetCreditPraiseBelittleCountResponseReturn(String value) {
        // Scoped to GetCreditPraiseBelittleCountResponse. The count comes back as a plain string,
        // the same as every other return element here.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetCreditPraiseBelittleCountResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetShipperCreditBlackList.class)
    public JAXBElement<String> createGetShipperCreditBlackListJsonString(String value) {
        // Scoped to GetShipperCreditBlackList. A null value marks the element nil instead of
        // omitting it.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetShipperCreditBlackList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetDriverCreditById.class)
    public JAXBElement<String> createGetDriverCreditByIdJsonString(String value) {
        // Scoped to GetDriverCreditById. It uses the shared jsonString QName.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetDriverCreditById.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetCreditEvaluationList.class)
    public JAXBElement<String> createGetCreditEvaluationListJsonString(String value) {
        // Scoped to GetCreditEvaluationList. It uses the shared jsonString QName.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetCreditEvaluationList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = AddCreditPraiseBelittle.class)
    public JAXBElement<String> createAddCreditPraiseBelittleJsonString(String value) {
        // Scoped to AddCreditPraiseBelittle. The request payload travels as one string in
        // jsonString, as in every other request here.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                AddCreditPraiseBelittle.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetDriverCreditBlackListResponse.class)
    public JAXBElement<String> createGetDriverCreditBlackListResponseReturn(String value) {
        // Scoped to GetDriverCreditBlackListResponse. It uses the shared return QName.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetDriverCreditBlackListResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetCompanyCreditBlackList.class)
    public JAXBElement<String> createGetCompanyCreditBlackListJsonString(String value) {
        // Scoped to GetCompanyCreditBlackList. It uses the shared jsonString QName.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetCompanyCreditBlackList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetCompanyCreditByIdResponse.class)
    public JAXBElement<String> createGetCompanyCreditByIdResponseReturn(String value) {
        // Scoped to GetCompanyCreditByIdResponse. It uses the shared return QName.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetCompanyCreditByIdResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetShipperCreditBlackByIdResponse.class)
    public JAXBElement<String> createGetShipperCreditBlackByIdResponseReturn(String value) {
        // Scoped to GetShipperCreditBlackByIdResponse. It uses the shared return QName.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetShipperCreditBlackByIdResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetCompanyCreditList.class)
    public JAXBElement<String> createGetCompanyCreditListJsonString(String value) {
        // Scoped to GetCompanyCreditList. It uses the shared jsonString QName.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetCompanyCreditList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetSiteCreditBlackList.class)
    public JAXBElement<String> createGetSiteCreditBlackListJsonString(String value) {
        // Scoped to GetSiteCreditBlackList. It uses the shared jsonString QName.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetSiteCreditBlackList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetCreditAttentionByIdResponse.class)
    public JAXBElement<String> createGetCreditAttentionByIdResponseReturn(String value) {
        // Scoped to GetCreditAttentionByIdResponse. It uses the shared return QName.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetCreditAttentionByIdResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetDriverCreditBlackList.class)
    public JAXBElement<String> createGetDriverCreditBlackListJsonString(String value) {
        // Scoped to GetDriverCreditBlackList. It uses the shared jsonString QName.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetDriverCreditBlackList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetSiteCreditByIdResponse.class)
    public JAXBElement<String> createGetSiteCreditByIdResponseReturn(String value) {
        // Scoped to GetSiteCreditByIdResponse. It uses the shared return QName.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetSiteCreditByIdResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetCreditAttentionListResponse.class)
    public JAXBElement<String> createGetCreditAttentionListResponseReturn(String value) {
        // Scoped to GetCreditAttentionListResponse. It uses the shared return QName.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetCreditAttentionListResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetSiteCreditListResponse.class)
    public JAXBElement<String> createGetSiteCreditListResponseReturn(String value) {
        // This is the factory to use for GetSiteCreditListResponse.setReturn. The scope must stay
        // GetSiteCreditListResponse so the wrapper matches that field's reference.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                GetSiteCreditListResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetCreditPraiseBelittleCount.class)
    public JAXBElement<String> createGetCreditPraiseBelittleCountJsonString(String value) {
        // Scoped to GetCreditPraiseBelittleCount. It uses the shared jsonString QName.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetCreditPraiseBelittleCount.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetCompanyCreditById.class)
    public JAXBElement<String> createGetCompanyCreditByIdJsonString(String value) {
        // Scoped to GetCompanyCreditById. It uses the shared jsonString QName.
        return new JAXBElement<String>(_GetCreditAttentionListJsonString_QNAME, String.class,
                GetCompanyCreditById.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String
     * }{@code >}}
     *
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddEvaluationResponse.class)
    public JAXBElement<String> createAddEvaluationResponseReturn(String value) {
        // Scoped to AddEvaluationResponse. It uses the shared return QName, and a null value gives
        // a nil element.
        return new JAXBElement<String>(_GetShipperCreditBlackListResponseReturn_QNAME, String.class,
                AddEvaluationResponse.class, value);
    }

}
