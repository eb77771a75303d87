package co.obdeno.action.webservice.axis2.impl.common;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * co.obdeno.action.webservice.axis2.impl.common package.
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

	private final static QName _AddExceptionLogResponseReturn_QNAME = new QName(
			"http://impl.axis2.webservice.action.obdeno.co", "return");
	/**
	 * Every request wrapper that carries jsonString shares this QName: SendVcode, IsEmpty,
	 * AddExceptionLog and GetMaxId. Scope again separates them.
	 */
	private final static QName _SendVcodeJsonString_QNAME = new QName(
			"http://impl.axis2.webservice.action.obdeno.co", "jsonString");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * co.obdeno.action.webservice.axis2.impl.common
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link AddExceptionLog }
	 * 
	 */
	public AddExceptionLog createAddExceptionLog() {
		return new AddExceptionLog();
	}

	/**
	 * Create an instance of {@link GetVersionUpdatingResponse }
	 * 
	 */
	public GetVersionUpdatingResponse createGetVersionUpdatingResponse() {
		return new GetVersionUpdatingResponse();
	}

	/**
	 * Create an instance of {@link SendVcode }
	 * 
	 */
	public SendVcode createSendVcode() {
		return new SendVcode();
	}

	/**
	 * Create an instance of {@link IsEmpty }
	 * 
	 */
	public IsEmpty createIsEmpty() {
		return new IsEmpty();
	}

	/**
	 * Create an instance of {@link GetMaxIdResponse }
	 * 
	 */
	public GetMaxIdResponse createGetMaxIdResponse() {
		return new GetMaxIdResponse();
	}

	/**
	 * Create an instance of {@link IsEmptyResponse }
	 * 
	 */
	public IsEmptyResponse createIsEmptyResponse() {
		return new IsEmptyResponse();
	}

	/**
	 * Create an instance of {@link AddExceptionLogResponse }
	 * 
	 */
	public AddExceptionLogResponse createAddExceptionLogResponse() {
		return new AddExceptionLogResponse();
	}

	/**
	 * Create an instance of {@link GetVersionUpdating }
	 * 
	 */
	public GetVersionUpdating createGetVersionUpdating() {
		return new GetVersionUpdating();
	}

	/**
	 * Create an instance of {@link GetMaxId }
	 * 
	 */
	public GetMaxId createGetMaxId() {
		return new GetMaxId();
	}

	/**
	 * Create an instance of {@link SendVcodeResponse }
	 * 
	 */
	public SendVcodeResponse createSendVcodeResponse() {
		return new SendVcodeResponse();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddExceptionLogResponse.class)
	public JAXBElement<String> createAddExceptionLogResponseReturn(String value) {
		// The scope class and the third constructor argument must name the same class. If they
		// drift apart, JAXB no longer matches this element to its wrapper's field. A null value
		// yields an element whose isNil() is true.
		return new JAXBElement<String>(_AddExceptionLogResponseReturn_QNAME,
				String.class, AddExceptionLogResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = SendVcode.class)
	public JAXBElement<String> createSendVcodeJsonString(String value) {
		// The value is stored as given, with no check of its content. XML escaping is applied only
		// when the element is marshalled.
		return new JAXBElement<String>(_SendVcodeJsonString_QNAME,
				String.class, SendVcode.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetMaxIdResponse.class)
	public JAXBElement<String> createGetMaxIdResponseReturn(String value) {
		// This reuses the shared return QName. The GetMaxIdResponse scope is what keeps it apart
		// from the other responses.
		return new JAXBElement<String>(_AddExceptionLogResponseReturn_QNAME,
				String.class, GetMaxIdResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = IsEmpty.class)
	public JAXBElement<String> createIsEmptyJsonString(String value) {
		// This reuses the shared jsonString QName, scoped to IsEmpty. The declaredType and scope
		// must stay in step with the annotation.
		return new JAXBElement<String>(_SendVcodeJsonString_QNAME,
				String.class, IsEmpty.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = AddExceptionLog.class)
	public JAXBElement<String> createAddExceptionLogJsonString(String value) {
		// This reuses the shared jsonString QName, scoped to AddExceptionLog.
		return new JAXBElement<String>(_SendVcodeJsonString_QNAME,
				String.class, AddExceptionLog.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetMaxId.class)
	public JAXBElement<String> createGetMaxIdJsonString(String value) {
		// This reuses the shared jsonString QName, scoped to GetMaxId.
		return new JAXBElement<String>(_SendVcodeJsonString_QNAME,
				String.class, GetMaxId.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetVersionUpdatingResponse.class)
	public JAXBElement<String> createGetVersionUpdatingResponseReturn(
			String value) {
		// This reuses the shared return QName, scoped to GetVersionUpdatingResponse.
		return new JAXBElement<String>(_AddExceptionLogResponseReturn_QNAME,
				String.class, GetVersionUpdatingResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = SendVcodeResponse.class)
	public JAXBElement<String> createSendVcodeResponseReturn(String value) {
		// This reuses the shared return QName, scoped to SendVcodeResponse.
		return new JAXBElement<String>(_AddExceptionLogResponseReturn_QNAME,
				String.class, SendVcodeResponse.class, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }
	 * {@code >}}
	 * 
	 */
	@XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = IsEmptyResponse.class)
	public JAXBElement<String> createIsEmptyResponseReturn(String value) {
		// This reuses the shared return QName, scoped to IsEmptyResponse.
		return new JAXBElement<String>(_AddExceptionLogResponseReturn_QNAME,
				String.class, IsEmptyResponse.class, value);
	}

}
