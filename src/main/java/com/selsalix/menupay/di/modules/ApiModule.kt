/*
 * Hands Dagger the LoginService and AppService read from the MenuPayApp instance, so no service is
 * built here, and neither binding is scoped.
 */
package com.selsalix.menupay.di.modules

import com.selsalix.menupay.MenuPayApp
import com.selsalix.menupay.api.AppService
import com.selsalix.menupay.api.LoginService

import dagger.Module
import dagger.Provides

@Module
class ApiModule {

    @Provides
    fun provideLoginService(app: MenuPayApp): LoginService = app.loginService

    @Provides
    fun provideAppService(app: MenuPayApp): AppService = app.appService

}
