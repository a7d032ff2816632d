/*
 * Lists the form fields that a server error can point at. Each constant's @Json name is the key
 * Moshi reads or writes for it. Most constants match their key directly, but a few differ, as the
 * login and event-type entries below show.
 */
package com.selsalix.menupay.api.model

import com.squareup.moshi.Json

enum class ErrorField {
    @Json(name = "name")
    Name,

    @Json(name = "receiverEmail")
    ReceiverEmail,

    @Json(name = "deliveryDate")
    DeliveryDate,

    @Json(name = "senderFullName")
    SenderFullName,

    @Json(name = "receiverFullName")
    ReceiverFullName,

    @Json(name = "surname")
    Surname,

    /**
     * Login form keys carry a leading underscore, which keeps them apart from the plain Email and
     * Password entries.
     */
    @Json(name = "_username")
    LoginUsername,

    @Json(name = "email")
    Email,

    @Json(name = "repeatEmail")
    RepeatEmail,

    @Json(name = "password")
    Password,

    @Json(name = "_password")
    LoginPassword,

    @Json(name = "repeatPassword")
    RepeatPassword,

    @Json(name = "companyName")
    CompanyName,

    @Json(name = "company")
    Company,

    @Json(name = "eventDate")
    EventDate,

    /**
     * The key names an id, while the constant is just EventType.
     */
    @Json(name = "eventTypeId")
    EventType,

    @Json(name = "numberOfPeople")
    NumberOfPeople,

    @Json(name = "phoneNumber")
    PhoneNumber,

    @Json(name = "type")
    Type,

    @Json(name = "countryId")
    CountryId,

    @Json(name = "city")
    City,

    @Json(name = "zipCode")
    ZipCode,

    @Json(name = "agreeWithTermsAndConditions")
    AgreeTerms,

    @Json(name = "agreeWithPrivacyPolicy")
    AgreePrivacy,

    @Json(name = "bugType")
    BugType,

    @Json(name = "message")
    Message,

    @Json(name = "comment")
    Comment,

    @Json(name = "additionalEmail")
    AdditionalEmail,

    @Json(name = "pinCode")
    PinCode,

    @Json(name = "primary")
    Primary,

    @Json(name = "oldPassword")
    OldPassword,

    @Json(name = "newPassword")
    NewPassword,

    @Json(name = "newPasswordRepeat")
    NewPasswordRepeat,

    @Json(name = "cprNumber")
    CprNumber,

    @Json(name = "departmentNumber")
    DepartmentNumber,

    @Json(name = "employeeNumber")
    EmployeeNumber,

    @Json(name = "regCode")
    RegCode,

    @Json(name = "newEmail")
    NewEmail,

    GENERIC

}
