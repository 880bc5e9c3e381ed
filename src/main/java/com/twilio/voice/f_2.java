/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.twilio.voice;

public abstract class f_2 {
}
