package com.selsalix.menupay.function.creditCard
