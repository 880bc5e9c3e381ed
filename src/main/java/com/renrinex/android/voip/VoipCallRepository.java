/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.renrinex.android.voip;

public abstract class VoipCallRepository {
}
