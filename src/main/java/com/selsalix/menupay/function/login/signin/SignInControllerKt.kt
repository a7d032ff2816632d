package com.selsalix.menupay.function.login.signin
