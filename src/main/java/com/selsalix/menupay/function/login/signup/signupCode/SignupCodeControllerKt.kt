package com.selsalix.menupay.function.login.signup.signupCode
