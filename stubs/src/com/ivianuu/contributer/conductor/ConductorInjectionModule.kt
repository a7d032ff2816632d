// Stand-in for the contributer library: the module that holds the controller injector map.
package com.ivianuu.contributer.conductor

import dagger.Module

@Module
abstract class ConductorInjectionModule
