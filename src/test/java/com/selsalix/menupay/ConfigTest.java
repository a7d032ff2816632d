/*
 * Parses JSON through the app's shared Moshi instance from Config.Companion and checks how enum
 * values decode, above all values the enums do not know. The two tests cover two enum types: the
 * error field enums of the error payload, and the card label enum. Unknown values must fall back
 * to a fixed constant instead of failing the parse.
 */
package com.selsalix.menupay;

import static org.junit.Assert.assertEquals;

import com.selsalix.menupay.api.model.ApiFieldError;
import com.selsalix.menupay.api.model.CardModel;
import com.selsalix.menupay.api.model.ErrorField;
import com.selsalix.menupay.api.model.ErrorMessage;

import org.junit.Test;

/** The app's Moshi setup: the error shapes the screens read, and unknown enum values falling back. */
public class ConfigTest {
    @Test
    public void unknownErrorFieldsFallBack() throws Exception {
        // One payload covers both error enums: the top-level error uses ErrorMessage.ErrorField,
        // and each form error uses ErrorField.
        ApiFieldError error = Config.Companion.getMoshi().adapter(ApiFieldError.class).fromJson(
                "{\"error\":{\"field\":\"somethingNew\",\"message\":\"Oops\"},"
                        + "\"formErrors\":[{\"field\":\"pinCode\",\"message\":\"Wrong PIN\"},{\"field\":\"unheardOf\",\"message\":\"?\"}]}");
        // The unknown "somethingNew" on the top-level error reads as NotApplicable.
        assertEquals(ErrorMessage.ErrorField.NotApplicable, error.getError().getField());
        assertEquals("Oops", error.getError().getMessage());
        assertEquals(ErrorField.PinCode, error.getFormErrors().get(0).getField());
        // The form errors keep their JSON order, so index 1 is the "unheardOf" entry, which reads
        // as GENERIC.
        assertEquals(ErrorField.GENERIC, error.getFormErrors().get(1).getField());
    }

    @Test
    public void cardLabelsReadTheServerNamesAndFallBackToPrivate() throws Exception {
        com.squareup.moshi.JsonAdapter<CardModel.CardLabel> labels = Config.Companion.getMoshi().adapter(CardModel.CardLabel.class);
        // The server name "private" reads as the constant private_.
        assertEquals(CardModel.CardLabel.private_, labels.fromJson("\"private\""));
        assertEquals(CardModel.CardLabel.business, labels.fromJson("\"business\""));
        // A label the enum lacks, here "shared", reads as private_ instead of throwing.
        assertEquals(CardModel.CardLabel.private_, labels.fromJson("\"shared\""));
    }
}
