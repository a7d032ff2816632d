/*
 * Declares the app's HTTP API as a Retrofit interface. Retrofit builds the implementation at
 * runtime, and the RxJava adapter wraps each call in an Observable, Single or Completable, so
 * nothing is sent until a caller subscribes. Each subscription issues its own request. Bodies
 * marked with Body and parsed results go through the converter the Retrofit instance was built
 * with. ResponseBody and Response return types hand back the raw body or the whole HTTP response
 * instead. The restaurant search, locations and estimate methods share one set of filter query
 * parameters, so one filter state can drive all three.
 */
package com.selsalix.menupay.api

import com.selsalix.menupay.api.model.AppVersionResponse
import com.selsalix.menupay.api.model.AvailableCountriesResponse
import com.selsalix.menupay.api.model.BalanceBonusResponse
import com.selsalix.menupay.api.model.BalanceGiftsResponse
import com.selsalix.menupay.api.model.CardsResponse
import com.selsalix.menupay.api.model.ChangeEmail
import com.selsalix.menupay.api.model.ChangePasswordRequest
import com.selsalix.menupay.api.model.ChangePlanResponse
import com.selsalix.menupay.api.model.ClaimedTicketDetailed
import com.selsalix.menupay.api.model.ClaimedTicketListItem
import com.selsalix.menupay.api.model.ContactUsResponse
import com.selsalix.menupay.api.model.CreditCardEditRequest
import com.selsalix.menupay.api.model.CreditCardExpiationResponse
import com.selsalix.menupay.api.model.DiningDaysTicket
import com.selsalix.menupay.api.model.DiscoverSectionContentResponse
import com.selsalix.menupay.api.model.DiscoverSectionsResponse
import com.selsalix.menupay.api.model.EventServiceData
import com.selsalix.menupay.api.model.HtmlContent
import com.selsalix.menupay.api.model.MemberIdResponse
import com.selsalix.menupay.api.model.MyReceipsResponse
import com.selsalix.menupay.api.model.NewsAndPromosResponse
import com.selsalix.menupay.api.model.PasswordModel
import com.selsalix.menupay.api.model.PayByCardModel
import com.selsalix.menupay.api.model.PayByMobilePayModel
import com.selsalix.menupay.api.model.PaymentMethodModel
import com.selsalix.menupay.api.model.PaymentMethodsResponse
import com.selsalix.menupay.api.model.PaymentSuccessResponse
import com.selsalix.menupay.api.model.PinModel
import com.selsalix.menupay.api.model.Plan
import com.selsalix.menupay.api.model.PrePayResponse
import com.selsalix.menupay.api.model.PrePayRestaurant
import com.selsalix.menupay.api.model.PrePayTicket
import com.selsalix.menupay.api.model.PrePayTips
import com.selsalix.menupay.api.model.PriceRange
import com.selsalix.menupay.api.model.ProfileMainHeaderDetails
import com.selsalix.menupay.api.model.ReceiptDetailed
import com.selsalix.menupay.api.model.RegisterFirebaseToken
import com.selsalix.menupay.api.model.ResponseMessage
import com.selsalix.menupay.api.model.RestaurantCategories
import com.selsalix.menupay.api.model.RestaurantDetails
import com.selsalix.menupay.api.model.RestaurantMenuType
import com.selsalix.menupay.api.model.RestaurantResponse
import com.selsalix.menupay.api.model.SearchEstimateResponse
import com.selsalix.menupay.api.model.SubmitEventServiceRequest
import com.selsalix.menupay.api.model.SuccessResponse
import com.selsalix.menupay.api.model.SupportRequest
import com.selsalix.menupay.api.model.UserDetails
import com.selsalix.menupay.api.model.UserExpenseSystem
import com.selsalix.menupay.api.model.VoucherResponse
import com.selsalix.menupay.function.balance.model.BalanceResponse
import com.selsalix.menupay.function.balance.model.HtmlContentResponse
import com.selsalix.menupay.function.discover.discounts.model.DiscountPopupResponse
import com.selsalix.menupay.function.discover.giftCards.buyGift.AmountsOptions
import com.selsalix.menupay.function.discover.giftCards.buyGift.PrePayGiftRequest
import com.selsalix.menupay.function.experience.RateExperienceRequest
import com.selsalix.menupay.function.nearby.model.RestaurantsLocations
import com.selsalix.menupay.function.payments.pay.SortingTypes
import com.selsalix.menupay.function.settings.newsletters.NewslettersSettings
import com.selsalix.menupay.localization.model.TranslationsResponse

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths have no leading slash, so Retrofit resolves them relative to the base URL, and the base
 * URL's own path is kept. For plain body types, a non-2xx status reaches onError as an
 * HttpException.
 */
