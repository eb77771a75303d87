/*
 * Tells JAXB how to create the boutiqueCar wrapper beans and their optional string elements. JAXB
 * reaches it through @XmlSeeAlso on BoutiqueCarPortType. It calls the no-argument create methods
 * to build wrappers and uses the @XmlElementDecl methods to map each jsonString or return element
 * to a JAXBElement scoped to one wrapper class. Code that fills a wrapper field by hand should use
 * the matching scoped method, so the element name and scope agree.
 */
package co.obdeno.action.webservice.axis2.impl.boutiqueCar;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * Element name used by the jsonString child of all five request wrappers; the name is shared
	 * and the scope argument tells the declarations apart.
	 */
	private final static QName _AddJsonString_QNAME = new QName(
			"http://impl.axis2.webservice.action.obdeno.co", "jsonString");
	/**
	 * Element name used by the return child of all five response wrappers.
	 */
	private final static QName _DeleteResponseReturn_QNAME = new QName(
			"http://impl.axis2.webservice.action.obdeno.co", "return");

	public ObjectFactory() {
	}

	/**
	 * Each of these methods holds no state and returns a new bean whose JAXBElement field stays
	 * null until it is set.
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

	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Add.class)
	public JAXBElement<String> createAddJsonString(String value) {
		return new JAXBElement<String>(_AddJsonString_QNAME, String.class,
				Add.class, value);
	}

	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Delete.class)
	public JAXBElement<String> createDeleteJsonString(String value) {
		return new JAXBElement<String>(_AddJsonString_QNAME, String.class,
				Delete.class, value);
	}

	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetByID.class)
	public JAXBElement<String> createGetByIDJsonString(String value) {
		return new JAXBElement<String>(_AddJsonString_QNAME, String.class,
				GetByID.class, value);
	}

	/**
	 * For example, a deleteResponse reply is unwrapped through this DeleteResponse-scoped entry,
	 * and getReturn().getValue() then yields the returned string.
	 */
	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = DeleteResponse.class)
	public JAXBElement<String> createDeleteResponseReturn(String value) {
		return new JAXBElement<String>(_DeleteResponseReturn_QNAME,
				String.class, DeleteResponse.class, value);
	}

	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = UpdateResponse.class)
	public JAXBElement<String> createUpdateResponseReturn(String value) {
		return new JAXBElement<String>(_DeleteResponseReturn_QNAME,
				String.class, UpdateResponse.class, value);
	}

	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetResponse.class)
	public JAXBElement<String> createGetResponseReturn(String value) {
		return new JAXBElement<String>(_DeleteResponseReturn_QNAME,
				String.class, GetResponse.class, value);
	}

	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetByIDResponse.class)
	public JAXBElement<String> createGetByIDResponseReturn(String value) {
		return new JAXBElement<String>(_DeleteResponseReturn_QNAME,
				String.class, GetByIDResponse.class, value);
	}

	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Update.class)
	public JAXBElement<String> createUpdateJsonString(String value) {
		return new JAXBElement<String>(_AddJsonString_QNAME, String.class,
				Update.class, value);
	}

	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddResponse.class)
	public JAXBElement<String> createAddResponseReturn(String value) {
		return new JAXBElement<String>(_DeleteResponseReturn_QNAME,
				String.class, AddResponse.class, value);
	}

	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Get.class)
	public JAXBElement<String> createGetJsonString(String value) {
		return new JAXBElement<String>(_AddJsonString_QNAME, String.class,
				Get.class, value);
	}

}
