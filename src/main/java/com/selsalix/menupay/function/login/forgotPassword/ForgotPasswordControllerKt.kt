package com.selsalix.menupay.function.login.forgotPassword
