/*
 * Holds shared constants: intent-extra and form key strings, activity request codes, numeric
 * screen identifiers kept as text, HTTP header values and the network timeout. Nothing is computed
 * here, and other classes read the fields directly. Only timesOut can change at run time.
 */
package co.ixnotor.base.contract;

public class IxnotorContract {
    /**
     * The field is public and not final, so any code can change it. getClient reads it each time a
     * client is built, so a change only affects clients built afterwards.
     */
    public static int timesOut = 1;
    // Contract
    public static final String REQUEST_MAIN                     = "main";
    public static final String REQUEST_RESCHEDULE               = "requestReschedule";

    public static final String COUNTRY_CODE_ID                  = "62";

    /**
     * The int request codes use each value from 1 to 20 exactly once, so a result matches only one
     * request. A new code needs a value of 21 or higher to keep them unique.
     */
    public static final int REQUEST_CODE_CAMERA_PERMISSION_ACTIVITY     = 3;
    public static final int REQUEST_CODE_MULTI_PERMISSION_ACTIVITY      = 11;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS             = 1;
    public static final int REQUEST_MULTI_PERMISSION            = 10;
    public static final int REQUEST_CAMERA_PERMISSION           = 2;
    public static final int REQUEST_CAMERA                      = 4;
    public static final int CAMERA_REQUEST                      = 12;
    public static final int REQUEST_GALLERY                     = 5;
    public static final int REQUEST_CODE_SUCCESS                = 6;
    public static final int ADD_IMAGE_RESULT                    = 14;
    public static final int REQUEST_CART                        = 7;
    public static final int REQUEST_LOGIN_GOOGLE                = 8;
    public static final int REQUEST_LOCATION                    = 9;
    public static final int REQUEST_SELECT_ROOM                 = 13;
    public static final int REQUEST_SELECT_DATE_FACILITY        = 15;
    public static final int REQUEST_SELECT_SUPERVISOR           = 16;
    public static final int REQUEST_SELECT_STAFF                = 17;
    public static final int REQUEST_VISITOR_DETAIL              = 18;
    public static final int REQUEST_EDIT_VISITOR_DETAIL         = 19;
    public static final int REQUEST_CONTACT                     = 20;

    /**
     * The trailing space lets a token be appended directly, giving "Bearer " + token as an
     * Authorization header value.
     */
    public static final String BEARER_IXNOTOR                     = "Bearer ";
    /**
     * As an Accept header value, this asks the server for JSON.
     */
    public static final String ACCEPT_IXNOTOR                     = "application/json";
    public static final String CLIENT_ID                        = "4";
    public static final String VIA_MOBILE                       = "mobile";


    // API
    public static final String PRIVACY_POLICY_URL   = "https://sales.backend.example/privacy.html";
    public static final String FORGOT_PASSWORD      = "resetpassword";
    public static final String CREATE_ACCOUNT       = "requestaccess";
    /**
     * DAILY_NEEDS has the same numeric-text form as the screen identifiers below, and its "12"
     * matches none of them.
     */
    public static final String DAILY_NEEDS = "12";

    // SDF SCREEN PARAMETER
    public static final String ENGINEERING              = "13";
    public static final String EMERGENCY_ACCESS         = "22";
    public static final String HELPDESK                 = "23";
    public static final String INTERNAL_WORK_ORDER      = "19";
    public static final String VEHICLE_REGISTRATION     = "20";
    public static final String MOVE_OUT                 = "16";
    public static final String RENOVATION               = "15";
    public static final String HOUSE_KEEPING            = "4";
    public static final String FACILITY_BOOKING         = "9";
    public static final String LOADING_UNLOADING        = "7";
    public static final String ACCESS_CARD              = "5";
    public static final String VACATION_LEAVE              = "21";

