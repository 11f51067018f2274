/*
 * Only holds the AutoFill callback type; a code screen implements fill to receive the code.
 */
package com.oblatix.password;

/** Reading a received SMS code: a code screen takes it through AutoFill. */
public class SMSReceiver {

    /** A screen that can take a verification code read from an SMS. */
    public interface AutoFill {
        void fill(String code);
    }
}
