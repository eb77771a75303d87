/*
 * Acts as the JAXB registry for the car service's ten wrapper classes. It has a no-argument
 * creator for each of the five request wrappers and five response wrappers. It also has ten
 * @XmlElementDecl factories that build the JAXBElement<String> values those wrappers hold. Two
 * shared QNames cover every element: jsonString for requests and return for responses. The scope
 * on each declaration ties a name to one wrapper class. To fill a wrapper, call its creator, then
 * pass the matching scoped factory's result to its setter, for example createAddResponseReturn(s)
 * into AddResponse.setReturn.
 */
package co.obdeno.action.webservice.axis2.impl.car;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _GetResponseReturn_QNAME = new QName("http://impl.axis2.webservice.action.example", "return");
    /**
     * This QName is used by all five request scopes. It matches the jsonString element reference
     * in request wrappers such as Delete and Update.
     */
    private final static QName _GetByIDJsonString_QNAME = new QName("http://impl.axis2.webservice.action.example", "jsonString");

    /**
     * The registry holds no instance state, since both QNames are static and final. Any instance
     * behaves the same as any other.
     */
    public ObjectFactory() {
    }

    /**
     * Returns a new Update whose jsonString field is null until createUpdateJsonString's result is
     * passed to setJsonString.
     */
    public Update createUpdate() {
        return new Update();
    }

    /**
     * The new DeleteResponse has a null return field. A wrapper left that way carries no return
     * element, which the required=false reference allows.
     */
    public DeleteResponse createDeleteResponse() {
        return new DeleteResponse();
    }

    public AddResponse createAddResponse() {
        return new AddResponse();
    }

    public Get createGet() {
        return new Get();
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

    public GetByID createGetByID() {
        return new GetByID();
    }

    /**
     * The scope limits this declaration to the return element inside GetResponse. Each response
     * wrapper therefore needs its own scoped declaration for the same QName, which is why five
     * near-identical return factories exist.
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.example", name = "return", scope = GetResponse.class)
    public JAXBElement<String> createGetResponseReturn(String value) {
        // The scope class passed here matches the declaration above. For example,
        // createGetResponseReturn("ok") yields an element named return in the service namespace
        // holding ok.
        return new JAXBElement<String>(_GetResponseReturn_QNAME, String.class, GetResponse.class, value);
    }
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.example", name = "return", scope = GetByIDResponse.class)
    public JAXBElement<String> createGetByIDResponseReturn(String value) {
        return new JAXBElement<String>(_GetResponseReturn_QNAME, String.class, GetByIDResponse.class, value);
    }

    /**
     * On the request side, this declares jsonString inside GetByID. The get, add, update and
     * delete requests each reuse the same QName through their own scoped factory below.
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.example", name = "jsonString", scope = GetByID.class)
    public JAXBElement<String> createGetByIDJsonString(String value) {
        return new JAXBElement<String>(_GetByIDJsonString_QNAME, String.class, GetByID.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.example", name = "return", scope = AddResponse.class)
    public JAXBElement<String> createAddResponseReturn(String value) {
        return new JAXBElement<String>(_GetResponseReturn_QNAME, String.class, AddResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.example", name = "return", scope = UpdateResponse.class)
    public JAXBElement<String> createUpdateResponseReturn(String value) {
        return new JAXBElement<String>(_GetResponseReturn_QNAME, String.class, UpdateResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.example", name = "jsonString", scope = Get.class)
    public JAXBElement<String> createGetJsonString(String value) {
        return new JAXBElement<String>(_GetByIDJsonString_QNAME, String.class, Get.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.example", name = "jsonString", scope = Update.class)
    public JAXBElement<String> createUpdateJsonString(String value) {
        return new JAXBElement<String>(_GetByIDJsonString_QNAME, String.class, Update.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.example", name = "jsonString", scope = Add.class)
    public JAXBElement<String> createAddJsonString(String value) {
        return new JAXBElement<String>(_GetByIDJsonString_QNAME, String.class, Add.class, value);
    }


    /**
     * The delete declarations come last. Each wrapper pair still needs one scoped factory per
     * element, so an added operation needs its own return and jsonString declarations here.
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.example", name = "return", scope = DeleteResponse.class)
    public JAXBElement<String> createDeleteResponseReturn(String value) {
        return new JAXBElement<String>(_GetResponseReturn_QNAME, String.class, DeleteResponse.class, value);
    }

    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.example", name = "jsonString", scope = Delete.class)
    public JAXBElement<String> createDeleteJsonString(String value) {
        return new JAXBElement<String>(_GetByIDJsonString_QNAME, String.class, Delete.class, value);
    }

}
