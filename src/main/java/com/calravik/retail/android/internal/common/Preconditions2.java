/*
 * Makes the base package's precondition helpers available in the common package, adding nothing of
 * its own.
 */
package com.calravik.retail.android.internal.common;

public final class Preconditions2 extends com.calravik.retail.android.internal.base.Preconditions2 {
}
