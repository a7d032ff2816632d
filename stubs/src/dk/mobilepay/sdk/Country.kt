// Stand-in for the MobilePay SDK: country of the merchant.
package dk.mobilepay.sdk

enum class Country { DENMARK }
