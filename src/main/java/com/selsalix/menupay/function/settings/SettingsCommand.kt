package com.selsalix.menupay.function.settings

/**
 * Commands that a settings entry can trigger.
 */
sealed class SettingsCommand {
    /**
     * Singletons, so the controller matches them with == against each object.
     */
    object OpenPermissions: SettingsCommand()
    object OpenNotifications : SettingsCommand()
}