interface AppService {

    /**
     * A Retrofit Observable for a one-shot call emits the parsed response once and then completes,
     * so callers can treat it like a Single.
     */
    @GET("api/notifications/app-update")
    fun getAppVersion() : Observable<AppVersionResponse>

    /**
     * The privacy, about, terms, bonus and FAQ calls all decode into HtmlContentResponse. Whether
     * they return Single or Observable only changes which operators callers chain, not the
     * request.
     */
    @GET("api/privacy")
    fun getPrivacy() : Single<HtmlContentResponse>

    @GET("api/privacy/trial")
    fun getTrialPrivacy() : Single<HtmlContentResponse>

    @GET("api/about")
    fun getAboutInfo() : Single<HtmlContentResponse>

    @GET("api/terms/general")
    fun getTerms() : Observable<HtmlContentResponse>

    @GET("api/terms/dining-days")
    fun getDiningDaysTerms() : Observable<HtmlContentResponse>

    @GET("api/terms/gift-card")
    fun getGiftCardTerms() : Observable<HtmlContentResponse>

    @GET("api/terms/trial")
    fun getTrialTerms() : Observable<HtmlContentResponse>

    @GET("api/bonus-info")
    fun getBonusInfo() : Single<HtmlContentResponse>

    @GET("api/faq-new")
    fun getFAQInfo() : Single<HtmlContentResponse>

    @GET("api/trial-faq")
    fun getFAQTrialInfo() : Single<HtmlContentResponse>

    @GET("api/support")
    fun getContactInfo() : Observable<ContactUsResponse>

    /**
     * Shares the path with getContactInfo: GET reads the contact info and POST sends the
     * serialized SupportRequest.
     */
    @POST("api/support")
    fun postContactUs(@Body body: SupportRequest) : Observable<SuccessResponse>

    @GET("api/available-countries")
    fun getAvailableCountries() : Observable<AvailableCountriesResponse>

    /**
     * A Completable completes on a 2xx status and discards any body. Any other status errors with
     * HttpException.
     */
    @POST("api/auth/push-notification")
    fun registerFirebaseToken(@Body body: RegisterFirebaseToken): Completable

    @GET("api/user/details")
    fun getUserDetails() : Single<UserDetails>

    /**
     * Same path as getUserDetails: GET reads the details and POST writes the whole UserDetails
     * object back.
     */
    @POST("api/user/details")
    fun setUserDetails(@Body userDetails: UserDetails): Completable

    @GET("api/user/brief-info")
    fun getProfileMainHeaderDetails() : Single<ProfileMainHeaderDetails>

    @GET("api/user/expense-system")
    fun getUserExpenseSystemStatus(): Single<UserExpenseSystem>

    @GET("api/user/plan")
    fun getActivePlan() : Single<Plan>

    /**
     * Wrapping the result in Response keeps non-2xx statuses out of onError. Callers must check
     * isSuccessful, and body() is null on failure or on an empty 204/205 reply.
     */
    @GET("api/notifications/card-expiration")
    fun getExpiredCreditCards(): Observable<Response<CreditCardExpiationResponse>>

    /**
     * The id becomes a path segment, so setExpiredCardMute(12) posts to
     * api/notifications/card-expiration/12 with an empty body. The returned ResponseBody is the
     * unparsed stream.
     */
    @POST("api/notifications/card-expiration/{id}")
    fun setExpiredCardMute(@Path("id") cardId: Int): Observable<ResponseBody>

    @GET("api/notifications/vouchers")
    fun getVouchers() : Single<VoucherResponse>

    /**
     * Same pattern as setExpiredCardMute: a POST with no Body parameter, so Retrofit sends an
     * empty request body.
     */
    @POST("api/notifications/vouchers/{id}")
    fun dontRemindToRedeemVoucher(@Path("id") voucherId: Int): Single<ResponseBody>

    @POST("api/user/expense-system")
    fun postUserExpenseSystemStatus(@Body body: UserExpenseSystem): Completable

