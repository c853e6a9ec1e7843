/*
 * Holds one user profile as decoded by Gson from JSON. Each field is filled by reflection from the
 * key named in its @SerializedName, and the getters only hand those values back. Most profile
 * details stay as raw strings and the super-admin flag is a boolean. Three keys nest further
 * decoded types: staff and role as lists, and localization as a single object. Nothing is
 * validated or converted after decoding, so callers see exactly what the server sent.
 */
package co.ixnotor.cloud.response.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reads and writes the fields directly, so the JSON keys come from the annotations and getter
 * names play no part. A key missing from the JSON leaves its field null, or false for the boolean.
 */
public class UserResponse
{
    @Expose
    @SerializedName("user_id")
    private String userId;

    @Expose
    @SerializedName("ixnotor_id")
    private String ixnotorId;

    @Expose
    @SerializedName("full_name")
    private String fullName;

    @Expose
    @SerializedName("gender")
    private String gender;

    /**
     * Kept as the server's text; no date parsing happens here.
     */
    @Expose
    @SerializedName("dob")
    private String dob;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("email2")
    private String email2;

    @Expose
    @SerializedName("email3")
    private String email3;

    @Expose
    @SerializedName("other_email")
    private String otherEmail;

    @Expose
    @SerializedName("entity")
    private String entity;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("phone1")
    private String phone1;

    @Expose
    @SerializedName("phone2")
    private String phone2;

    @Expose
    @SerializedName("nationality")
    private String nationality;

    @Expose
    @SerializedName("province")
    private String province;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("postal_code")
    private String postalCode;

    @Expose
    @SerializedName("identity_number")
    private String identityNumber;

    /**
     * Arrives as text rather than a boolean, so callers have to compare the string themselves. It
     * is null, not false, when the key is absent.
     */
    @Expose
    @SerializedName("is_activated")
    private String isActivated;

    @Expose
    @SerializedName("lang_id")
    private String langId;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("survey_monkey")
    private String surveyMonkey;

    /**
     * Primitive, so an absent key reads as false rather than null.
     */
    @Expose
    @SerializedName("is_super_admin")
    private boolean isSuperAdmin;

    /**
     * The getters return the same list instances Gson built, so changes a caller makes to them
     * show through every later getter call. A list is null when its key is missing, not empty.
     */
    @Expose
    @SerializedName("staff")
    private List<StaffResponse> staffResponseList;

    @Expose
    @SerializedName("role")
    private List<RoleUserResponse> roleUserResponseList;

    @Expose
    @SerializedName("localization")
    private LocalizationUserResponse localizationUserResponse;

    public String getUserId()
    {
        return userId;
    }

    public String getIxnotorId()
    {
        return ixnotorId;
    }

    public String getFullName()
    {
        return fullName;
    }

    public String getGender()
    {
        return gender;
    }

    public String getDob()
    {
        return dob;
    }

    public String getEmail()
    {
        return email;
    }

    public String getEmail2()
    {
        return email2;
    }

    public String getEmail3()
    {
        return email3;
    }

    public String getOtherEmail()
    {
        return otherEmail;
    }

    public String getEntity()
    {
        return entity;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getPhone1()
    {
        return phone1;
    }

    public String getPhone2()
    {
        return phone2;
    }

    public String getNationality()
    {
        return nationality;
    }

    public String getProvince()
    {
        return province;
    }

    public String getCity()
    {
        return city;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public String getIdentityNumber()
    {
        return identityNumber;
    }

    public String getIsActivated()
    {
        return isActivated;
    }

    public String getLangId()
    {
        return langId;
    }

    public String getAddress()
    {
        return address;
    }

    public String getSurveyMonkey()
    {
        return surveyMonkey;
    }

    public boolean isSuperAdmin()
    {
        return isSuperAdmin;
    }

    public List<StaffResponse> getStaffResponseList()
    {
        return staffResponseList;
    }

    public List<RoleUserResponse> getRoleUserResponseList()
    {
        return roleUserResponseList;
    }

    public LocalizationUserResponse getLocalizationUserResponse()
    {
        return localizationUserResponse;
    }
}
