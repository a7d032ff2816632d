package com.calravik.retail.android.internal.region;

/**
 * Decides whether a location lies in a notification's region ({@link GeofenceMatcher}).
 */
public interface MatchChecker {
}
