package co.obdeno.action.webservice.axis2.impl.user;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the co.obdeno.action.webservice.axis2.impl.user package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _UploadAdshoppicImgJsonString_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "jsonString");
    /**
     * This is the shared QName for every element named return, used by all the Response factories
     * below. Changing its namespace or local name renames the return element for all of them at
     * once. It must be kept equal to the values in their annotations.
     */
    private final static QName _AddPaypalNoticeLogResponseReturn_QNAME = new QName("http://impl.axis2.webservice.action.obdeno.co", "return");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: co.obdeno.action.webservice.axis2.impl.user
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UploadIdCardImgResponse }
     * 
     */
    public UploadIdCardImgResponse createUploadIdCardImgResponse() {
        // Each class factory returns a new, empty instance on every call and keeps no reference to
        // it. When the context is built from this package, JAXB reads the return types of these
        // methods to find the classes it binds. Removing one of these methods can leave its class
        // unknown to the context.
        return new UploadIdCardImgResponse();
    }

    /**
     * Create an instance of {@link GetUserCollectByIdResponse }
     * 
     */
    public GetUserCollectByIdResponse createGetUserCollectByIdResponse() {
        return new GetUserCollectByIdResponse();
    }

    /**
     * Create an instance of {@link GetMyMessageResponse }
     * 
     */
    public GetMyMessageResponse createGetMyMessageResponse() {
        return new GetMyMessageResponse();
    }

    /**
     * Create an instance of {@link GetUserCollectById }
     * 
     */
    public GetUserCollectById createGetUserCollectById() {
        return new GetUserCollectById();
    }

    /**
     * Create an instance of {@link ChargeMoneyResponse }
     * 
     */
    public ChargeMoneyResponse createChargeMoneyResponse() {
        return new ChargeMoneyResponse();
    }

    /**
     * Create an instance of {@link GetIdcardLogResponse }
     * 
     */
    public GetIdcardLogResponse createGetIdcardLogResponse() {
        return new GetIdcardLogResponse();
    }

    /**
     * Create an instance of {@link FindPasswordResponse }
     * 
     */
    public FindPasswordResponse createFindPasswordResponse() {
        return new FindPasswordResponse();
    }

    /**
     * Create an instance of {@link UpdateUserFeedBackResponse }
     * 
     */
    public UpdateUserFeedBackResponse createUpdateUserFeedBackResponse() {
        return new UpdateUserFeedBackResponse();
    }

    /**
     * Create an instance of {@link UploadAdshoppicImg }
     * 
     */
    public UploadAdshoppicImg createUploadAdshoppicImg() {
        return new UploadAdshoppicImg();
    }

    /**
     * Create an instance of {@link ChangeUserType }
     * 
     */
    public ChangeUserType createChangeUserType() {
        return new ChangeUserType();
    }

    /**
     * Create an instance of {@link DeleteUserCollect }
     * 
     */
    public DeleteUserCollect createDeleteUserCollect() {
        return new DeleteUserCollect();
    }

    /**
     * Create an instance of {@link GetMoney }
     * 
     */
    public GetMoney createGetMoney() {
        return new GetMoney();
    }

    /**
     * Create an instance of {@link Login }
     * 
     */
    public Login createLogin() {
        return new Login();
    }

    /**
     * Create an instance of {@link UploadIdCardImg }
     * 
     */
    public UploadIdCardImg createUploadIdCardImg() {
        return new UploadIdCardImg();
    }

    /**
     * Create an instance of {@link WritePaypalFailLog }
     * 
     */
    public WritePaypalFailLog createWritePaypalFailLog() {
        return new WritePaypalFailLog();
    }

    /**
     * Create an instance of {@link LogoutResponse }
     * 
     */
    public LogoutResponse createLogoutResponse() {
        return new LogoutResponse();
    }

    /**
     * Create an instance of {@link DeleteUserFeedBackResponse }
     * 
     */
    public DeleteUserFeedBackResponse createDeleteUserFeedBackResponse() {
        return new DeleteUserFeedBackResponse();
    }

    /**
     * Create an instance of {@link Get }
     * 
     */
    public Get createGet() {
        return new Get();
    }

    /**
     * Create an instance of {@link GetUserFeedBack }
     * 
     */
    public GetUserFeedBack createGetUserFeedBack() {
        return new GetUserFeedBack();
    }

    /**
     * Create an instance of {@link AddRecommendFriendsResponse }
     * 
     */
    public AddRecommendFriendsResponse createAddRecommendFriendsResponse() {
        return new AddRecommendFriendsResponse();
    }

    /**
     * Create an instance of {@link ChangeUserTypeResponse }
     * 
     */
    public ChangeUserTypeResponse createChangeUserTypeResponse() {
        return new ChangeUserTypeResponse();
    }

    /**
     * Create an instance of {@link AddUserFeedBack }
     * 
     */
    public AddUserFeedBack createAddUserFeedBack() {
        return new AddUserFeedBack();
    }

    /**
     * Create an instance of {@link GetUserFeedBackByIdResponse }
     * 
     */
    public GetUserFeedBackByIdResponse createGetUserFeedBackByIdResponse() {
        return new GetUserFeedBackByIdResponse();
    }

    /**
     * Create an instance of {@link UploadAdshoppicImgResponse }
     * 
     */
    public UploadAdshoppicImgResponse createUploadAdshoppicImgResponse() {
        return new UploadAdshoppicImgResponse();
    }

    /**
     * Create an instance of {@link AddUserFeedBackResponse }
     * 
     */
    public AddUserFeedBackResponse createAddUserFeedBackResponse() {
        return new AddUserFeedBackResponse();
    }

    /**
     * Create an instance of {@link DeleteUserFeedBack }
     * 
     */
    public DeleteUserFeedBack createDeleteUserFeedBack() {
        return new DeleteUserFeedBack();
    }

    /**
     * Create an instance of {@link GetUserMatchingListResponse }
     * 
     */
    public GetUserMatchingListResponse createGetUserMatchingListResponse() {
        return new GetUserMatchingListResponse();
    }

    /**
     * Create an instance of {@link OpenOrResumeMonthRentResponse }
     * 
     */
    public OpenOrResumeMonthRentResponse createOpenOrResumeMonthRentResponse() {
        return new OpenOrResumeMonthRentResponse();
    }

    /**
     * Create an instance of {@link GetExitsMobile }
     * 
     */
    public GetExitsMobile createGetExitsMobile() {
        return new GetExitsMobile();
    }

    /**
     * Create an instance of {@link GetIdcardLog }
     * 
     */
    public GetIdcardLog createGetIdcardLog() {
        return new GetIdcardLog();
    }

    /**
     * Create an instance of {@link GetUserCollect }
     * 
     */
    public GetUserCollect createGetUserCollect() {
        return new GetUserCollect();
    }

    /**
     * Create an instance of {@link Update }
     * 
     */
    public Update createUpdate() {
        return new Update();
    }

    /**
     * Create an instance of {@link GetMyMessage }
     * 
     */
    public GetMyMessage createGetMyMessage() {
        return new GetMyMessage();
    }

    /**
     * Create an instance of {@link WritePaypalFailLogResponse }
     * 
     */
    public WritePaypalFailLogResponse createWritePaypalFailLogResponse() {
        return new WritePaypalFailLogResponse();
    }

    /**
     * Create an instance of {@link FindPassword }
     * 
     */
    public FindPassword createFindPassword() {
        return new FindPassword();
    }

    /**
     * Create an instance of {@link GetMoneyResponse }
     * 
     */
    public GetMoneyResponse createGetMoneyResponse() {
        return new GetMoneyResponse();
    }

    /**
     * Create an instance of {@link GetPosLog }
     * 
     */
    public GetPosLog createGetPosLog() {
        return new GetPosLog();
    }

    /**
     * Create an instance of {@link Add }
     * 
     */
    public Add createAdd() {
        return new Add();
    }

    /**
     * Create an instance of {@link GetExitsMobileResponse }
     * 
     */
    public GetExitsMobileResponse createGetExitsMobileResponse() {
        return new GetExitsMobileResponse();
    }

    /**
     * Create an instance of {@link GetRentLog }
     * 
     */
    public GetRentLog createGetRentLog() {
        return new GetRentLog();
    }

    /**
     * Create an instance of {@link AddUserCollect }
     * 
     */
    public AddUserCollect createAddUserCollect() {
        return new AddUserCollect();
    }

    /**
     * Create an instance of {@link OpenOrResumeMonthRent }
     * 
     */
    public OpenOrResumeMonthRent createOpenOrResumeMonthRent() {
        return new OpenOrResumeMonthRent();
    }

    /**
     * Create an instance of {@link GetUserFeedBackById }
     * 
     */
    public GetUserFeedBackById createGetUserFeedBackById() {
        return new GetUserFeedBackById();
    }

    /**
     * Create an instance of {@link ChargeMoney }
     * 
     */
    public ChargeMoney createChargeMoney() {
        return new ChargeMoney();
    }

    /**
     * Create an instance of {@link UpdateResponse }
     * 
     */
    public UpdateResponse createUpdateResponse() {
        return new UpdateResponse();
    }

    /**
     * Create an instance of {@link GetRentLogResponse }
     * 
     */
    public GetRentLogResponse createGetRentLogResponse() {
        return new GetRentLogResponse();
    }

    /**
     * Create an instance of {@link Delete }
     * 
     */
    public Delete createDelete() {
        return new Delete();
    }

    /**
     * Create an instance of {@link Deduction }
     * 
     */
    public Deduction createDeduction() {
        return new Deduction();
    }

    /**
     * Create an instance of {@link GetUserMatchingList }
     * 
     */
    public GetUserMatchingList createGetUserMatchingList() {
        return new GetUserMatchingList();
    }

    /**
     * Create an instance of {@link AddUserCollectResponse }
     * 
     */
    public AddUserCollectResponse createAddUserCollectResponse() {
        return new AddUserCollectResponse();
    }

    /**
     * Create an instance of {@link GetUserCollectResponse }
     * 
     */
    public GetUserCollectResponse createGetUserCollectResponse() {
        return new GetUserCollectResponse();
    }

    /**
     * Create an instance of {@link AddResponse }
     * 
     */
    public AddResponse createAddResponse() {
        return new AddResponse();
    }

    /**
     * Create an instance of {@link LoginResponse }
     * 
     */
    public LoginResponse createLoginResponse() {
        return new LoginResponse();
    }

    /**
     * Create an instance of {@link GetPosLogResponse }
     * 
     */
    public GetPosLogResponse createGetPosLogResponse() {
        return new GetPosLogResponse();
    }

    /**
     * Create an instance of {@link GetResponse }
     * 
     */
    public GetResponse createGetResponse() {
        return new GetResponse();
    }

    /**
     * Create an instance of {@link DeleteUserCollectResponse }
     * 
     */
    public DeleteUserCollectResponse createDeleteUserCollectResponse() {
        return new DeleteUserCollectResponse();
    }

    /**
     * Create an instance of {@link AddRecommendFriends }
     * 
     */
    public AddRecommendFriends createAddRecommendFriends() {
        return new AddRecommendFriends();
    }

    /**
     * Create an instance of {@link AddPaypalNoticeLog }
     * 
     */
    public AddPaypalNoticeLog createAddPaypalNoticeLog() {
        return new AddPaypalNoticeLog();
    }

    /**
     * Create an instance of {@link DeleteResponse }
     * 
     */
    public DeleteResponse createDeleteResponse() {
        return new DeleteResponse();
    }

    /**
     * Create an instance of {@link Logout }
     * 
     */
    public Logout createLogout() {
        return new Logout();
    }

    /**
     * Create an instance of {@link DeductionResponse }
     * 
     */
    public DeductionResponse createDeductionResponse() {
        return new DeductionResponse();
    }

    /**
     * Create an instance of {@link GetUserFeedBackResponse }
     * 
     */
    public GetUserFeedBackResponse createGetUserFeedBackResponse() {
        return new GetUserFeedBackResponse();
    }

    /**
     * Create an instance of {@link UpdateUserFeedBack }
     * 
     */
    public UpdateUserFeedBack createUpdateUserFeedBack() {
        return new UpdateUserFeedBack();
    }

    /**
     * Create an instance of {@link AddPaypalNoticeLogResponse }
     * 
     */
    public AddPaypalNoticeLogResponse createAddPaypalNoticeLogResponse() {
        return new AddPaypalNoticeLogResponse();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = UploadAdshoppicImg.class)
    public JAXBElement<String> createUploadAdshoppicImgJsonString(String value) {
        // Several classes declare a child called jsonString in the same namespace, and JAXB keeps
        // these apart only because each declaration names a scope. The third argument repeats that
        // scope, so an element built here reports the same getScope() as one produced by the
        // unmarshaller. A null value is accepted and gives a nil element, with isNil() true,
        // instead of leaving the element out.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, UploadAdshoppicImg.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddPaypalNoticeLogResponse.class)
    public JAXBElement<String> createAddPaypalNoticeLogResponseReturn(String value) {
        // The return side follows the same pattern. The QName is shared with every other return
        // element, and AddPaypalNoticeLogResponse as scope is the only thing that ties this
        // element to its parent.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, AddPaypalNoticeLogResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = FindPasswordResponse.class)
    public JAXBElement<String> createFindPasswordResponseReturn(String value) {
        // The constant is named after another class, but a QName carries no scope, so reusing it
        // here supplies only the element name. FindPasswordResponse as scope is what sets this
        // element apart.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, FindPasswordResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Logout.class)
    public JAXBElement<String> createLogoutJsonString(String value) {
        // This builds Logout's jsonString child. The scope argument must stay Logout.class to
        // agree with the annotation.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, Logout.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Login.class)
    public JAXBElement<String> createLoginJsonString(String value) {
        // Login's jsonString child uses the shared name. Only the Login scope distinguishes it
        // from the other jsonString elements.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, Login.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetMyMessageResponse.class)
    public JAXBElement<String> createGetMyMessageResponseReturn(String value) {
        // This is the return element of GetMyMessageResponse. A null value marshals as a nil
        // element, not as a missing one.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, GetMyMessageResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetRentLog.class)
    public JAXBElement<String> createGetRentLogJsonString(String value) {
        // GetRentLog is the scope here. Pointing it at another class would make getScope()
        // disagree with unmarshalled elements.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, GetRentLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = OpenOrResumeMonthRent.class)
    public JAXBElement<String> createOpenOrResumeMonthRentJsonString(String value) {
        // OpenOrResumeMonthRent's jsonString child reuses the shared QName. The scope is the only
        // thing specific to this method.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, OpenOrResumeMonthRent.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetPosLogResponse.class)
    public JAXBElement<String> createGetPosLogResponseReturn(String value) {
        // This is GetPosLogResponse's return element. Its name and namespace come from the shared
        // return constant, not from this method.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, GetPosLogResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetUserMatchingListResponse.class)
    public JAXBElement<String> createGetUserMatchingListResponseReturn(String value) {
        // The return element for GetUserMatchingListResponse depends on the scope class matching
        // the annotation.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, GetUserMatchingListResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = UpdateUserFeedBackResponse.class)
    public JAXBElement<String> createUpdateUserFeedBackResponseReturn(String value) {
        // UpdateUserFeedBackResponse's return element reuses the shared QName. Only its scope
        // differs from the other return elements.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, UpdateUserFeedBackResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = AddUserCollect.class)
    public JAXBElement<String> createAddUserCollectJsonString(String value) {
        // This is AddUserCollect's jsonString child. If the shared constant changes, this
        // element's name changes with it.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, AddUserCollect.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetUserCollectById.class)
    public JAXBElement<String> createGetUserCollectByIdJsonString(String value) {
        // GetUserCollectById is the scope. The annotation and the constructor call have to name
        // the same class.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, GetUserCollectById.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddUserCollectResponse.class)
    public JAXBElement<String> createAddUserCollectResponseReturn(String value) {
        // This is AddUserCollectResponse's return element. A null value is allowed and yields a
        // nil element.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, AddUserCollectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = UpdateUserFeedBack.class)
    public JAXBElement<String> createUpdateUserFeedBackJsonString(String value) {
        // UpdateUserFeedBack's jsonString child is distinguished from the other jsonString
        // elements only by this scope.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, UpdateUserFeedBack.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = ChangeUserType.class)
    public JAXBElement<String> createChangeUserTypeJsonString(String value) {
        // This is ChangeUserType's jsonString child. The declared type String.class must agree
        // with the method's JAXBElement<String>.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, ChangeUserType.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = LoginResponse.class)
    public JAXBElement<String> createLoginResponseReturn(String value) {
        // This is LoginResponse's return element. Its name comes from the shared return QName and
        // its scope from LoginResponse.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, LoginResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = UploadAdshoppicImgResponse.class)
    public JAXBElement<String> createUploadAdshoppicImgResponseReturn(String value) {
        // UploadAdshoppicImgResponse's return element pairs with the jsonString child built for
        // UploadAdshoppicImg above.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, UploadAdshoppicImgResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetUserFeedBackResponse.class)
    public JAXBElement<String> createGetUserFeedBackResponseReturn(String value) {
        // This is GetUserFeedBackResponse's return element. Keep the scope in step with the
        // annotation.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, GetUserFeedBackResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = ChargeMoney.class)
    public JAXBElement<String> createChargeMoneyJsonString(String value) {
        // ChargeMoney's jsonString child reuses the shared QName. Only the ChargeMoney scope
        // identifies it.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, ChargeMoney.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = DeleteUserFeedBack.class)
    public JAXBElement<String> createDeleteUserFeedBackJsonString(String value) {
        // DeleteUserFeedBack is the scope. A null value produces a nil element rather than none.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, DeleteUserFeedBack.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = AddUserFeedBack.class)
    public JAXBElement<String> createAddUserFeedBackJsonString(String value) {
        // This is AddUserFeedBack's jsonString child. The namespace in the annotation must keep
        // matching the shared constant.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, AddUserFeedBack.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetMyMessage.class)
    public JAXBElement<String> createGetMyMessageJsonString(String value) {
        // This is GetMyMessage's jsonString child. It is told apart from the other jsonString
        // elements by its scope alone.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, GetMyMessage.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = WritePaypalFailLogResponse.class)
    public JAXBElement<String> createWritePaypalFailLogResponseReturn(String value) {
        // WritePaypalFailLogResponse's return element shares its QName with every other return
        // element.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, WritePaypalFailLogResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = DeleteResponse.class)
    public JAXBElement<String> createDeleteResponseReturn(String value) {
        // This is DeleteResponse's return element. The scope here and in the annotation must be
        // the same class.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, DeleteResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetUserCollectResponse.class)
    public JAXBElement<String> createGetUserCollectResponseReturn(String value) {
        // GetUserCollectResponse is the scope. The shared return name is resolved per parent
        // class.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, GetUserCollectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = ChangeUserTypeResponse.class)
    public JAXBElement<String> createChangeUserTypeResponseReturn(String value) {
        // This is ChangeUserTypeResponse's return element. A null value marshals as nil.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, ChangeUserTypeResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = ChargeMoneyResponse.class)
    public JAXBElement<String> createChargeMoneyResponseReturn(String value) {
        // ChargeMoneyResponse's return element is identified only by this scope within the shared
        // return name.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, ChargeMoneyResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = LogoutResponse.class)
    public JAXBElement<String> createLogoutResponseReturn(String value) {
        // This is LogoutResponse's return element. Its scope is kept equal to the annotation so
        // hand-built and unmarshalled elements agree.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, LogoutResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = UploadIdCardImg.class)
    public JAXBElement<String> createUploadIdCardImgJsonString(String value) {
        // This is UploadIdCardImg's jsonString child. It takes its name from the shared jsonString
        // constant.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, UploadIdCardImg.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = OpenOrResumeMonthRentResponse.class)
    public JAXBElement<String> createOpenOrResumeMonthRentResponseReturn(String value) {
        // OpenOrResumeMonthRentResponse is the scope of this return element. Its annotation and
        // scope must change together.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, OpenOrResumeMonthRentResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetIdcardLogResponse.class)
    public JAXBElement<String> createGetIdcardLogResponseReturn(String value) {
        // This is GetIdcardLogResponse's return element. The declared type is String, matching the
        // generic parameter.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, GetIdcardLogResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetRentLogResponse.class)
    public JAXBElement<String> createGetRentLogResponseReturn(String value) {
        // GetRentLogResponse's return element reuses the shared QName and relies on its scope for
        // identity.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, GetRentLogResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddUserFeedBackResponse.class)
    public JAXBElement<String> createAddUserFeedBackResponseReturn(String value) {
        // This is AddUserFeedBackResponse's return element. A null value yields isNil() true.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, AddUserFeedBackResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetUserFeedBack.class)
    public JAXBElement<String> createGetUserFeedBackJsonString(String value) {
        // This is GetUserFeedBack's jsonString child. The scope argument mirrors the annotation's
        // scope.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, GetUserFeedBack.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddResponse.class)
    public JAXBElement<String> createAddResponseReturn(String value) {
        // AddResponse's return element is one of many under the same name and is distinguished by
        // scope.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, AddResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Deduction.class)
    public JAXBElement<String> createDeductionJsonString(String value) {
        // This is Deduction's jsonString child. Renaming the shared constant would rename it too.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, Deduction.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetUserCollect.class)
    public JAXBElement<String> createGetUserCollectJsonString(String value) {
        // GetUserCollect is the scope. The shared jsonString name is bound to this class only
        // through the scope.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, GetUserCollect.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = AddPaypalNoticeLog.class)
    public JAXBElement<String> createAddPaypalNoticeLogJsonString(String value) {
        // This is AddPaypalNoticeLog's jsonString child. It pairs with the return element of
        // AddPaypalNoticeLogResponse.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, AddPaypalNoticeLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = AddRecommendFriendsResponse.class)
    public JAXBElement<String> createAddRecommendFriendsResponseReturn(String value) {
        // AddRecommendFriendsResponse's return element must keep its scope equal to the
        // annotation.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, AddRecommendFriendsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = UpdateResponse.class)
    public JAXBElement<String> createUpdateResponseReturn(String value) {
        // This is UpdateResponse's return element. Only the scope separates it from the other
        // return elements.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, UpdateResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = DeleteUserCollectResponse.class)
    public JAXBElement<String> createDeleteUserCollectResponseReturn(String value) {
        // DeleteUserCollectResponse's return element accepts a null value, which marshals as nil.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, DeleteUserCollectResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetExitsMobile.class)
    public JAXBElement<String> createGetExitsMobileJsonString(String value) {
        // This is GetExitsMobile's jsonString child. The class name is used exactly as declared.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, GetExitsMobile.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetExitsMobileResponse.class)
    public JAXBElement<String> createGetExitsMobileResponseReturn(String value) {
        // GetExitsMobileResponse's return element shares its name with the other return elements
        // and is tied here by scope.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, GetExitsMobileResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetResponse.class)
    public JAXBElement<String> createGetResponseReturn(String value) {
        // This is GetResponse's return element. The annotation's scope and this argument must stay
        // identical.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, GetResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetIdcardLog.class)
    public JAXBElement<String> createGetIdcardLogJsonString(String value) {
        // This is GetIdcardLog's jsonString child, identified only by scope within the shared
        // name.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, GetIdcardLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetUserMatchingList.class)
    public JAXBElement<String> createGetUserMatchingListJsonString(String value) {
        // GetUserMatchingList is the scope. A null value gives a nil element.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, GetUserMatchingList.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Update.class)
    public JAXBElement<String> createUpdateJsonString(String value) {
        // Update's jsonString child reuses the shared QName. The scope is the only per-method
        // detail.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, Update.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetUserCollectByIdResponse.class)
    public JAXBElement<String> createGetUserCollectByIdResponseReturn(String value) {
        // This is GetUserCollectByIdResponse's return element. It must keep its scope in step with
        // the annotation.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, GetUserCollectByIdResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetPosLog.class)
    public JAXBElement<String> createGetPosLogJsonString(String value) {
        // This is GetPosLog's jsonString child. Its namespace comes from the shared constant, not
        // from the annotation.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, GetPosLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetUserFeedBackById.class)
    public JAXBElement<String> createGetUserFeedBackByIdJsonString(String value) {
        // GetUserFeedBackById is the scope, and only that distinguishes this jsonString child from
        // the others.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, GetUserFeedBackById.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = DeleteUserCollect.class)
    public JAXBElement<String> createDeleteUserCollectJsonString(String value) {
        // This is DeleteUserCollect's jsonString child. The scope argument and the annotation name
        // the same class.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, DeleteUserCollect.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetMoneyResponse.class)
    public JAXBElement<String> createGetMoneyResponseReturn(String value) {
        // GetMoneyResponse's return element reuses the shared return QName.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, GetMoneyResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Get.class)
    public JAXBElement<String> createGetJsonString(String value) {
        // This is Get's jsonString child. The class name is used as it stands, and the scope must
        // remain Get.class.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, Get.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = AddRecommendFriends.class)
    public JAXBElement<String> createAddRecommendFriendsJsonString(String value) {
        // AddRecommendFriends's jsonString child is tied to its parent only through this scope.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, AddRecommendFriends.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = GetMoney.class)
    public JAXBElement<String> createGetMoneyJsonString(String value) {
        // This is GetMoney's jsonString child. A null value produces a nil element.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, GetMoney.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = DeductionResponse.class)
    public JAXBElement<String> createDeductionResponseReturn(String value) {
        // This is DeductionResponse's return element. The annotation and the constructor must
        // agree on scope.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, DeductionResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = FindPassword.class)
    public JAXBElement<String> createFindPasswordJsonString(String value) {
        // FindPassword's jsonString child pairs with the return element built for
        // FindPasswordResponse.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, FindPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = DeleteUserFeedBackResponse.class)
    public JAXBElement<String> createDeleteUserFeedBackResponseReturn(String value) {
        // This is DeleteUserFeedBackResponse's return element, identified by scope within the
        // shared name.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, DeleteUserFeedBackResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = UploadIdCardImgResponse.class)
    public JAXBElement<String> createUploadIdCardImgResponseReturn(String value) {
        // This is UploadIdCardImgResponse's return element. The declared type String.class matches
        // the generic type.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, UploadIdCardImgResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "return", scope = GetUserFeedBackByIdResponse.class)
    public JAXBElement<String> createGetUserFeedBackByIdResponseReturn(String value) {
        // GetUserFeedBackByIdResponse's return element reuses the shared QName and differs only by
        // scope.
        return new JAXBElement<String>(_AddPaypalNoticeLogResponseReturn_QNAME, String.class, GetUserFeedBackByIdResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = WritePaypalFailLog.class)
    public JAXBElement<String> createWritePaypalFailLogJsonString(String value) {
        // This is WritePaypalFailLog's jsonString child. Its scope is kept equal to the
        // annotation.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, WritePaypalFailLog.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Add.class)
    public JAXBElement<String> createAddJsonString(String value) {
        // This is Add's jsonString child. The class name is used as it stands, with the scope
        // taken from Add.class.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, Add.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://impl.axis2.webservice.action.obdeno.co", name = "jsonString", scope = Delete.class)
    public JAXBElement<String> createDeleteJsonString(String value) {
        // This is Delete's jsonString child, the last user of the shared jsonString QName in this
        // factory.
        return new JAXBElement<String>(_UploadAdshoppicImgJsonString_QNAME, String.class, Delete.class, value);
    }

}
