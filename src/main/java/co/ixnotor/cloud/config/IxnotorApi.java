/*
 * Declares the REST contract that Retrofit turns into HTTP calls for login, dashboards, work-order
 * inquiries, chat, billing, visitors and lookup data. Each endpoint path is a string constant made
 * from "api/", one of three version segments and a route, and the annotated methods refer to those
 * constants, so a route is changed in one place. Brace placeholders in a path are filled from the
 * method's @Path arguments, and @Query arguments become URL parameters. Most authenticated methods
 * take the token and the Accept value as plain strings from the caller. Results come back as Call,
 * Single or Observable, so the caller decides when the request is executed or subscribed.
 */
package co.ixnotor.cloud.config;

import co.ixnotor.cloud.request.accesscard.AccessCardRequest;
import co.ixnotor.cloud.request.addbilling.AddBillingRequest;
import co.ixnotor.cloud.request.approvebilling.ApproveBillingRequest;
import co.ixnotor.cloud.request.assignstaff.AssignStaffRequest;
import co.ixnotor.cloud.request.assignsupervisior.AssignSupervisiorRequest;
import co.ixnotor.cloud.request.attachment.DeleteAttachmentRequest;
import co.ixnotor.cloud.request.changepassword.ChangePasswordRequest;
import co.ixnotor.cloud.request.deviceinfo.DeviceInfoRequest;
import co.ixnotor.cloud.request.login.LoginRequest;
import co.ixnotor.cloud.request.resendotp.ResendOtpRequest;
import co.ixnotor.cloud.response.GeneralInternalResponse;
import co.ixnotor.cloud.response.GeneralNoteAndRemarkResponse;
import co.ixnotor.cloud.response.GeneralResponse;
import co.ixnotor.cloud.response.area.AreaResponse;
import co.ixnotor.cloud.response.category.CategoryResponse;
import co.ixnotor.cloud.response.chat.ChatResponse;
import co.ixnotor.cloud.response.countdashboard.CountDashboardResponse;
import co.ixnotor.cloud.response.createvisitor.CreateVisitorResponse;
import co.ixnotor.cloud.response.deviceid.DeviceInfoResponse;
import co.ixnotor.cloud.response.emergencycontact.EmergencyContactResponse;
import co.ixnotor.cloud.response.floor.FloorResponse;
import co.ixnotor.cloud.response.indicatorchat.IndicatorChatResponse;
import co.ixnotor.cloud.response.inquirycategory.InquiryCategoryResponse;
import co.ixnotor.cloud.response.inquirydetail.InquiryDetailResponse;
import co.ixnotor.cloud.response.inquiryscheduledtoday.InquiryScheduledTodayResponse;
import co.ixnotor.cloud.response.language.LanguageResponse;
import co.ixnotor.cloud.response.listinquiry.ListInquiryResponse;
import co.ixnotor.cloud.response.login.LoginResponse;
import co.ixnotor.cloud.response.logout.LogoutResponse;
import co.ixnotor.cloud.response.problem.ProblemResponse;
import co.ixnotor.cloud.response.profile.ProfileResponse;
import co.ixnotor.cloud.response.stafflist.StaffListResponse;
import co.ixnotor.cloud.response.subcategory.SubCategoryResponse;
import co.ixnotor.cloud.response.tenantmember.TenantMemberResponse;
import co.ixnotor.cloud.response.tower.TowerResponse;
import co.ixnotor.cloud.response.unit.UnitResponse;
import co.ixnotor.cloud.response.update.UpdateResponse;
import co.ixnotor.cloud.response.visitor.GeneralVisitorResponse;
import co.ixnotor.cloud.response.visitordetail.VisitorDetailResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IxnotorApi {
    /**
     * Interface fields are implicitly public static final. These version strings and the
     * concatenations below are compile-time constants, which is what allows them to be used as
     * annotation values; a string built at runtime could not be.
     */
    String v1 = "v1";
    /**
     * Used by the chat-read, unread-chat, language, device-info, logout and access-card routes
     * below. Changing this value moves every one of those routes at once.
     */
    String v2 = "v2";
    /**
     * Used by most inquiry-workflow and visitor routes. The cms helper lookups and the media
     * routes build their paths from v1 instead.
     */
    String v3 = "v3";
    /**
     * Has no leading slash, so Retrofit resolves it relative to the base URL's path rather than
     * the host root; every path here follows the same rule. loginApi sends no Authorization header
     * and is the only method that returns Single.
     */
    String loginPath = "api/" + v1 + "/auth/token";
    /**
     * refreshTokenApi posts with no body, only the current token in the Authorization header. It
     * decodes the reply into LoginResponse, the same type that login returns.
     */
    String refreshTokenPath = "api/" + v1 + "/refreshtoken.php";
    /**
     * Posted as a JSON ResendOtpRequest body with no Authorization header, like login.
     */
    String resendOtpPath = "api/" + v1 + "/resend-otp";
    /**
     * The typeDashboard argument fills {type_dashboard}. The next path uses the same placeholder,
     * so the two count calls differ only by the extra /inquiry segment, and both decode into
     * CountDashboardResponse.
     */
    String countDashboardPath = "api/" + v3 + "/cms/{type_dashboard}/total";
    /**
     * Holds the inquiry-count variant of the dashboard totals route for whichever dashboard type
     * the caller passes.
     */
    String countDashboardBmPath = "api/" + v3 +  "/cms/{type_dashboard}/inquiry/total";
    /**
     * The dashboard segment is fixed here, so inquiryFromDashboardApi narrows the list only
     * through its seven query arguments. Any of those left null is dropped from the URL, while
     * page is always present.
     */
    String inquiryNotProcessedYetPath = "api/" + v3 + "/cms/dashboardbm/inquiry/all";
    String inquiryScheduledTodayPath = "api/" + v3 + "/cms/dashboardbm/inquiry/all?sort=&page=1&inquiry_name=inquiry_scheduled_today";
    String inquiryProcessPath =  "api/" + v3 + "/cms/inquiry/{request_type_id}/approve/{inquiry_id}/{priority}";
    /**
     * The segment 19 is a literal here, not a parameter. categoryApi takes only the two header
     * strings, so every call fetches the same list.
     */
    String categoryPath = "api/" + v1 + "/cms/helper/inquiry-type/19";
    /**
     * allInquiryApi puts ten filters in the query. For example, page 2 with every String filter
     * null produces just ".../inquiry-list/all?page=2", because null values are omitted.
     */
    String allInquiryPath = "api/" + v3 + "/cms/inquiry-list/all";
    /**
     * Uses the same literal 19 as the category route, plus the request_detail_type_id placeholder
     * taken from the caller.
     */
    String subCategoryPath = "api/" + v1 + "/cms/helper/inquiry-type-detail/19/{request_detail_type_id}";
    /**
     * This string is identical to subCategoryPath, so problemApi and subCategoryApi hit the same
     * URL and differ only in the response type decoded. Editing just one of the two constants
     * makes the lookups diverge.
     */
    String problemPath = "api/" + v1 + "/cms/helper/inquiry-type-detail/19/{request_detail_type_id}";
    /**
     * The literal 19 appears here as well. createInternalWorkOrderApi sends twelve text parts and
     * three photo parts. A null photo or caption part is skipped by Retrofit, so fewer than three
     * photos can be uploaded.
     */
    String createInternalPath = "api/" + v1 + "/cms/inquiry/19/store";
    /**
     * Both the inquiry type and the request id are path segments. approveWorkPath extends this
     * same prefix with /workdone_approvewf3.
     */
    String inquiryDetailPath = "api/" + v3 + "/cms/inquiry/{inquiry_type}/detail/{request_id}";
    /**
     * remarkApi posts with no body; urgent, inquiry_type and payment travel as query parameters on
     * this URL.
     */
    String remarkPath = "api/" + v1 + "/cms/helper/request/remark/{request_id}";
    /**
     * Fetched with GET to read the chat for one request; the write route below posts to the
     * sibling getresponse/writeresponse path.
     */
    String refreshMessagePath = "api/" + v1 + "/cms/chatwo/getresponse/{request_id}";
    /**
     * The message text is sent as the notes query parameter, not in a body. It is URL-encoded into
     * the query string, so a longer message makes the URL longer.
     */
    String writeMessagePath = "api/" + v1 + "/cms/chatwo/writeresponse/{request_id}";
    /**
     * Has no placeholder: readMessageApi passes request_id as a query parameter, while the
     * indicator route below puts the id in the path. Both decode into IndicatorChatResponse.
     */
    String readMessagePath = "api/" + v2 + "/helper/updatechatbulkfortenant";
    /**
     * Fetched with GET; the request id is percent-encoded into the final path segment.
     */
    String indicatorChatInquiryPath = "api/" + v2 + "/helper/getunreadchatfortenant/{request_id}";
    /**
     * Paged by the int page query parameter, which is always sent; for example, page 0 goes out as
     * ?page=0 and is not omitted.
     */
    String updateNotificationPath = "api/" + v1 + "/notification-list-tenant";
    /**
     * setUpdateLanguageApi posts no body and carries the chosen id only as the lang_id query
     * parameter.
     */
    String updateLanguagePath = "api/" + v2 + "/updatelanguagetenant";
    /**
     * Shared by approveBillingApi and addBillingApi. The two send identical URLs and headers and
     * differ only in the JSON body type, ApproveBillingRequest or AddBillingRequest.
     */
    String approveBillingPath = "api/" + v3 + "/cms/inquiry/{inquiry_type}/billing";
    /**
     * deviceInfoApi sends the token but no Accept header, with the device data as a JSON body.
     */
    String deviceInfoPath = "api/" + v2 + "/device-info";
    /**
     * The second placeholder receives free text from the approvalSignText argument. Retrofit
     * percent-encodes it into a single segment, so a space becomes %20. The request is sent as a
     * GET.
     */
    String tenantApprovePath = "api/" + v3 + "/cms/inquiry/{inquiry_id}/tenantapprovewf3/{reason}";
    /**
     * approveWorkApi posts with no body; both identifiers travel in the path.
     */
    String approveWorkPath = "api/" + v3 + "/cms/inquiry/{inquiry_type}/detail/{request_id}/workdone_approvewf3";
    /**
     * Carries the inquiry type in the path, and AssignStaffRequest travels as the JSON body.
     */
    String assignStaffPath = "api/" + v3 + "/cms/inquiry/{inquiry_type}/assign";
    /**
     * Uses the same inquiry-type placeholder as the staff route; its final segment is assignspv,
     * and it posts AssignSupervisiorRequest.
     */
    String assignSupervisiorPath = "api/" + v3 + "/cms/inquiry/{inquiry_type}/assignspv";
    /**
     * Fetched with GET and decoded into LanguageResponse.
     */
    String languagePath = "api/" + v2 + "/getlanguages";
    String profilePath = "api/" + v1 + "/cms/account/me?source=mobile_staff";
    /**
     * The inquiry type goes in the path, while rescheduleApi sends the request id and reason as
     * query parameters with no body.
     */
    String reschedulePath = "api/" + v3 + "/cms/inquiry/{inquiry_type}/reschedulewf3";
    /**
     * Logout is a GET that carries only the token and Accept headers.
     */
    String logoutPath = "api/" + v2 + "/logout";
    /**
     * addNotesRxApi returns an Observable. Retrofit emits the decoded body once and then
     * completes, or signals an HttpException for a non-2xx status. The note, status and submit
     * time all travel as query parameters.
     */
    String addNotesPath = "api/" + v3 + "/cms/inquiry/{inquiry_type}/progress";
    /**
     * The start_datetime string is sent exactly as the caller formats it; this route does not
     * convert it.
     */
    String startWorkPath = "api/" + v3 + "/cms/inquiry/{inquiry_type}/startworking_each_staff";
    /**
     * Unlike startWorkPath, this route has a detail segment before its last segment. The work
     * summary text and finish time are sent as query parameters.
     */
    String finishWorkAndWorkSummaryPath = "api/" + v3 + "/cms/inquiry/{inquiry_type}/detail/finishwork_each_staff_v2";
    /**
     * addAttachmentRxApi takes a single file part plus the inquiry_id, created_at and note text
     * parts, so one call uploads one file.
     */
    String addAttachmentPath = "api/" + v1 + "/cms/media/save_staff";
    /**
     * deleteAttachmentApi posts a DeleteAttachmentRequest as its JSON body to this route.
     */
    String deleteAttachmentPath = "api/" + v1 + "/cms/media/save";
    /**
     * Shared by createBlacklistVisitor and createUpComingVisitor, which have identical signatures
     * of twenty-two text parts and one file part. Only the argument values, such as the type part,
     * differ between the two calls. The unitId argument is sent under the part name tenant_id.
     */
    String createVisitorPath = "api/" + v3 + "/cms/visitor/store";
    /**
     * changePasswordApi sends the token without an Accept header, with ChangePasswordRequest as
     * the JSON body.
     */
    String changePasswordPath = "api/" + v1 + "/change-password";
    /**
     * The request id, reason and submit_date travel as query parameters, and the inquiry type
     * fills the path.
     */
    String workSummaryPath = "api/" + v3 + "/cms/inquiry/{inquiry_type}/addworksummary";
    /**
     * towerApi sends no Authorization header; property_id is its only query parameter.
     */
    String towerPath = "api/" + v1 + "/helper/get-towers";
    /**
     * The tower id is a query parameter here. floorVisitorPath takes it as a path segment instead,
     * and both decode into FloorResponse.
     */
    String floorPath = "api/" + v1 + "/cms/helper/get-all-floors-pa-master";
    /**
     * Both the tower name and the floor id are path segments; the name is percent-encoded, so
     * spaces in it become %20.
     */
    String areaPath = "api/" + v1 + "/cms/helper/get-public-area/{tower_name}/{floor_id}";
    /**
     * inquiryCancelApi sends a GET with three placeholders. The cancel reason is free text encoded
     * into the last segment.
     */
    String inquiryCancelPath = "api/" + v1 + "/cms/inquiry/{request_type_id}/cancel/{request_id}/{reason_cancel}";
    /**
     * Takes no parameters beyond the two headers and decodes into InquiryCategoryResponse.
     */
    String inquiryCategoryPath = "api/" + v1 + "/cms/helper/dashboard/summary-inquiry";
    /**
     * The segment 13 is a literal, so tenantRejectApi cannot choose the inquiry type. The request
     * id and reason go in the query.
     */
    String tenantRejectPath = "api/" + v3 + "/cms/inquiry/13/tenantrejectwf3";
    /**
     * getVisitorListApi filters by status and search; either one left null is omitted, while page
     * is always sent.
     */
    String visitorPath = "api/" + v3 + "/cms/visitor/all";
    /**
     * deleteBlackListVisitorApi sends a multipart body with only the visitor_id part.
     */
    String deleteBlackListVisitorDetailPath = "api/" + v3 + "/cms/visitor/removeblacklist";
    /**
     * editVisitorApi sends the id part, seven editable text parts and one file part. A null file
     * part is skipped by Retrofit, so an edit can be sent without a new image.
     */
    String visitorDetailEditPath = "api/" + v3 + "/cms/visitor/edit";
    /**
     * getHistoryVisitorApi declares no JSON Content-Type header, unlike the other visitor GETs. It
     * passes property_id alongside the paging and search values.
     */
    String visitorHistoryPath = "api/" + v3 + "/cms/visitor/history";
    /**
     * The visitorId argument fills {id} for the detail GET.
     */
    String visitorDetailPath = "api/" + v3 + "/cms/visitor/detail/{id}";
    /**
     * Posted as multipart with just the visitor_id part, the same shape as the remove-blacklist
     * call.
     */
    String deleteUpComingVisitorDetailPath = "api/" + v3 + "/cms/visitor/delete";
    /**
     * Takes no parameters beyond the two headers and decodes into StaffListResponse.
     */
    String staffListVisitorPath = "api/" + v1 + "/cms/helper/staff-all";
    /**
     * checkInAndCheckOutApi sends visitor_id, check_in and check_out as text parts. A null time
     * part is omitted from the body.
     */
    String checkInAndCheckoutVisitorDetailPath = "api/" + v3 + "/cms/visitor/check_in_out";
    /**
     * The tower id and floor id are both path segments, and neither may be null.
     */
    String unitVisitorPath = "api/" + v1 + "/helper/get-units/{tower_id}/{floor_id}";
    /**
     * The tower id is a path segment here, unlike floorPath, which passes it as a query parameter.
     */
    String floorVisitorPath = "api/" + v1 + "/helper/get-floors/{tower_id}";
    /**
     * The tenant id goes in the path, and visitor_mobile_staff is added as a query parameter that
     * is dropped when null.
     */
    String tenantMemberVisitorPath = "api/" + v1 + "/cms/helper/get-tenant-member/{tenant_id}";
    /**
     * emergencyContactApi takes no arguments at all, so it sends no Authorization or Accept
     * header.
     */
    String emergencyContactPath = "api/" + v1 + "/emergency-contacts";
    /**
     * The access card id fills {id}, and AccessCardRequest is posted as the JSON body.
     */
    String addEditDeleteAccessCardPath = "api/" + v2 + "/access-card/update/{id}";

    // Retrofit Rx
    @Headers("Content-Type: application/json")
    @POST(loginPath)
    Single<LoginResponse> loginApi(@Body LoginRequest request);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(refreshTokenPath)
    Call<LoginResponse> refreshTokenApi(@Header("Authorization") String token);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(resendOtpPath)
    Call<GeneralResponse> resendOtpApi(@Body ResendOtpRequest request);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(countDashboardPath)
    Call<CountDashboardResponse> countDashboardApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("type_dashboard") String typeDashboard);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(countDashboardBmPath)
    Call<CountDashboardResponse> countDashboardBmApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("type_dashboard") String typeDashboard);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(inquiryNotProcessedYetPath)
    Call<ListInquiryResponse> inquiryFromDashboardApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Query("sort") String sort,
            @Query("page") int page,
            @Query("per_page") String perPage,
            @Query("status") String status,
            @Query("filter") String filter,
            @Query("inquiry_name") String inquiryName,
            @Query("request_type_id") String requestTypeId);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(inquiryScheduledTodayPath)
    Call<InquiryScheduledTodayResponse> inquiryScheduledTodayApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(inquiryProcessPath)
    Call<GeneralResponse> inquiryProcessApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("request_type_id") String requestTypeId,
            @Path("inquiry_id") String inquiryId,
            @Path("priority") String priority);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(categoryPath)
    Call<CategoryResponse> categoryApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(allInquiryPath)
    Call<ListInquiryResponse> allInquiryApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Query("request_type_id") String requestTypeId,
            @Query("per_page") String perPage,
            @Query("page") int page,
            @Query("filter") String filter,
            @Query("sort") String sort,
            @Query("start_date") String startDate,
            @Query("end_date") String endDate,
            @Query("multiple_status") String multipleStatus,
            @Query("multiple_attributes") String multipleAttributes,
            @Query("created_by") String createdBy);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(subCategoryPath)
    Call<SubCategoryResponse> subCategoryApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("request_detail_type_id") String requestDetailTypeId);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(problemPath)
    Call<ProblemResponse> problemApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("request_detail_type_id") String requestDetailTypeId);

    // Retrofit
    @Multipart
    @POST(createInternalPath)
    Call<GeneralInternalResponse> createInternalWorkOrderApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Part("request_type_id") RequestBody requestTypeId,
            @Part("request_detail_type_id") RequestBody requestDetailTypeId,
            @Part("description") RequestBody description,
            @Part("via") RequestBody via,
            @Part("action") RequestBody action,
            @Part("areas") RequestBody areas,
            @Part("source") RequestBody source,
            @Part("photo1_cap") RequestBody photo1Cap,
            @Part("photo2_cap") RequestBody photo2Cap,
            @Part("photo3_cap") RequestBody photo3Cap,
            @Part("tower_id") RequestBody towerId,
            @Part("floor_id") RequestBody floorId,
            @Part MultipartBody.Part photo1,
            @Part MultipartBody.Part photo2,
            @Part MultipartBody.Part photo3);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(inquiryDetailPath)
    Call<InquiryDetailResponse> inquiryDetailApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("inquiry_type") String inquiryType,
            @Path("request_id") String requestId);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(remarkPath)
    Call<GeneralNoteAndRemarkResponse> remarkApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("request_id") String requestId,
            @Query("urgent") String urgent,
            @Query("inquiry_type") String inquiryType,
            @Query("payment") String payment);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(refreshMessagePath)
    Call<ChatResponse> refreshMessageApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("request_id") String requestId);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(writeMessagePath)
    Call<GeneralResponse> writeMessageApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("request_id") String requestId,
            @Query("notes") String notes);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(readMessagePath)
    Call<IndicatorChatResponse> readMessageApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Query("request_id") String requestId);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(indicatorChatInquiryPath)
    Call<IndicatorChatResponse> indicatorChatInquiryApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("request_id") String requestId);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(updateNotificationPath)
    Call<UpdateResponse> updateNotificationApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Query("page") int page);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(updateLanguagePath)
    Call<GeneralResponse> setUpdateLanguageApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Query("lang_id") String id);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(approveBillingPath)
    Call<GeneralResponse> approveBillingApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("inquiry_type") String inquiryType,
            @Body ApproveBillingRequest request);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(deviceInfoPath)
    Call<DeviceInfoResponse> deviceInfoApi(
            @Header("Authorization") String token,
            @Body DeviceInfoRequest request);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(tenantApprovePath)
    Call<GeneralResponse> tenantApproveApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("inquiry_id") String inquiryId,
            @Path("reason") String approvalSignText);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(approveWorkPath)
    Call<GeneralResponse> approveWorkApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("inquiry_type") String inquiryType,
            @Path("request_id") String requestId);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(assignStaffPath)
    Call<GeneralResponse> assignStaffApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("inquiry_type") String inquiryType,
            @Body AssignStaffRequest request);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(assignSupervisiorPath)
    Call<GeneralResponse> assignSupervisiorApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("inquiry_type") String inquiryType,
            @Body AssignSupervisiorRequest request);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(languagePath)
    Call<LanguageResponse> languageApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(profilePath)
    Call<ProfileResponse> profileApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(reschedulePath)
    Call<GeneralResponse> rescheduleApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("inquiry_type") String inquiryType,
            @Query("request_id") String requestId,
            @Query("reason") String reason);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(logoutPath)
    Call<LogoutResponse> logoutApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(addNotesPath)
    Observable<GeneralNoteAndRemarkResponse> addNotesRxApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("inquiry_type") String inquiryType,
            @Query("request_id") String requestId,
            @Query("note") String note,
            @Query("status") String status,
            @Query("submit_datetime") String submitDateTime);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(startWorkPath)
    Call<GeneralResponse> startWorkApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("inquiry_type") String inquiryType,
            @Query("request_id") String requestId,
            @Query("start_datetime") String startDateTime);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(finishWorkAndWorkSummaryPath)
    Call<GeneralResponse> finishWorkAndWorkSummaryApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("inquiry_type") String inquiryType,
            @Query("request_id") String requestId,
            @Query("work_summary") String workSummary,
            @Query("finish_datetime") String finishDateTime);

    // Retrofit Rx
    @Multipart
    @POST(addAttachmentPath)
    Observable<GeneralResponse> addAttachmentRxApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Part("inquiry_id") RequestBody inquiryId,
            @Part("created_at") RequestBody createdAt,
            @Part("note") RequestBody notes,
            @Part MultipartBody.Part part);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(deleteAttachmentPath)
    Call<GeneralResponse> deleteAttachmentApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Body DeleteAttachmentRequest request);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(approveBillingPath)
    Call<GeneralResponse> addBillingApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("inquiry_type") String inquiryType,
            @Body AddBillingRequest request);

    // Retrofit
    @Multipart
    @POST(createVisitorPath)
    Call<CreateVisitorResponse> createBlacklistVisitor(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Part("type") RequestBody type,
            @Part("name") RequestBody name,
            @Part("company") RequestBody company,
            @Part("phone_number") RequestBody phoneNumber,
            @Part("id_number") RequestBody idNumber,
            @Part("plate_number") RequestBody plateNumber,
            @Part("number_of_companion") RequestBody numberOfCompanion,
            @Part("eta_date") RequestBody etaDate,
            @Part("eta_time") RequestBody etaTime,
            @Part("purpose") RequestBody purpose,
            @Part("blacklist_reason") RequestBody blacklistReason,
            @Part("destination") RequestBody destination,
            @Part("tower_id") RequestBody towerId,
            @Part("tower_caption") RequestBody towerCaption,
            @Part("floor_id") RequestBody floorId,
            @Part("floor_caption") RequestBody floorCaption,
            @Part("tenant_id") RequestBody unitId,
            @Part("unit_caption") RequestBody unitCaption,
            @Part("host") RequestBody host,
            @Part("host_phone_number") RequestBody hostPhoneNumber,
            @Part("card_number") RequestBody cardNumber,
            @Part("added_by") RequestBody addedBy,
            @Part MultipartBody.Part part);

    // Retrofit
    @Multipart
    @POST(createVisitorPath)
    Call<CreateVisitorResponse> createUpComingVisitor(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Part("type") RequestBody type,
            @Part("name") RequestBody name,
            @Part("company") RequestBody company,
            @Part("phone_number") RequestBody phoneNumber,
            @Part("id_number") RequestBody idNumber,
            @Part("plate_number") RequestBody plateNumber,
            @Part("number_of_companion") RequestBody numberOfCompanion,
            @Part("eta_date") RequestBody etaDate,
            @Part("eta_time") RequestBody etaTime,
            @Part("purpose") RequestBody purpose,
            @Part("blacklist_reason") RequestBody blacklistReason,
            @Part("destination") RequestBody destination,
            @Part("tower_id") RequestBody towerId,
            @Part("tower_caption") RequestBody towerCaption,
            @Part("floor_id") RequestBody floorId,
            @Part("floor_caption") RequestBody floorCaption,
            @Part("tenant_id") RequestBody unitId,
            @Part("unit_caption") RequestBody unitCaption,
            @Part("host") RequestBody host,
            @Part("host_phone_number") RequestBody hostPhoneNumber,
            @Part("card_number") RequestBody cardNumber,
            @Part("added_by") RequestBody addedBy,
            @Part MultipartBody.Part part);

    // Retrofit
    @Multipart
    @POST(deleteBlackListVisitorDetailPath)
    Call<GeneralResponse> deleteBlackListVisitorApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Part("visitor_id") RequestBody visitorId);

    // Retrofit
    @Multipart
    @POST(deleteUpComingVisitorDetailPath)
    Call<GeneralResponse> deleteUpComingVisitorApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Part("visitor_id") RequestBody visitorId);

    // Retrofit
    @Multipart
    @POST(visitorDetailEditPath)
    Call<GeneralResponse> editVisitorApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Part("id") RequestBody id,
            @Part("company") RequestBody company,
            @Part("phone_number") RequestBody phoneNumber,
            @Part("plate_number") RequestBody plateNumber,
            @Part("id_number") RequestBody idNumber,
            @Part("card_number") RequestBody cardNumber,
            @Part("number_of_companion") RequestBody numberOfCompanion,
            @Part("purpose") RequestBody purpose,
            @Part MultipartBody.Part part);

    // Retrofit
    @Multipart
    @POST(checkInAndCheckoutVisitorDetailPath)
    Call<GeneralResponse> checkInAndCheckOutApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Part("visitor_id") RequestBody id,
            @Part("check_in") RequestBody checkInTime,
            @Part("check_out") RequestBody checkOutTime);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(changePasswordPath)
    Call<GeneralResponse> changePasswordApi(
            @Header("Authorization") String token,
            @Body ChangePasswordRequest request);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(workSummaryPath)
    Call<GeneralResponse> workSummaryApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("inquiry_type") String inquiryType,
            @Query("request_id") String requestId,
            @Query("reason") String reason,
            @Query("submit_date") String submitDate);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(towerPath)
    Call<TowerResponse> towerApi(@Query("property_id") String propertyId);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(floorPath)
    Call<FloorResponse> floorApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Query("tower_id") String towerId);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(areaPath)
    Call<AreaResponse> areaApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("tower_name") String towerName,
            @Path("floor_id") String floorId);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(inquiryCancelPath)
    Call<GeneralResponse> inquiryCancelApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("request_type_id") String requestTypeId,
            @Path("request_id") String requestId,
            @Path("reason_cancel") String reasonCancel);

    // Retrofit
    @Headers("Content-Type: application/json")
    @GET(inquiryCategoryPath)
    Call<InquiryCategoryResponse> inquiryCategoryApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept);

    // Retrofit
    @Headers("Content-Type: application/json")
    @POST(tenantRejectPath)
    Call<GeneralResponse> tenantRejectApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Query("request_id") String requestId,
            @Query("reason") String reason);

    // Retrofit
    @GET(visitorPath)
    @Headers("Content-Type: application/json")
    Call<GeneralVisitorResponse> getVisitorListApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Query("sort") String sort,
            @Query("page") int page,
            @Query("per_page") String perPage,
            @Query("status") String status,
            @Query("search") String search);

    // Retrofit
    @GET(visitorHistoryPath)
    Call<GeneralVisitorResponse> getHistoryVisitorApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Query("sort") String sort,
            @Query("page") int page,
            @Query("per_page") String perPage,
            @Query("search") String search,
            @Query("property_id") String propertyId);

    // Retrofit
    @GET(visitorDetailPath)
    @Headers("Content-Type: application/json")
    Call<VisitorDetailResponse> getVisitorDetailApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("id") String visitorId);

    // Retrofit
    @GET(staffListVisitorPath)
    @Headers("Content-Type: application/json")
    Call<StaffListResponse> staffListVisitorApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept);

    // Retrofit
    @GET(unitVisitorPath)
    @Headers("Content-Type: application/json")
    Call<UnitResponse> unitVisitorApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("tower_id") String towerId,
            @Path("floor_id") String floorId);

    // Retrofit
    @GET(floorVisitorPath)
    @Headers("Content-Type: application/json")
    Call<FloorResponse> floorVisitorApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("tower_id") String towerId);

    // Retrofit
    @GET(tenantMemberVisitorPath)
    @Headers("Content-Type: application/json")
    Call<TenantMemberResponse> tenantMemberVisitorApi(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("tenant_id") String tenantId,
            @Query("visitor_mobile_staff") String visitorMobileStaff);

    // Retrofit
    @GET(emergencyContactPath)
    @Headers("Content-Type: application/json")
    Call<EmergencyContactResponse> emergencyContactApi();

    // Retrofit
    @POST(addEditDeleteAccessCardPath)
    @Headers("Content-Type: application/json")
    Call<GeneralResponse> addEditDeleteAccessCard(
            @Header("Authorization") String token,
            @Header("Accept") String accept,
            @Path("id") String accessCardId,
            @Body AccessCardRequest request);
}
