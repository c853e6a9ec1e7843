package co.ixnotor.cloud.response.inquirydetail;

/**
 * Has no fields, so Gson fills nothing from any JSON mapped to it; nothing reads a vacation-leave
 * entry.
 */
public class VacationLeave {
}
