/*
 * Fills an event request from Discover's events section and checks that validation blocks
 * submission until the required fields are set. Prefilled profile values are checked first, then
 * every picker is set through its text field, and two required fields are left empty so their
 * errors show and the backend stays empty. Once those fields are filled, the request is sent and
 * the stored record's ids show how each picker choice maps to a backend value.
 */
package com.selsalix.menupay.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;

import com.selsalix.menupay.R;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

/**
 * An event request from Discover's events section, prefilled from the profile, with the pickers; a required field
 * left empty shows the form's error and nothing is kept until it is filled in.
 */
public class EventServiceTest extends Buyer {
    @Test
    public void theRequestIsKeptOnceTheRequiredFieldsAreFilled() {
        openTabs();
        openSection("Events and catering");
        // The contact and company fields come prefilled from the signed-in account's profile.
        assertTrue(app.describe(), app.texts().containsAll(List.of("Anna", "Holm", "anna@nordlys.example", "+45 20 11 22 33", "Nordlys A/S", "Denmark", "Copenhagen")));
        touchField(R.id.eventServiceType);
        app.tapText("Company party").tap(R.id.pickerSave);
        touchField(R.id.eventServiceRooms);
        app.tapText("Private room").tap(R.id.pickerSave);
        touchField(R.id.eventServiceBudget);
        app.tapText("300 to 600 kr. per guest").tap(R.id.pickerSave);
        touchField(R.id.eventServiceCountry);
        app.tapText("Sweden").tap(R.id.pickerSave);
        touchField(R.id.eventServiceDate);
        // The date is set 20 days ahead; updateDate takes a zero-based month, hence
        // getMonthValue() - 1.
        LocalDate day = LocalDate.now().plusDays(20);
        ((DatePickerDialog) app.dialog()).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        app.tapText("OK");
        touchField(R.id.eventServiceTime);
        // The time dialog is accepted with its default value.
        app.tapText("OK");
        // Clearing the company name and never typing a guest count leaves two required fields
        // empty, so both errors are expected.
        app.type(R.id.eventServiceOtherInfo, "Vegetarian menu").type(R.id.eventServiceCompanyName, "").tap(R.id.eventServiceContinue);
        assertTrue(app.describe(), app.texts().containsAll(List.of("Enter the company name", "Enter the number of guests")));
        assertTrue(backend.records("eventRequests").isEmpty());

        app.type(R.id.eventServiceCompanyName, "Nordlys A/S").type(R.id.eventServiceNumberOfPeople, "40");
        // Typing a guest count clears its error at once, before the form is sent again.
        assertFalse(app.describe(), app.texts().contains("Enter the number of guests"));
        app.tap(R.id.eventServiceContinue);
        assertTrue(app.describe(), app.texts().containsAll(List.of("Request sent", "Our event team will contact you within two working days.")));

        Map<String, Object> request = backend.records("eventRequests").get(0);
        // Picker choices map to backend ids: the event type to party, the room to private, the 300
        // to 600 band to medium and Sweden to country 2. Numbers are read through longValue, so
        // whatever numeric type is stored matches the Long literals.
        assertEquals(List.of("party", "private", "medium", 2L, 40L, "Vegetarian menu"), List.of(request.get("eventTypeId"),
                request.get("eventSpaceTypeId"), request.get("eventBudgetId"), ((Number) request.get("countryId")).longValue(),
                ((Number) request.get("numberOfPeople")).longValue(), request.get("comment")));
    }
}