    // PARAMETER ADD TENANT VISITOR
    public static final String STATUS = "status";
    public static final String MOBILE_PHONE = "mobilephone";
    public static final String NAME = "name";
    /**
     * The text here is "form", not "from".
     */
    public static final String FROM = "form";
    public static final String ADDRESS = "address";
    public static final String ID_PRODUCT = "id_product";
    public static final String NAME_BUYER = "name_buyer";
    public static final String DATE = "date";
    public static final String VISITOR_TYPE = "visitorType";
    public static final String VISITOR_NAME = "visitorName";
    public static final String VISITOR_NUMBER = "visitorNumber";
    public static final String VISITOR_PEOPLE_OF_NUMBER = "visitorPeopleOfNumber";
    public static final String VISITOR_COMPANY = "visitorCompany";
    public static final String VISITOR_DESTINATION = "visitorDestination";
    public static final String VISITOR_CONTACT = "visitorContact";
    public static final String VISITOR_REASON = "visitorReason";
    public static final String VISITOR_ID_CARD_NUMBER = "visitorIdCardNumber";
    public static final String VISITOR_PLAT_NUMBER = "visitorPlatNumber";
    public static final String VISITOR_USER_IMAGE = "visitorUserImage";
    public static final String VISITOR_ID_CARD_IMAGE = "visitorIdCardImage";
    public static final String VISITOR_ID = "visitorId";

    // CART
    public static final String REJECT_BILLING       = "rejectBilling";
    public static final String CANCEL_INQUIRY       = "cancelInquiry";
    public static final String REJECT_WORK          = "rejectWork";

    // ANNOUNCEMENT LIST
    public static final String ANNOUNCEMENT_ID      = "announcementId";

    // APPRFORMPARAM
    public static final String START_MAIN           = "startMain";
    public static final String INQUIRY_ID           = "inquiryId";
    public static final String INQUIRY_TYPE         = "inquiryType";
    public static final String INQUIRY_NAME         = "inquiryName";
    public static final String BILLING_ID           = "billingId";
    public static final String WO_NUMBER            = "woNumber";
    /**
     * This text is all lowercase, unlike the camel-case keys around it.
     */
    public static final String TRANSACTION_ID       = "transactionid";
    public static final String RECEIPT_ID           = "receiptId";
    public static final String INVOICE_ID           = "invoiceId";
    public static final String PAYMENT_HISTORY      = "paymentHistory";
    public static final String HOUSE_RULE           = "houseRule";
    public static final String EMERGENCY_PROCEDURE  = "emergencyProcedure";
    public static final String TITLE                = "title";
    public static final String OPEN_WEB_VIEW_TITLE  = "openWebViewTitle";
    public static final String OPEN_PDF_TITLE       = "openPdfTitle";
    public static final String TENANT_ID            = "tenantId";
    /**
     * The text here is "formPage".
     */
    public static final String FROM_PAGE            = "formPage";

    // DATA FROM INTENT SELECTED CHOOSE TENANT
    public static final String OPENED_BY_NOTIF = "openedByNotif";
    public static final String FOR_VISITOR = "forVisitor";
    public static final String PRIVACY_POLICY_LINK = "privacyPolicyLink";
    public static final String PRIVACY_POLICY = "privacyPolicy";
    public static final String FILE_HOUSE_RULE = "fileHouseRule";
    public static final String DATA_DISCLAIMER = "dataDisclaimer";
    public static final String DATA_PAY_INSTRUCTION = "dataPayInstruction";
    public static final String FILE_EMERGENCY_PROCEDURE = "fileEmergencyProcedure";
    public static final String TYPE_DASHBOARD = "typeDashboard";
    public static final String TYPE_REASON = "typeReason";
    public static final String FILE_PAYMENT_HISTORY = "filePaymentHistory";
    public static final String TYPE_PAYMENT_METHOD = "typePaymentMethod";
    /**
     * This key uses an underscore, unlike the other keys in this group.
     */
    public static final String STATUS_BUY = "status_buy";

    // iSELLER
    public static final String PRODUCT = "product";
    public static final String PRICE = "price";
    public static final String ISELLER_ACCESS_URL = "isellerAccessUrl";
    public static final String ISELLER_CLIENT_ID =  "isellerClientId";
    public static final String ISELLER_CLIENT_SECRET =  "isellerClientSecret";

    //IMAGE
    public static final String UPLOAD_KEY = "image";
}
