/*
 * Dagger scope for bindings that are cached once per activity-level component.
 */
package com.selsalix.menupay.di.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
