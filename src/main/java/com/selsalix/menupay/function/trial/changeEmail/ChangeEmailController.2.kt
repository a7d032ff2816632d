package com.selsalix.menupay.function.trial.changeEmail
