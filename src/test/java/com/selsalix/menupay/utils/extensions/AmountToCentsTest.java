package com.selsalix.menupay.utils.extensions;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The amount a member types on the bill and bag fee screens, as the cents the payment sends. */
public class AmountToCentsTest {
    @Test
    public void typedAmountsGiveTheirExactCentsAndDropAFractionOfACent() {
        assertEquals(31840, BaseExtensionsKt.getBagFeeAmountToCents("318.40"));
        assertEquals(31840, BaseExtensionsKt.getBagFeeAmountToCents("318,40"));
        assertEquals(1999, BaseExtensionsKt.getBagFeeAmountToCents("19.99"));
        assertEquals(123456, BaseExtensionsKt.getBagFeeAmountToCents("1.234,56"));
        assertEquals(123456, BaseExtensionsKt.getBagFeeAmountToCents("1,234.56"));
        assertEquals(1234, BaseExtensionsKt.getBagFeeAmountToCents("12,345"));
    }
}