    @GET("api/user/cards")
    fun getCreditCards(): Single<CardsResponse>

    /**
     * Despite the post prefix, this is sent as HTTP DELETE. postEditCreditCard uses the same path
     * with POST and a JSON body.
     */
    @DELETE("api/user/cards/{cardId}")
    fun postDeleteCreditCard(@Path("cardId") id: Int): Completable

    @POST("api/user/cards/{cardId}")
    fun postEditCreditCard(@Path("cardId") id: Int, @Body creditCardEditRequest: CreditCardEditRequest): Completable

    @GET("api/user/balance")
    fun getBalances(): Single<BalanceResponse>

    @GET("api/user/bonuses")
    fun getBonusesBalance(): Observable<BalanceBonusResponse>

    @GET("api/user/gifts")
    fun getGiftsBalance(): Observable<BalanceGiftsResponse>

    @GET("api/discover/sections")
    fun getDiscoverSections(): Single<DiscoverSectionsResponse>

    /**
     * Both values are path segments, not query parameters. For example, (4, 2) requests
     * api/discover/section/4/2.
     */
    @GET("api/discover/section/{sectionId}/{page}")
    fun getDiscoverSectionContent(@Path("sectionId") sectionId: Int, @Path("page") page: Int): Single<DiscoverSectionContentResponse>

    @GET("api/restaurants/categories")
    fun getRestaurantCategories(): Observable<RestaurantCategories>

    /**
     * The String id is path-encoded, so a space becomes %20 and a slash becomes %2F; it cannot add
     * extra segments.
     */
    @GET("api/restaurants/{id}")
    fun getRestaurantDetails(@Path("id") id: String): Observable<RestaurantDetails>

    /**
     * Retrofit omits null query arguments from the URL. List arguments are repeated, so categories
     * [3, 7] become restaurant-categories[]=3&restaurant-categories[]=7. encoded = true keeps the
     * brackets literal instead of %5B%5D, and it also skips escaping the values. Enum and
     * PriceRange values are turned into text by Retrofit's string conversion. JvmSuppressWildcards
     * stops Kotlin from emitting List<? extends T>, a wildcard type that Retrofit rejects.
     */
    @GET("api/restaurants/search")
    fun getRestaurants(@Query("sorting-by") sort: SortingTypes,
                       @Query("page") page: Int?,
                       @Query("query") query: String?,
                       @Query("discover-section") sectionId: Int? = null,
                       @Query(value = "restaurant-categories[]", encoded = true) categories: List<@JvmSuppressWildcards Int>?,
                       @Query("min-km") minKm: Int?,
                       @Query("max-km") maxKm: Int?,
                       @Query("lon") lon: Double?,
                       @Query("lat") lat: Double?,
                       @Query(value = "amount[]", encoded = true) amount: List<@JvmSuppressWildcards PriceRange>?,
                       @Query("only-discount") onlyDiscount: Int?,
                       @Query(value = "menu-type[]", encoded = true) menuTypes: List<@JvmSuppressWildcards RestaurantMenuType>?,
                       @Query(value = "only-takeaway", encoded = true) onlyTakeAway: Int?
    ): Observable<RestaurantResponse>

    /**
     * Takes the same filters as getRestaurants, minus sorting, page and free-text query. sectionId
     * defaults to null and is then left out of the URL.
     */
    @GET("api/restaurants/locations")
    fun getRestaurantsLocations(@Query("discover-section") sectionId: Int? = null,
                       @Query(value = "restaurant-categories[]", encoded = true) categories: List<@JvmSuppressWildcards Int>?,
                       @Query("min-km") minKm: Int?,
                       @Query("max-km") maxKm: Int?,
                       @Query("lon") lon: Double?,
                       @Query("lat") lat: Double?,
                       @Query(value = "amount[]", encoded = true) amount: List<@JvmSuppressWildcards PriceRange>?,
                       @Query("only-discount") onlyDiscount: Int?,
                       @Query(value = "menu-type[]", encoded = true) menuTypes: List<@JvmSuppressWildcards RestaurantMenuType>?,
                       @Query(value = "only-takeaway", encoded = true) onlyTakeAway: Int?
    ): Single<RestaurantsLocations>

    @GET("api/restaurants/discount-info")
    fun getDiscountPopup(): Single<DiscountPopupResponse>

    @GET("api/news")
    fun getNews(@Query("page") page: Int): Single<NewsAndPromosResponse>

