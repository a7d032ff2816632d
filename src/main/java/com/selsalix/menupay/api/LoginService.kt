/*
 * Retrofit interface for the login, sign-up, PIN, password reminder, onboarding, card and country
 * endpoints. Retrofit builds the implementation, and each relative path resolves against its base
 * URL. Calls return RxJava Observable or Single streams, and the request runs only when the stream
 * is subscribed. Most methods emit the parsed body directly, and a non-2xx status arrives as a
 * stream error.
 */
package com.selsalix.menupay.api

import com.selsalix.menupay.api.model.AddedCardResponse
import com.selsalix.menupay.api.model.AvailableCountriesResponse
import com.selsalix.menupay.api.model.BaseResponse
import com.selsalix.menupay.api.model.CheckEmailResponse
import com.selsalix.menupay.api.model.EmailModel
import com.selsalix.menupay.api.model.LoginModel
import com.selsalix.menupay.api.model.LoginResponse
import com.selsalix.menupay.api.model.PinModel
import com.selsalix.menupay.api.model.QuickPayLinksResponse
import com.selsalix.menupay.api.model.RegCodeRequestModel
import com.selsalix.menupay.api.model.RegCodeTypeResponse
import com.selsalix.menupay.api.model.RegistrationMandatoryFields
import com.selsalix.menupay.api.model.ResponseMessage
import com.selsalix.menupay.api.model.SignupModel
import com.selsalix.menupay.api.model.SuccessResponse
import com.selsalix.menupay.function.tour.OnboardingResponse

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface LoginService {

    @POST("api/login")
    fun login(@Body model: LoginModel): Observable<LoginResponse>

    @POST("api/auth/sign-up/request-code")
    fun regCodeRequest(@Body model: RegCodeRequestModel): Observable<ResponseMessage>


    @POST("api/auth/sign-up/user-info")
    fun signup(@Body model: SignupModel): Observable<LoginResponse>

    @POST("api/user/set-pin-code")
    fun setPin(@Body model: PinModel): Observable<SuccessResponse>

    @POST("api/auth/remind-password")
    fun remindPassword(@Body emailModel: EmailModel): Observable<ResponseMessage>

    /**
     * Wrapping the body in Response makes any HTTP status arrive as a value whose code can be
     * checked, instead of failing the Single.
     */
    @GET("api/onboarding/content")
    fun getOnboardingContent(): Single<Response<OnboardingResponse>>

    /**
     * Retrofit percent-encodes the path value, including any slash, so it stays a single path
     * segment.
     */
    @GET("api/user/card/new-info/{memberOrderId}")
    fun getAddedCardInfo(@Path("memberOrderId") orderId: String): Observable<AddedCardResponse>

    /**
     * The trailing slash is sent as written and is part of the requested URL.
     */
    @GET("api/credit-card/user/")
    fun getUserCreditCards(): Observable<BaseResponse>

    @GET("api/user/card/link-to-add")
    fun getQuickPayLinks(): Observable<QuickPayLinksResponse>

    @GET("api/available-countries")
    fun getAvailableCountries(): Observable<AvailableCountriesResponse>

    @GET("api/auth/sign-up/check-code/{regCode}")
    fun checkRegistrationCode(@Path("regCode") code: String): Observable<RegistrationMandatoryFields>

    /**
     * The raw email goes into the path, so characters that are unsafe there are percent-encoded by
     * Retrofit before sending.
     */
    @GET("api/auth/sign-up/check-email/{email}")
    fun checkTrialEmail(@Path("email") email: String): Observable<CheckEmailResponse>

    @GET("api/auth/sign-up/code-types")
    fun getRegCodeTypes(): Observable<RegCodeTypeResponse>

}
