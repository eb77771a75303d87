/*
 * Declares the SOAP contract for a user service as a JAX-WS service endpoint interface, which a
 * runtime can turn into a client proxy or bind to an implementing endpoint class. All 32
 * operations have the same shape: one String goes in, carried in a jsonString element, and one
 * String comes back in a return element. Both elements are qualified by the same target namespace.
 * No binding style is set, so the defaults apply and each call travels as a document/literal
 * wrapped message. The request and response wrapper elements are bound through the classes named
 * in each method's annotations. The interface holds no shared state and imposes no order of calls
 * between its operations.
 */
package co.obdeno.action.webservice.axis2.impl.user;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name attribute becomes the WSDL portType name, and the namespace qualifies every element and
 * action here, so changing either breaks clients built against the published contract. XmlSeeAlso
 * pulls ObjectFactory into the JAXB context, so the wrapper classes it creates are known when
 * messages are marshalled and unmarshalled.
 */
@WebService(targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", name = "userPortType")
@XmlSeeAlso({ co.obdeno.action.webservice.axis2.impl.user.ObjectFactory.class })
public interface UserPortType {

    // The request body element deduction, bound by the Deduction class, carries jsonString.
    // SOAPAction urn:deduction and the matching input action identify the operation, and the
    // String result goes back as deductionResponse/return. WebMethod sets no operationName, so the
    // WSDL operation name comes from the Java method name while the element names come from the
    // wrapper annotations; renaming the method alone would leave the two out of step.
    @RequestWrapper(localName = "deduction", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.Deduction")
    @Action(input = "urn:deduction", output = "urn:deductionResponse")
    @WebMethod(action = "urn:deduction")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "deductionResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.DeductionResponse")
    public String deduction(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // As with every operation here, the name appears four times in the annotations: the wrapper
    // localName, the wrapper className, the SOAPAction and the input action. All four must stay in
    // step, and the UploadAdshoppicImg class has to describe the element named by localName for
    // the request to bind.
    @RequestWrapper(localName = "uploadAdshoppicImg", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.UploadAdshoppicImg")
    @Action(input = "urn:uploadAdshoppicImg", output = "urn:uploadAdshoppicImgResponse")
    @WebMethod(action = "urn:uploadAdshoppicImg")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "uploadAdshoppicImgResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.UploadAdshoppicImgResponse")
    public String uploadAdshoppicImg(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The interface does not inspect the String in either direction. Any parsing of jsonString,
    // and the format of the text returned in updateResponse/return, belong to the implementing
    // class.
    @RequestWrapper(localName = "update", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.Update")
    @Action(input = "urn:update", output = "urn:updateResponse")
    @WebMethod(action = "urn:update")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "updateResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.UpdateResponse")
    public String update(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The mixed case in FeedBack is part of the wire names. XML element names are case-sensitive,
    // so updateUserFeedBack, updateUserFeedBackResponse and urn:updateUserFeedBack must be sent
    // exactly as written, and changing the spelling would break existing callers.
    @RequestWrapper(localName = "updateUserFeedBack", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.UpdateUserFeedBack")
    @Action(input = "urn:updateUserFeedBack", output = "urn:updateUserFeedBackResponse")
    @WebMethod(action = "urn:updateUserFeedBack")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "updateUserFeedBackResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.UpdateUserFeedBackResponse")
    public String updateUserFeedBack(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The output action urn:addRecommendFriendsResponse is declared alongside the response
    // wrapper. Like the input action, it follows the pattern urn:name and urn:nameResponse used by
    // every operation in this interface.
    @RequestWrapper(localName = "addRecommendFriends", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.AddRecommendFriends")
    @Action(input = "urn:addRecommendFriends", output = "urn:addRecommendFriendsResponse")
    @WebMethod(action = "urn:addRecommendFriends")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "addRecommendFriendsResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.AddRecommendFriendsResponse")
    public String addRecommendFriends(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // Example round trip: a body element getMyMessage holding a jsonString child with the text abc
    // is unmarshalled into a GetMyMessage instance. The value reaches this method as "abc", and
    // the returned String is written into the return child of getMyMessageResponse.
    @RequestWrapper(localName = "getMyMessage", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetMyMessage")
    @Action(input = "urn:getMyMessage", output = "urn:getMyMessageResponse")
    @WebMethod(action = "urn:getMyMessage")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "getMyMessageResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetMyMessageResponse")
    public String getMyMessage(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // This operation differs from getUserFeedBackById only in its wire names, since both take the
    // same single String parameter. The interface gives no type-level distinction between them,
    // and callers are routed purely by the wrapper element and action they send.
    @RequestWrapper(localName = "getUserFeedBack", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetUserFeedBack")
    @Action(input = "urn:getUserFeedBack", output = "urn:getUserFeedBackResponse")
    @WebMethod(action = "urn:getUserFeedBack")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "getUserFeedBackResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetUserFeedBackResponse")
    public String getUserFeedBack(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The result element name "return" is reused by every operation. It stays unambiguous because
    // it is always scoped inside its own response wrapper, here changeUserTypeResponse.
    @RequestWrapper(localName = "changeUserType", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.ChangeUserType")
    @Action(input = "urn:changeUserType", output = "urn:changeUserTypeResponse")
    @WebMethod(action = "urn:changeUserType")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "changeUserTypeResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.ChangeUserTypeResponse")
    public String changeUserType(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The signature takes no parameter besides jsonString, so all input for this operation has to
    // travel inside that text. Adding a second WebParam would add a new child element and change
    // the request schema for every caller.
    @RequestWrapper(localName = "getUserFeedBackById", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetUserFeedBackById")
    @Action(input = "urn:getUserFeedBackById", output = "urn:getUserFeedBackByIdResponse")
    @WebMethod(action = "urn:getUserFeedBackById")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "getUserFeedBackByIdResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetUserFeedBackByIdResponse")
    public String getUserFeedBackById(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // This operation shares its naming with addUserCollect, getUserCollect and getUserCollectById
    // further down. Each is a separate operation with its own wrapper classes, so none shares
    // request or response types with the others.
    @RequestWrapper(localName = "deleteUserCollect", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.DeleteUserCollect")
    @Action(input = "urn:deleteUserCollect", output = "urn:deleteUserCollectResponse")
    @WebMethod(action = "urn:deleteUserCollect")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "deleteUserCollectResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.DeleteUserCollectResponse")
    public String deleteUserCollect(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The WebParam targetNamespace is set explicitly, so the jsonString child must be sent
    // namespace-qualified inside getPosLog for it to bind to the parameter.
    @RequestWrapper(localName = "getPosLog", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetPosLog")
    @Action(input = "urn:getPosLog", output = "urn:getPosLogResponse")
    @WebMethod(action = "urn:getPosLog")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "getPosLogResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetPosLogResponse")
    public String getPosLog(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // Input and result are plain Strings, so any numeric values reach this method only as text
    // inside jsonString. The interface enforces no numeric type, range or format on them.
    @RequestWrapper(localName = "chargeMoney", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.ChargeMoney")
    @Action(input = "urn:chargeMoney", output = "urn:chargeMoneyResponse")
    @WebMethod(action = "urn:chargeMoney")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "chargeMoneyResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.ChargeMoneyResponse")
    public String chargeMoney(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // Nothing in the signature carries headers or session data. The method receives only the
    // jsonString text, so anything the operation needs about the caller has to arrive inside that
    // text.
    @RequestWrapper(localName = "logout", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.Logout")
    @Action(input = "urn:logout", output = "urn:logoutResponse")
    @WebMethod(action = "urn:logout")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "logoutResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.LogoutResponse")
    public String logout(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The short names add, get and delete each get their own wrapper element and action URI.
    // Because urn:add is a different string from urn:addUserFeedBack and urn:addUserCollect,
    // dispatch by action keeps the shorter name apart from the longer ones.
    @RequestWrapper(localName = "add", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.Add")
    @Action(input = "urn:add", output = "urn:addResponse")
    @WebMethod(action = "urn:add")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "addResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.AddResponse")
    public String add(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The wrapper classes Get and GetResponse bind the elements get and getResponse. The local
    // name getResponse is only the reply wrapper, and no operation of that name exists in this
    // interface, so the two cannot collide.
    @RequestWrapper(localName = "get", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.Get")
    @Action(input = "urn:get", output = "urn:getResponse")
    @WebMethod(action = "urn:get")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "getResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetResponse")
    public String get(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // This operation and getUserCollectById differ only by name, as getUserFeedBack and
    // getUserFeedBackById do. A client chooses between them by the body element it sends, not by
    // any difference in parameters.
    @RequestWrapper(localName = "getUserCollect", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetUserCollect")
    @Action(input = "urn:getUserCollect", output = "urn:getUserCollectResponse")
    @WebMethod(action = "urn:getUserCollect")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "getUserCollectResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetUserCollectResponse")
    public String getUserCollect(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // No checked exception is declared, so no typed fault appears in the WSDL for this operation.
    // Any status produced by the implementation is conveyed either as text in
    // addUserFeedBackResponse/return or as an untyped SOAP fault.
    @RequestWrapper(localName = "addUserFeedBack", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.AddUserFeedBack")
    @Action(input = "urn:addUserFeedBack", output = "urn:addUserFeedBackResponse")
    @WebMethod(action = "urn:addUserFeedBack")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "addUserFeedBackResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.AddUserFeedBackResponse")
    public String addUserFeedBack(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The interface declares no security annotation and no header parameter for this operation.
    // The only input it defines is the jsonString element inside the login wrapper.
    @RequestWrapper(localName = "login", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.Login")
    @Action(input = "urn:login", output = "urn:loginResponse")
    @WebMethod(action = "urn:login")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "loginResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.LoginResponse")
    public String login(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The word delete is not reserved in Java, so the method name and the element name can match
    // exactly. The wrapper class Delete binds the request element.
    @RequestWrapper(localName = "delete", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.Delete")
    @Action(input = "urn:delete", output = "urn:deleteResponse")
    @WebMethod(action = "urn:delete")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "deleteResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.DeleteResponse")
    public String delete(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The parameter is a String rather than a byte array or attachment type. Any binary content
    // must therefore be encoded as text inside jsonString, and the generated schema carries it as
    // a plain string element.
    @RequestWrapper(localName = "uploadIdCardImg", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.UploadIdCardImg")
    @Action(input = "urn:uploadIdCardImg", output = "urn:uploadIdCardImgResponse")
    @WebMethod(action = "urn:uploadIdCardImg")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "uploadIdCardImgResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.UploadIdCardImgResponse")
    public String uploadIdCardImg(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // This operation shares its naming with updateUserFeedBack, getUserFeedBack,
    // getUserFeedBackById and addUserFeedBack. Changing the namespace on just one of them would
    // put its elements in a different namespace from the rest of the port type.
    @RequestWrapper(localName = "deleteUserFeedBack", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.DeleteUserFeedBack")
    @Action(input = "urn:deleteUserFeedBack", output = "urn:deleteUserFeedBackResponse")
    @WebMethod(action = "urn:deleteUserFeedBack")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "deleteUserFeedBackResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.DeleteUserFeedBackResponse")
    public String deleteUserFeedBack(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The input action urn:findPassword and the SOAPAction are the same string, so both identify
    // this operation with one value. Changing one without the other would make them disagree.
    @RequestWrapper(localName = "findPassword", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.FindPassword")
    @Action(input = "urn:findPassword", output = "urn:findPasswordResponse")
    @WebMethod(action = "urn:findPassword")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "findPasswordResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.FindPasswordResponse")
    public String findPassword(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The wrapper classes GetRentLog and GetRentLogResponse are referenced by fully qualified
    // class name. Moving them to another package requires updating both className values here.
    @RequestWrapper(localName = "getRentLog", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetRentLog")
    @Action(input = "urn:getRentLog", output = "urn:getRentLogResponse")
    @WebMethod(action = "urn:getRentLog")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "getRentLogResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetRentLogResponse")
    public String getRentLog(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // Example: the request element getUserCollectById with jsonString x is unmarshalled into
    // GetUserCollectById, and x is passed here. The returned String y is sent back as the return
    // child of getUserCollectByIdResponse. A call whose body element is getUserCollect reaches the
    // other method instead.
    @RequestWrapper(localName = "getUserCollectById", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetUserCollectById")
    @Action(input = "urn:getUserCollectById", output = "urn:getUserCollectByIdResponse")
    @WebMethod(action = "urn:getUserCollectById")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "getUserCollectByIdResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetUserCollectByIdResponse")
    public String getUserCollectById(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // Adding a new operation next to this one means repeating the whole pattern. That takes a new
    // method name, request and response wrapper classes with matching local names, and the action
    // URIs urn:name and urn:nameResponse.
    @RequestWrapper(localName = "addUserCollect", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.AddUserCollect")
    @Action(input = "urn:addUserCollect", output = "urn:addUserCollectResponse")
    @WebMethod(action = "urn:addUserCollect")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "addUserCollectResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.AddUserCollectResponse")
    public String addUserCollect(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // No operation in this interface is marked Oneway, so each one is request-response. This
    // operation too sends back an addPaypalNoticeLogResponse wrapper, and callers wait for it.
    @RequestWrapper(localName = "addPaypalNoticeLog", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.AddPaypalNoticeLog")
    @Action(input = "urn:addPaypalNoticeLog", output = "urn:addPaypalNoticeLogResponse")
    @WebMethod(action = "urn:addPaypalNoticeLog")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "addPaypalNoticeLogResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.AddPaypalNoticeLogResponse")
    public String addPaypalNoticeLog(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The result is a String, not a number. Any value this operation reports arrives at the caller
    // as text inside getMoneyResponse/return and has to be parsed there.
    @RequestWrapper(localName = "getMoney", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetMoney")
    @Action(input = "urn:getMoney", output = "urn:getMoneyResponse")
    @WebMethod(action = "urn:getMoney")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "getMoneyResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetMoneyResponse")
    public String getMoney(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The spelling getExitsMobile is part of the published names: the element, both wrapper
    // classes and both action URIs use it. Changing it would be an incompatible change for every
    // caller.
    @RequestWrapper(localName = "getExitsMobile", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetExitsMobile")
    @Action(input = "urn:getExitsMobile", output = "urn:getExitsMobileResponse")
    @WebMethod(action = "urn:getExitsMobile")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "getExitsMobileResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetExitsMobileResponse")
    public String getExitsMobile(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The write prefix has no meaning to the runtime, which matches this operation only by its
    // wrapper element writePaypalFailLog and its action strings.
    @RequestWrapper(localName = "writePaypalFailLog", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.WritePaypalFailLog")
    @Action(input = "urn:writePaypalFailLog", output = "urn:writePaypalFailLogResponse")
    @WebMethod(action = "urn:writePaypalFailLog")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "writePaypalFailLogResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.WritePaypalFailLogResponse")
    public String writePaypalFailLog(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // Whatever this operation returns, including multiple entries, the declared result is a single
    // String. Any collection has to be encoded inside that text, because the schema has no
    // repeated element for it.
    @RequestWrapper(localName = "getUserMatchingList", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetUserMatchingList")
    @Action(input = "urn:getUserMatchingList", output = "urn:getUserMatchingListResponse")
    @WebMethod(action = "urn:getUserMatchingList")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "getUserMatchingListResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetUserMatchingListResponse")
    public String getUserMatchingList(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // The casing here is Idcard, while uploadIdCardImg uses IdCard. Each spelling is fixed in its
    // own element and action names, and clients must send them exactly as written.
    @RequestWrapper(localName = "getIdcardLog", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetIdcardLog")
    @Action(input = "urn:getIdcardLog", output = "urn:getIdcardLogResponse")
    @WebMethod(action = "urn:getIdcardLog")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "getIdcardLogResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.GetIdcardLogResponse")
    public String getIdcardLog(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );

    // This is the last operation of the port type. As with the others, its wrapper classes
    // OpenOrResumeMonthRent and OpenOrResumeMonthRentResponse have to exist in this package for
    // the JAXB context to bind its messages.
    @RequestWrapper(localName = "openOrResumeMonthRent", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.OpenOrResumeMonthRent")
    @Action(input = "urn:openOrResumeMonthRent", output = "urn:openOrResumeMonthRentResponse")
    @WebMethod(action = "urn:openOrResumeMonthRent")
    @WebResult(name = "return", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
    @ResponseWrapper(localName = "openOrResumeMonthRentResponse", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co", className = "co.obdeno.action.webservice.axis2.impl.user.OpenOrResumeMonthRentResponse")
    public String openOrResumeMonthRent(
        @WebParam(name = "jsonString", targetNamespace = "http://impl.axis2.webservice.action.obdeno.co")
        String jsonString
    );
}