    @GET("api/news/{id}")
    fun getNewsDetails(@Path("id") id: Long): Single<HtmlContent>

    /**
     * lon and lat default to null and are omitted, so getUserFavorites(1) requests
     * api/user/favorites?page=1 with no location.
     */
    @GET("api/user/favorites")
    fun getUserFavorites(@Query("page") page: Int, @Query("lon") lon: Double? = null, @Query("lat") lat: Double? = null): Single<RestaurantResponse>

    @GET("api/user/receipts")
    fun getUserReceipts(@Query("page") page: Int): Single<MyReceipsResponse>

    @GET("api/user/receipts/{receiptID}")
    fun getUserReceipt(@Path("receiptID") id: Long): Single<ReceiptDetailed>

    /**
     * A POST with no Body, so an empty body is sent. The Completable only reports whether the
     * status was 2xx.
     */
    @POST("api/user/receipts/{receiptID}/email")
    fun sendUserReceiptViaEmail(@Path("receiptID") id: Long): Completable

    /**
     * Response<ResponseBody> gives the raw PDF bytes together with the headers. A non-2xx status
     * does not raise an error here, so callers check isSuccessful.
     */
    @GET("api/user/receipts/{receiptID}/pdf")
    fun getUserReceiptPdf(@Path("receiptID") id: Long): Single<Response<ResponseBody>>

    /**
     * Multipart request: Retrofit skips a null photo part, so details can be updated without an
     * image. Each map entry becomes a part named by its key, carrying Content-Transfer-Encoding
     * utf-8 from the encoding attribute.
     */
    @Multipart
    @POST("api/user/receipts/{receiptID}")
    fun updateReceiptDetails(@Path("receiptID") id: Long, @Part photo: MultipartBody.Part?, @PartMap(encoding = "utf-8") data: Map<String, @JvmSuppressWildcards RequestBody>): Single<ReceiptDetailed>

    /**
     * The response is a top-level JSON array, decoded straight into a List.
     */
    @GET("api/user/tickets")
    fun getUserTickets() : Single<List<ClaimedTicketListItem>>

    @GET("api/user/tickets/{ticketID}")
    fun getUserTicket(@Path("ticketID") ticketId: Long) : Single<ClaimedTicketDetailed>

    /**
     * Same path as removeRestaurantFromFavorites: POST adds the restaurant and DELETE removes it.
     */
    @POST("api/user/favorites/{restaurantId}")
    fun addRestaurantToFavorites(@Path("restaurantId") restaurantId: Int): Completable

    @DELETE("api/user/favorites/{restaurantId}")
    fun removeRestaurantFromFavorites(@Path("restaurantId") restaurantId: Int): Completable

    @GET("api/tickets/{id}")
    fun getDiningDaysTicket(@Path("id") id: Int) : Single<DiningDaysTicket>

    /**
     * Uses the same filters as getRestaurants, but sectionId comes last and has no default.
     * Callers passing arguments by position must follow this order, not the order used by the
     * search call.
     */
    @GET("api/restaurants/search/estimate")
    fun getSearchEstimate(@Query("query") query: String?,
                          @Query(value = "restaurant-categories[]", encoded = true) categories: List<@JvmSuppressWildcards Int>?,
                          @Query("min-km") minKm: Int?,
                          @Query("max-km") maxKm: Int?,
                          @Query("lon") lon: Double?,
                          @Query("lat") lat: Double?,
                          @Query(value = "amount[]", encoded = true) amount: List<@JvmSuppressWildcards PriceRange>?,
                          @Query("only-discount") onlyDiscount: Int?,
                          @Query(value = "menu-type[]", encoded = true) menuTypes: List<@JvmSuppressWildcards RestaurantMenuType>?,
                          @Query(value = "only-takeaway", encoded = true) onlyTakeAway: Int?,
                          @Query(value = "discover-section") sectionId: Int?
    ): Observable<SearchEstimateResponse>

    /**
     * The restaurant id is an Int while the ticket id below is a Long, so the two pre-pay calls
     * are not interchangeable at call sites.
     */
    @POST("api/pre-pay/restaurants/{id}")
    fun prePayRestaurant(@Path("id") restaurantId: Int, @Body data: PrePayRestaurant): Observable<PrePayResponse>

