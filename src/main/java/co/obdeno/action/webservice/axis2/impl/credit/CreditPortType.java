/*
 * Declares a JAX-WS service endpoint contract of eighteen operations that all share one shape: a
 * single string parameter named jsonString in, a single string named return out. For each call,
 * the runtime reads the SOAP body element named by the operation's RequestWrapper localName and
 * unmarshals it through JAXB into that wrapper class. It passes the wrapper's jsonString child to
 * the method and marshals the returned string into the ResponseWrapper class's return element.
 * Every operation, parameter and result uses one target namespace, and the interface itself holds
 * no state and imposes no call order.
 */
package co.obdeno.action.webservice.axis2.impl.credit;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name creditPortType and the target namespace are what clients see in the WSDL and on the
 * wire, so changing either breaks existing callers even if the Java names stay the same.
 * XmlSeeAlso adds ObjectFactory to the JAXB context built for these types. The wrapper classes'
 * XmlElementRef fields point at global elements in this namespace, and those elements must be
 * resolvable from the classes that context knows.
 */
@WebService(targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", name = "creditPortType")
@XmlSeeAlso({ObjectFactory.class})
public interface CreditPortType {

    // Two things must stay paired: the WebMethod action and the Action input, both
    // urn:addCreditPraiseBelittle. The Action output is the same name with Response appended, and
    // the whole pattern repeats for every operation below. The RequestWrapper className must name
    // a class whose XmlRootElement matches the localName, or unmarshalling of the request body
    // fails.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "addCreditPraiseBelittle", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.AddCreditPraiseBelittle")
    @Action(input = "urn:addCreditPraiseBelittle", output = "urn:addCreditPraiseBelittleResponse")
    @WebMethod(action = "urn:addCreditPraiseBelittle")
    @ResponseWrapper(localName = "addCreditPraiseBelittleResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.AddCreditPraiseBelittleResponse")
    public java.lang.String addCreditPraiseBelittle(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The request arrives as an addEvaluation element in the service namespace and is bound to
    // AddEvaluation. The string returned here becomes the return child of an addEvaluationResponse
    // element. The parameter and result names, jsonString and return, are part of the wire format
    // in the same way as the operation name.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "addEvaluation", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.AddEvaluation")
    @Action(input = "urn:addEvaluation", output = "urn:addEvaluationResponse")
    @WebMethod(action = "urn:addEvaluation")
    @ResponseWrapper(localName = "addEvaluationResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.AddEvaluationResponse")
    public java.lang.String addEvaluation(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The request wrapper GetCompanyCreditBlackList holds jsonString as a JAXBElement declared
    // with required false and minOccurs 0. A request body may therefore carry no jsonString child,
    // and what the method receives in that case is up to the runtime and the implementing class.
    // The response wrapper stores the result the same way in its _return field, mapped to the XML
    // element return.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getCompanyCreditBlackList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCompanyCreditBlackList")
    @Action(input = "urn:getCompanyCreditBlackList", output = "urn:getCompanyCreditBlackListResponse")
    @WebMethod(action = "urn:getCompanyCreditBlackList")
    @ResponseWrapper(localName = "getCompanyCreditBlackListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCompanyCreditBlackListResponse")
    public java.lang.String getCompanyCreditBlackList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // For a body of the form getCompanyCreditById with one jsonString child, the runtime builds a
    // GetCompanyCreditById and hands the text inside that child to this method as jsonString. The
    // result then travels in GetCompanyCreditByIdResponse. Its single propOrder entry, _return,
    // fixes the only child element of getCompanyCreditByIdResponse.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getCompanyCreditById", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCompanyCreditById")
    @Action(input = "urn:getCompanyCreditById", output = "urn:getCompanyCreditByIdResponse")
    @WebMethod(action = "urn:getCompanyCreditById")
    @ResponseWrapper(localName = "getCompanyCreditByIdResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCompanyCreditByIdResponse")
    public java.lang.String getCompanyCreditById(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // GetCompanyCreditList and GetCompanyCreditListResponse each carry one optional element held
    // in a JAXBElement. Using a JAXBElement rather than a plain String lets the binding tell apart
    // a child that is absent from one that is present, for example an element marked nil. Adding a
    // parameter here would also need a new field and propOrder entry in both wrapper classes.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getCompanyCreditList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCompanyCreditList")
    @Action(input = "urn:getCompanyCreditList", output = "urn:getCompanyCreditListResponse")
    @WebMethod(action = "urn:getCompanyCreditList")
    @ResponseWrapper(localName = "getCompanyCreditListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCompanyCreditListResponse")
    public java.lang.String getCompanyCreditList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The input is bound through GetCreditAttentionById, whose only content is an optional
    // jsonString element referenced by XmlElementRef. The string this method returns is placed in
    // a getCreditAttentionByIdResponse element. The action urn:getCreditAttentionById is what a
    // SOAP client sends to select this operation.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getCreditAttentionById", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCreditAttentionById")
    @Action(input = "urn:getCreditAttentionById", output = "urn:getCreditAttentionByIdResponse")
    @WebMethod(action = "urn:getCreditAttentionById")
    @ResponseWrapper(localName = "getCreditAttentionByIdResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCreditAttentionByIdResponse")
    public java.lang.String getCreditAttentionById(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The element name getCreditAttentionList selects this operation, and so does the SOAP action
    // urn:getCreditAttentionList, so both must stay unique across the interface. If two operations
    // shared an action or a wrapper localName, the runtime could not pick between them. The Java
    // method name itself does not appear on the wire.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getCreditAttentionList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCreditAttentionList")
    @Action(input = "urn:getCreditAttentionList", output = "urn:getCreditAttentionListResponse")
    @WebMethod(action = "urn:getCreditAttentionList")
    @ResponseWrapper(localName = "getCreditAttentionListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCreditAttentionListResponse")
    public java.lang.String getCreditAttentionList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The request element getCreditEvaluationList is bound to GetCreditEvaluationList, and the
    // result goes back inside getCreditEvaluationListResponse. The response element name is always
    // the request name with the suffix Response, and the output action follows the same rule.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getCreditEvaluationList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCreditEvaluationList")
    @Action(input = "urn:getCreditEvaluationList", output = "urn:getCreditEvaluationListResponse")
    @WebMethod(action = "urn:getCreditEvaluationList")
    @ResponseWrapper(localName = "getCreditEvaluationListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCreditEvaluationListResponse")
    public java.lang.String getCreditEvaluationList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The operation returns its result as a string like every other operation here. Any count the
    // name suggests is carried inside that string, not as a numeric XML type, so callers must
    // parse it themselves. The input comes in under the action urn:getCreditPraiseBelittleCount.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getCreditPraiseBelittleCount", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCreditPraiseBelittleCount")
    @Action(input = "urn:getCreditPraiseBelittleCount", output = "urn:getCreditPraiseBelittleCountResponse")
    @WebMethod(action = "urn:getCreditPraiseBelittleCount")
    @ResponseWrapper(localName = "getCreditPraiseBelittleCountResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetCreditPraiseBelittleCountResponse")
    public java.lang.String getCreditPraiseBelittleCount(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // Binding uses the GetDriverCreditBlackById and GetDriverCreditBlackByIdResponse classes,
    // named by fully qualified className. Moving those classes to another package without updating
    // these strings stops the runtime from finding the wrappers for this operation.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getDriverCreditBlackById", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetDriverCreditBlackById")
    @Action(input = "urn:getDriverCreditBlackById", output = "urn:getDriverCreditBlackByIdResponse")
    @WebMethod(action = "urn:getDriverCreditBlackById")
    @ResponseWrapper(localName = "getDriverCreditBlackByIdResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetDriverCreditBlackByIdResponse")
    public java.lang.String getDriverCreditBlackById(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The request is the getDriverCreditBlackList element with an optional jsonString child, and
    // the reply is getDriverCreditBlackListResponse with an optional return child. This mirrors
    // the company and shipper list operations, which differ only in element names and actions.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getDriverCreditBlackList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetDriverCreditBlackList")
    @Action(input = "urn:getDriverCreditBlackList", output = "urn:getDriverCreditBlackListResponse")
    @WebMethod(action = "urn:getDriverCreditBlackList")
    @ResponseWrapper(localName = "getDriverCreditBlackListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetDriverCreditBlackListResponse")
    public java.lang.String getDriverCreditBlackList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The element getDriverCreditById and the action urn:getDriverCreditById select this
    // operation. The single string argument is taken from the jsonString child of the request
    // wrapper, and the result is written to the return child of getDriverCreditByIdResponse.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getDriverCreditById", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetDriverCreditById")
    @Action(input = "urn:getDriverCreditById", output = "urn:getDriverCreditByIdResponse")
    @WebMethod(action = "urn:getDriverCreditById")
    @ResponseWrapper(localName = "getDriverCreditByIdResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetDriverCreditByIdResponse")
    public java.lang.String getDriverCreditById(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The wrapper pair GetDriverCreditList and GetDriverCreditListResponse binds this operation.
    // Both wrapper element names and both action URNs are derived from the operation name
    // getDriverCreditList, so renaming the operation means changing all five annotation values
    // together.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getDriverCreditList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetDriverCreditList")
    @Action(input = "urn:getDriverCreditList", output = "urn:getDriverCreditListResponse")
    @WebMethod(action = "urn:getDriverCreditList")
    @ResponseWrapper(localName = "getDriverCreditListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetDriverCreditListResponse")
    public java.lang.String getDriverCreditList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The request element getShipperCreditBlackById maps to GetShipperCreditBlackById, and the
    // result is wrapped in getShipperCreditBlackByIdResponse. As with the other operations, the
    // input and output are plain strings in the service namespace, with no typed fields defined by
    // this contract.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getShipperCreditBlackById", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetShipperCreditBlackById")
    @Action(input = "urn:getShipperCreditBlackById", output = "urn:getShipperCreditBlackByIdResponse")
    @WebMethod(action = "urn:getShipperCreditBlackById")
    @ResponseWrapper(localName = "getShipperCreditBlackByIdResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetShipperCreditBlackByIdResponse")
    public java.lang.String getShipperCreditBlackById(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The operation is selected by urn:getShipperCreditBlackList and its result is returned under
    // urn:getShipperCreditBlackListResponse. The parameter keeps the XML name jsonString so that
    // it matches the optional element referenced in the request wrapper.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getShipperCreditBlackList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetShipperCreditBlackList")
    @Action(input = "urn:getShipperCreditBlackList", output = "urn:getShipperCreditBlackListResponse")
    @WebMethod(action = "urn:getShipperCreditBlackList")
    @ResponseWrapper(localName = "getShipperCreditBlackListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetShipperCreditBlackListResponse")
    public java.lang.String getShipperCreditBlackList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The request wrapper is GetSiteCreditBlackList and the response wrapper is
    // GetSiteCreditBlackListResponse. The method receives the text of the jsonString element, and
    // the string it returns is serialized as the return element in the service namespace.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getSiteCreditBlackList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetSiteCreditBlackList")
    @Action(input = "urn:getSiteCreditBlackList", output = "urn:getSiteCreditBlackListResponse")
    @WebMethod(action = "urn:getSiteCreditBlackList")
    @ResponseWrapper(localName = "getSiteCreditBlackListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetSiteCreditBlackListResponse")
    public java.lang.String getSiteCreditBlackList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // The element getSiteCreditById and the action urn:getSiteCreditById select this call. Its
    // argument and result follow the same single-string convention as the driver, company and
    // shipper ById operations above.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getSiteCreditById", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetSiteCreditById")
    @Action(input = "urn:getSiteCreditById", output = "urn:getSiteCreditByIdResponse")
    @WebMethod(action = "urn:getSiteCreditById")
    @ResponseWrapper(localName = "getSiteCreditByIdResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetSiteCreditByIdResponse")
    public java.lang.String getSiteCreditById(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );

    // This is the last of the eighteen operations. It is bound to GetSiteCreditList and
    // GetSiteCreditListResponse, its input action is urn:getSiteCreditList and its output action
    // is urn:getSiteCreditListResponse.
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @RequestWrapper(localName = "getSiteCreditList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetSiteCreditList")
    @Action(input = "urn:getSiteCreditList", output = "urn:getSiteCreditListResponse")
    @WebMethod(action = "urn:getSiteCreditList")
    @ResponseWrapper(localName = "getSiteCreditListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.credit.GetSiteCreditListResponse")
    public java.lang.String getSiteCreditList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        java.lang.String jsonString
    );
}
