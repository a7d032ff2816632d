/*
 * Models a permission screen as an immutable state machine. reduce turns each event into a copy
 * that carries at most one command for the caller to run, and clearCommand returns a copy without
 * that command. Opening asks for the saved request status. A saved status turns off in-app
 * requests and asks for the current request status, whose result can turn them back on. Tapping
 * allow then either requests the permission or opens settings. The state, its events and its
 * commands implement Parcelable by hand, so each writer must keep the field order its creator
 * reads back.
 */
package com.selsalix.menupay.function.permissions

import android.os.Parcel
import android.os.Parcelable
import com.trafi.state.State

/**
 * permissionRequestEnabled starts true and is private, so only reduce or unparcelling can change
 * it. It decides which command TappedAllow emits.
 */
internal data class PermissionsState(
    val permission: PermissionManager.Permission,
    val command: Command? = null,
    private val permissionRequestEnabled: Boolean = true,
) : State<PermissionsState, PermissionsState.Event>, Parcelable {

    /**
     * Only command is reset; permission and the request flag carry over unchanged.
     */
    override fun clearCommand(): PermissionsState = copy(command = null)

    /**
     * Every branch copies the state, so events never mutate it. Opened and
     * PermissionRequestSavedStatusFetched replace command, TappedAllow always sets one, and
     * PermissionRequestStatusFetched leaves command as it was.
     */
    override fun reduce(event: Event): PermissionsState = when (event) {
        is Event.Opened -> copy(
            command = Command.GetPermissionRequestSavedStatus,
        )

        is Event.TappedAllow -> copy(
            command = when {
                // With the flag true, tapping allow gives RequestPermission. After a fetch reports
                // enabled = false, the same tap gives OpenSettings.
                permissionRequestEnabled -> Command.RequestPermission
                else -> Command.OpenSettings
            },
        )

        is Event.PermissionRequestSavedStatusFetched -> copy(
            permissionRequestEnabled = !event.saved,
            command = when {
                // Here saved = true sets the flag to false and emits GetPermissionRequestStatus.
                // Saved = false sets the flag to true and emits no command, so the flow stops
                // until the user taps.
                event.saved -> Command.GetPermissionRequestStatus
                else -> null
            },
        )

        is Event.PermissionRequestStatusFetched -> copy(
            permissionRequestEnabled = event.enabled,
        )
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the permission enum by name, then the nullable command, then the flag as 1 or 0.
     * createFromParcel reads them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(permission.name)
        dest.writeParcelable(command, flags)
        dest.writeInt(if (permissionRequestEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PermissionsState> {
            override fun newArray(size: Int): Array<PermissionsState?> = arrayOfNulls(size)
            // valueOf throws if the stored name no longer matches a Permission constant, and the
            // !! throws if the string is null. PermissionsState's class loader is passed so
            // readParcelable can resolve the nested Command subclasses.
            override fun createFromParcel(`in`: Parcel): PermissionsState = PermissionsState(
                PermissionManager.Permission.valueOf(`in`.readString()!!),
                `in`.readParcelable<Command>(PermissionsState::class.java.classLoader),
                `in`.readInt() != 0,
            )
        }
    }

    /**
     * Events carry either no data or a single Boolean, and each one is written as a single int.
     */
    sealed class Event : Parcelable {
        // Singleton events are parcelled as a single non-zero flag.
        object Opened : Event() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Opened?> {
                override fun newArray(size: Int): Array<Opened?> = arrayOfNulls(size)
                // Any non-zero int yields the shared Opened instance; a 0 yields null, although
                // writeToParcel only ever writes 1.
                override fun createFromParcel(`in`: Parcel): Opened? =
                    if (`in`.readInt() != 0) Opened else null
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        object TappedAllow : Event() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TappedAllow?> {
                override fun newArray(size: Int): Array<TappedAllow?> = arrayOfNulls(size)
                override fun createFromParcel(`in`: Parcel): TappedAllow? =
                    if (`in`.readInt() != 0) TappedAllow else null
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        /**
         * saved is the input that makes reduce switch the flag off and ask for the request status.
         */
        data class PermissionRequestSavedStatusFetched(
            val saved: Boolean,
        ) : Event() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<PermissionRequestSavedStatusFetched> {
                    override fun newArray(size: Int): Array<PermissionRequestSavedStatusFetched?> = arrayOfNulls(size)
                    // Booleans round-trip as ints, so any non-zero value reads back as true.
                    override fun createFromParcel(`in`: Parcel): PermissionRequestSavedStatusFetched =
                        PermissionRequestSavedStatusFetched(saved = `in`.readInt() != 0)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(if (saved) 1 else 0)
            }
        }

        /**
         * enabled is copied straight into the state's request flag by reduce.
         */
        data class PermissionRequestStatusFetched(
            val enabled: Boolean,
        ) : Event() {
            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<PermissionRequestStatusFetched> {
                    override fun newArray(size: Int): Array<PermissionRequestStatusFetched?> = arrayOfNulls(size)
                    override fun createFromParcel(`in`: Parcel): PermissionRequestStatusFetched =
                        PermissionRequestStatusFetched(enabled = `in`.readInt() != 0)
                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(if (enabled) 1 else 0)
            }
        }
    }

    /**
     * Commands are instructions for the caller to carry out; the state only records the most
     * recent one until clearCommand is called.
     */
    sealed class Command : Parcelable {
        object RequestPermission : Command() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RequestPermission?> {
                override fun newArray(size: Int): Array<RequestPermission?> = arrayOfNulls(size)
                // Like the singleton events, each command object writes a 1 and reads back as its
                // shared instance, or as null when the int is 0.
                override fun createFromParcel(`in`: Parcel): RequestPermission? =
                    if (`in`.readInt() != 0) RequestPermission else null
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        object OpenSettings : Command() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OpenSettings?> {
                override fun newArray(size: Int): Array<OpenSettings?> = arrayOfNulls(size)
                override fun createFromParcel(`in`: Parcel): OpenSettings? =
                    if (`in`.readInt() != 0) OpenSettings else null
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        /**
         * This command is emitted by reduce only for Opened.
         */
        object GetPermissionRequestSavedStatus : Command() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GetPermissionRequestSavedStatus?> {
                override fun newArray(size: Int): Array<GetPermissionRequestSavedStatus?> = arrayOfNulls(size)
                override fun createFromParcel(
                    `in`: Parcel,
                ): GetPermissionRequestSavedStatus? =
                    if (`in`.readInt() != 0) GetPermissionRequestSavedStatus else null
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }

        /**
         * This command is emitted by reduce only after a saved status of true.
         */
        object GetPermissionRequestStatus : Command() {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GetPermissionRequestStatus?> {
                override fun newArray(size: Int): Array<GetPermissionRequestStatus?> = arrayOfNulls(size)
                override fun createFromParcel(`in`: Parcel): GetPermissionRequestStatus? =
                    if (`in`.readInt() != 0) GetPermissionRequestStatus else null
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(1)
            }
        }
    }
}
