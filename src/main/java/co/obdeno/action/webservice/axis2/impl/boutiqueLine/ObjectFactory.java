/*
 * Registry that JAXB reads to learn the service's elements. Its plain create methods make empty
 * wrapper objects for the six request types and six response types. Its XmlElementDecl methods
 * declare the jsonString and return elements once per enclosing class. Wrapper fields marked
 * XmlElementRef are resolved against these declarations, and callers use the same methods to build
 * the JAXBElement values they pass to the wrapper setters. All six jsonString declarations share
 * one QName and all six return declarations share the other; only the scope class differs between
 * them.
 */
package co.obdeno.action.webservice.axis2.impl.boutiqueLine;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * XmlRegistry marks the class for JAXB to scan. The context finds it through the XmlSeeAlso on
 * BoutiqueLinePortType.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Shared by all six jsonString declarations, which differ only in their scope class.
     */
    private final static QName _UpdateJsonString_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "jsonString");
    /**
     * Despite the AddResponse in its name, every return declaration below uses this QName.
     */
    private final static QName _AddResponseReturn_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "return");

    public ObjectFactory() {
    }

    /**
     * Each creator returns a fresh instance whose field is null. An element must be set through
     * its setter before marshalling, or the request goes out without it.
     */
    public Update createUpdate() {
        return new Update();
    }

    public DeleteResponse createDeleteResponse() {
        return new DeleteResponse();
    }

    public AddResponse createAddResponse() {
        return new AddResponse();
    }

    public Get createGet() {
        return new Get();
    }

    public GetLines createGetLines() {
        return new GetLines();
    }

    public UpdateResponse createUpdateResponse() {
        return new UpdateResponse();
    }

    public Delete createDelete() {
        return new Delete();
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

    public GetLinesResponse createGetLinesResponse() {
        return new GetLinesResponse();
    }

    public GetByID createGetByID() {
        return new GetByID();
    }

    /**
     * The scope restricts this declaration to jsonString inside Update, so the same element name
     * can be declared once for each wrapper without clashing. For example,
     * createUpdateJsonString("{}") yields an element named jsonString in the service namespace,
     * with declared type String, scope Update and value "{}", ready for Update.setJsonString.
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Update.class)
    public JAXBElement<String> createUpdateJsonString(String value) {
        return new JAXBElement<String>(_UpdateJsonString_QNAME, String.class, Update.class, value);
    }

    /**
     * The reply-side counterpart: unmarshalling an addResponse builds a value like this one.
     * Calling getValue on AddResponse.getReturn then yields the service's string.
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddResponse.class)
    public JAXBElement<String> createAddResponseReturn(String value) {
        return new JAXBElement<String>(_AddResponseReturn_QNAME, String.class, AddResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetByIDResponse.class)
    public JAXBElement<String> createGetByIDResponseReturn(String value) {
        return new JAXBElement<String>(_AddResponseReturn_QNAME, String.class, GetByIDResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = UpdateResponse.class)
    public JAXBElement<String> createUpdateResponseReturn(String value) {
        return new JAXBElement<String>(_AddResponseReturn_QNAME, String.class, UpdateResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetResponse.class)
    public JAXBElement<String> createGetResponseReturn(String value) {
        return new JAXBElement<String>(_AddResponseReturn_QNAME, String.class, GetResponse.class, value);
    }

    /**
     * Same pattern for add. Passing this value to another wrapper's setter would carry the wrong
     * scope class.
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Add.class)
    public JAXBElement<String> createAddJsonString(String value) {
        return new JAXBElement<String>(_UpdateJsonString_QNAME, String.class, Add.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetLines.class)
    public JAXBElement<String> createGetLinesJsonString(String value) {
        return new JAXBElement<String>(_UpdateJsonString_QNAME, String.class, GetLines.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Get.class)
    public JAXBElement<String> createGetJsonString(String value) {
        return new JAXBElement<String>(_UpdateJsonString_QNAME, String.class, Get.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetByID.class)
    public JAXBElement<String> createGetByIDJsonString(String value) {
        return new JAXBElement<String>(_UpdateJsonString_QNAME, String.class, GetByID.class, value);
    }

    /**
     * Return declaration for the delete reply, read when unmarshalling deleteResponse.
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = DeleteResponse.class)
    public JAXBElement<String> createDeleteResponseReturn(String value) {
        return new JAXBElement<String>(_AddResponseReturn_QNAME, String.class, DeleteResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetLinesResponse.class)
    public JAXBElement<String> createGetLinesResponseReturn(String value) {
        return new JAXBElement<String>(_AddResponseReturn_QNAME, String.class, GetLinesResponse.class, value);
    }

    /**
     * The last request-side declaration. An added operation would need a create method plus a
     * scoped declaration here for its request element and for its reply element.
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Delete.class)
    public JAXBElement<String> createDeleteJsonString(String value) {
        return new JAXBElement<String>(_UpdateJsonString_QNAME, String.class, Delete.class, value);
    }

}
