/*
 * Shows a date or time picker seeded from an optional earlier timestamp in milliseconds, or from
 * the current time when none is given, and reports the chosen moment back in milliseconds. Each
 * picker changes only its own fields of one Calendar, so every other field keeps the seed value.
 * Picking a date keeps the seeded time of day, and picking a time keeps the seeded date.
 */
package com.selsalix.menupay.utils.extensions

import android.app.DatePickerDialog
import android.content.Context
import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentManager
import com.selsalix.menupay.R
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.util.Calendar

fun Context.showDatePicker(previousDate: Long?, dateSetListener: (dateTimeInMillis: Long) -> Unit) {
    val calendar = Calendar.getInstance()

    if (previousDate != null)
        calendar.timeInMillis = previousDate

    // The month is zero-based, as Calendar expects, so it is passed straight through. For example,
    // choosing 5 March gives month 2.
    val onDateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        dateSetListener.invoke(calendar.timeInMillis)
    }

    // The dialog takes its theme from the DateTimeDialog style through a ContextThemeWrapper, not
    // from the caller's own theme.
    DatePickerDialog(
        ContextThemeWrapper(this, R.style.DateTimeDialog),
        onDateSetListener,
        calendar.get(Calendar.YEAR),
        calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH)
    ).show()
}

fun Context.showTimePicker(fragmentManager: FragmentManager, previousTime: Long?, timeSetListener: (dateTimeInMillis: Long) -> Unit) {
    val calendar = Calendar.getInstance()

    if (previousTime != null)
        calendar.timeInMillis = previousTime

    // The last argument turns on 24-hour mode. The seconds from the callback are ignored, so the
    // calendar keeps the seed's seconds and milliseconds.
    val timePickerDialog = TimePickerDialog.newInstance(
        { _, hourOfDay, minute, _ ->
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)

            timeSetListener(calendar.timeInMillis)
        },
        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true
    )

    // This picker is shown through the given FragmentManager under a fixed tag, unlike the date
    // picker, which needs no manager.
    timePickerDialog.show(fragmentManager, "TimerDialog")
}
