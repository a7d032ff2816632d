// Stand-in for the contributer library: names the map keys of extra injector types on a component.
package com.ivianuu.contributer.annotations

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
annotation class AndroidInjectorKeyRegistry(val keys: Array<KClass<out Annotation>>)
