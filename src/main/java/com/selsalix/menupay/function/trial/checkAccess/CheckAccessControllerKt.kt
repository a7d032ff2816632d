@file:JvmName("CheckAccessControllerKt")

package com.selsalix.menupay.function.trial.checkAccess

/** Registration code used when skipping the trial e-mail check. */
internal const val TRIAL_REGISTRATION_CODE = "<trial-registration-code>"
