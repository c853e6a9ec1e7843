package co.ixnotor.cloud.response.emergencycontact;

/**
 * Has no fields, so Gson fills nothing from any JSON mapped to it; no code reads an emergency
 * contact value, so none is mapped.
 */
public class DataEmergencyContactResponse {
}