    @POST("api/pre-pay/tickets/{id}")
    fun prePayTicket(@Path("id") id: Long, @Body data: PrePayTicket): Observable<PrePayResponse>

    @POST("api/pre-pay/gift-card")
    fun prePayGiftCard(@Body data: PrePayGiftRequest): Single<PrePayResponse>

    @POST("api/pre-pay/tips/{prepayId}")
    fun addTipsToPayment(@Path("prepayId") id: Int, @Body data: PrePayTips): Observable<PrePayResponse>

    /**
     * Unlike updateReceiptDetails, the photo part is non-null here, so every EAN payment carries
     * an image. The path argument being last does not affect the URL.
     */
    @Multipart
    @POST("api/pay/ean/{prePayId}")
    fun payWithEan(@PartMap(encoding = "utf-8") data: Map<String, @JvmSuppressWildcards RequestBody>, @Part photo: MultipartBody.Part, @Path("prePayId") id: Int): Observable<PaymentSuccessResponse>

    @GET("api/pay/methods/{id}")
    fun getPaymentMethods(@Path("id") id: Int): Observable<PaymentMethodsResponse>

    /**
     * Same path as getPaymentMethods: GET lists the methods and POST submits the chosen
     * PaymentMethodModel.
     */
    @POST("api/pay/methods/{id}")
    fun setPaymentMethods(@Path("id") id: Int, @Body data: PaymentMethodModel): Observable<PrePayResponse>

    @POST("api/pay/card/{prePayId}")
    fun payWithCreditCard(@Path("prePayId") id: Int, @Body card: PayByCardModel): Observable<PaymentSuccessResponse>

    @POST("api/pay/mobilepay/{prePayId}")
    fun payWithMobilePay(@Path("prePayId") id: Int, @Body phone: PayByMobilePayModel): Observable<PaymentSuccessResponse>

    /**
     * Returns Response so the caller sees the status without an exception. The body is left
     * unparsed.
     */
    @POST("api/pay/rate-experience/{transactionId}")
    fun rateExperience(@Path("transactionId") id: Int, @Body body: RateExperienceRequest): Single<Response<ResponseBody>>

    /**
     * The non-null header is sent on every call. The Response wrapper exposes the status and
     * headers, so the caller can branch on them without exceptions.
     */
    @GET("api/locale/translations")
    fun getTranslations(@Header("X-Current-Translations") oldVersion: String): Single<Response<TranslationsResponse>>

    @GET("api/gift-card/options")
    fun getGiftAmounts(): Single<AmountsOptions>

    /**
     * The code is path-encoded, so characters such as spaces or slashes are escaped inside one
     * segment.
     */
    @POST("api/gift-card/redeem/{redeemCode}")
    fun postRedeemCode(@Path("redeemCode") redeemCode: String): Observable<ResponseMessage>

    @GET("api/user/settings/newsletters")
    fun getNewslettersSettings(): Single<NewslettersSettings>

    @POST("api/user/settings/newsletters")
    fun setNewslettersSettings(@Body data: NewslettersSettings): Single<ResponseBody>

    @GET("api/event-service")
    fun getEventServiceData(): Single<EventServiceData>

    @POST("api/event-service")
    fun submitEventService(@Body data: SubmitEventServiceRequest): Single<SuccessResponse>

    @POST("api/user/change-password")
    fun changePassword(@Body passwords: ChangePasswordRequest): Single<SuccessResponse>

    @POST("api/user/validate-password")
    fun validatePassword(@Body password: PasswordModel): Single<MemberIdResponse>

    @POST("api/user/validate-pin-code")
    fun validatePinCode(@Body pin: PinModel): Completable

    /**
     * A GET despite the change-plan wording. The code is path-encoded into the last segment.
     */
    @GET("api/auth/change-plan/check-code/{regCode}")
    fun changePlanTrial(@Path("regCode") code: String): Observable<ChangePlanResponse>

    /**
     * The Body parameter appears before the Path one; Retrofit matches parameters by annotation,
     * so their order is irrelevant.
     */
    @POST("api/auth/change-plan/change-email/{planId}")
    fun changeEmail(@Body email: ChangeEmail, @Path("planId") planId: String): Observable<SuccessResponse>

    /**
     * No Body parameter, so the POST carries an empty body, and the code travels only in the path.
     */
    @POST("api/user/plan/{regCode}")
    fun updatePlan(@Path("regCode") code: String): Single<SuccessResponse>


}
