/*
 * Builds a 3-D Secure challenge request (CReq) from transaction data and challenge parameters,
 * turns it into JSON, and later wipes the character arrays it holds. The constructor copies the
 * transaction IDs and message version, picks at most one challenge value from the parameters, and
 * records whitelisting data and the oobContinue flag. toJson() writes the fields every request
 * carries, and toFinalJson() adds the ones selected by the ACS UI type. scheduleWipe() divides the
 * seventeen char-array fields between run() on one executor and an anonymous task on another, each
 * reaching the fields through the static read helpers. Most methods also read and rewrite the two
 * static counters controlState and controlStateNext.
 */
package com.solretix.challenge;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A challenge request message with messageType "CReq", built from the transaction and the
 * challenge parameters. As a Runnable it wipes part of its own fields; scheduleWipe() covers all
 * of them.
 */
public final class ChallengeRequest implements Serializable, Runnable {
    /**
     * Static, so this counter and controlStateNext are shared by every ChallengeRequest and by
     * both wipe threads. Every assignment to either counter in this class stores a remainder of
     * division by 128.
     */
    private static int controlState = 0;
    /**
     * Starts at 1, while controlState starts at 0.
     */
    private static int controlStateNext = 1;
    /**
     * Set by the constructor only when the parameters' cancel value is non-empty. toFinalJson()
     * sends it under "challengeCancel" only when it is non-empty.
     */
    private char[] challengeCancel;
    /**
     * Assigned only through setChallengeCompletionIndicator(). Neither toJson() nor toFinalJson()
     * writes it, and run() wipes it.
     */
    private char[] challengeCompletionIndicator;
    /**
     * Holds at most 45 characters because setChallengeDataEntry() rejects longer input.
     * toFinalJson() sends it for any ACS UI type other than "04" and "05".
     */
    private char[] challengeDataEntry;
    /**
     * toFinalJson() sends this value only when the ACS UI type is "05", ignoring case.
     */
    private char[] challengeHtmlDataEntry;
    /**
     * Set by the constructor from ChallengeConstants.ChallengeStatus.noEntry when no other
     * challenge value was chosen and the conditions there hold.
     */
    private char[] challengeNoEntry;
    /**
     * Always "CReq" once the constructor has run.
     */
    private char[] messageType;
    /**
     * Taken from the transaction's message version. The constructor also compares that version
     * with "2.2.0" to decide whether challengeNoEntry is set.
     */
    private char[] messageVersion;
    /**
     * No method of this class assigns this field. toFinalJson() still writes "notificationURL"
     * from it on every call.
     */
    private char[] notificationUrl;
    /**
     * Set by the constructor only when cancel, data entry and HTML data entry are all empty and
     * the resend value is not.
     */
    private char[] resendChallenge;
    /**
     * Assigned through setSdkAppId(). Neither JSON method writes it, and run() wipes it.
     */
    private char[] sdkAppId;
    /**
     * Holds the counter as three characters after setSdkCounterStoA(). It stays null until that
     * method is called, and toJson() writes it either way.
     */
    private char[] sdkCounterStoA;
    /**
     * Becomes true only through enableOobContinue() in the constructor. toFinalJson() sends it
     * only for ACS UI type "04".
     */
    private boolean oobContinue = false;
    /**
     * No method of this class assigns this list. toJson() passes it to put as it stands.
     */
    private List messageExtensions = null;
    /**
     * Needs no length check here. toFinalJson() sends it whenever it is non-null.
     */
    private char[] whitelistingDataEntry = null;
    /**
     * Set only through setBrowserInfo(). Neither JSON method writes it, and run() wipes it.
     */
    private char[] browserInfo = null;
    private char[] acsTransId = null;
    private char[] sdkTransId = null;
    private char[] threeDsServerTransId = null;
    /**
     * Collects the names of fields whose values failed a length check in the setters.
     * getErrorReporter() exposes it.
     */
    private ErrorReporter errorReporter = null;
    private char[] threeDsRequestorAppUrl = null;
    /**
     * Read again after construction, because requiresChallengeEntry() and toFinalJson() both look
     * up the ACS UI type on it.
     */
    private TransactionData transaction = null;

    /**
     * transactionData is kept because its ACS UI type is read again by requiresChallengeEntry()
     * and toFinalJson(), not only during construction.
     */
    public ChallengeRequest(TransactionData transactionData, ChallengeParameters challengeParameters) {
        // Assigned first, because requiresChallengeEntry(), which may run later in this
        // constructor, reads the UI type through this field.
        this.transaction = transactionData;
        // Created before any setter runs, since setChallengeDataEntry() and
        // setChallengeHtmlDataEntry() report to it when a value is too long.
        this.errorReporter = new ErrorReporter();
        // The three transaction IDs become char arrays, which the task in scheduleWipe() later
        // passes to CharArrayUtils.wipe.
        this.threeDsServerTransId = CharArrayUtils.toCharArray(transactionData.getThreeDsServerTransId());
        this.acsTransId = CharArrayUtils.toCharArray(transactionData.getAcsTransId());
        this.sdkTransId = CharArrayUtils.toCharArray(transactionData.getSdkTransId());
        setMessageType(CharArrayUtils.toCharArray("CReq"));
        // getMessageVersion() is used twice, once here and again below. There it must be non-null,
        // because equalsIgnoreCase is called on it.
        setMessageVersion(CharArrayUtils.toCharArray(transactionData.getMessageVersion()));
        // Only the first non-empty value in this chain is copied. Cancel wins over data entry,
        // then HTML data entry, then resend. challengeNoEntry is set only when all four are empty,
        // the message version equals "2.2.0" ignoring case, and requiresChallengeEntry() holds.
        if (!CharArrayUtils.isEmpty(challengeParameters.challengeCancel)) {
            // Stores the parameter's array itself, so the request and the ChallengeParameters
            // object share it.
            setChallengeCancel(challengeParameters.challengeCancel);
        } else if (!CharArrayUtils.isEmpty(challengeParameters.challengeDataEntry)) {
            setChallengeDataEntry(challengeParameters.challengeDataEntry);
        } else if (!CharArrayUtils.isEmpty(challengeParameters.challengeHtmlDataEntry)) {
            setChallengeHtmlDataEntry(challengeParameters.challengeHtmlDataEntry);
        } else if (!CharArrayUtils.isEmpty(challengeParameters.resendChallenge)) {
            setResendChallenge(challengeParameters.resendChallenge);
        } else if (transactionData.getMessageVersion().equalsIgnoreCase("2.2.0") && requiresChallengeEntry()) {
            setChallengeNoEntry(ChallengeConstants.ChallengeStatus.noEntry);
        }
        // Whitelisting data and oobContinue are applied independently of the chain above, so
        // either can accompany any value chosen there.
        if (challengeParameters.getWhitelistingDataEntry() != null && !CharArrayUtils.isEmpty(challengeParameters.getWhitelistingDataEntry())) {
            // Stored without a length check, unlike the data entry and HTML data entry values.
            setWhitelistingDataEntry(challengeParameters.getWhitelistingDataEntry());
        }
        // Reads the parameters' public oobContinue field directly rather than through an accessor.
        if (challengeParameters.oobContinue) {
            enableOobContinue();
        }
    }

    /**
     * These static readers take the instance as a parameter, so the wipe task in scheduleWipe()
     * and run() can reach the private fields through one accessor per field.
     */
    static char[] readChallengeNoEntry(ChallengeRequest request) {
        // The returned array is the instance's own, so wiping it clears what the request holds.
        int i = controlStateNext;
        int i1 = i & ~0x4f | ~i & 0x4f;
        int i2 = -(-((i & 0x4f) << 1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = i3 % 128;
        controlState = i4;
        int i5 = i3 % 2;
        char[] cs = request.challengeNoEntry;
        int i6 = i4 ^ 0x43;
        int i7 = (i4 & 0x43) << 1;
        int i8 = (i6 & i7) + (i7 | i6);
        controlStateNext = i8 % 128;
        int i9 = i8 % 2;
        return cs;
    }

    /**
     * Stores the value only when its length is within the limit. Otherwise the name
     * "challengeHTMLDataEntry" is reported to errorReporter and the field keeps its previous
     * value, which is null when called from the constructor.
     */
    private void setChallengeHtmlDataEntry(char[] cArr) {
        // cArr must be non-null, because its length is read. The constructor calls this only after
        // isEmpty has returned false for the value.
        int i = controlState;
        int i1 = ((i | 0x79) << 1) - (i ^ 0x79);
        controlStateNext = i1 % 128;
        // Which of the two limits applies depends on whether i1 is even. A value within the chosen
        // limit replaces the field, and any other value leaves it unchanged.
        if (i1 % 2 == 0 ? cArr.length <= 20792 : cArr.length <= 256) {
            this.challengeHtmlDataEntry = cArr;
            int i2 = (i ^ 0x6f) - ~-(-((i & 0x6f) << 1)) - 1;
            controlStateNext = i2 % 128;
            int i3 = i2 % 2;
            return;
        }
        this.errorReporter.report(false, "challengeHTMLDataEntry");
        int i2 = controlStateNext;
        int i3 = i2 & 0x45;
        int i4 = i2 ^ 0x45 | i3;
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        controlState = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
    }

    /**
     * The task in scheduleWipe() passes the array returned here to CharArrayUtils.wipe, which acts
     * on the request's own message type.
     */
    static char[] readMessageType(ChallengeRequest request) {
        int i = controlStateNext;
        int i1 = i + 48;
        int i2 = ~i1 + (i1 << 1);
        controlState = i2 % 128;
        int i3 = i2 % 2;
        char[] cs = request.messageType;
        int i4 = i & 0x4b;
        int i5 = (i | 0x4b) & ~i4;
        int i6 = i4 << 1;
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        controlState = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
        return cs;
    }

    /**
     * Accepts at most 45 characters. A longer value is reported to errorReporter under
     * "challengeDataEntry", and the field keeps its previous value, null when called from the
     * constructor.
     */
    private void setChallengeDataEntry(char[] cArr) {
        // cArr must be non-null, since its length is read.
        int i = controlStateNext;
        int i1 = ((i | 0x5c) << 1) - (i ^ 0x5c) - 1;
        controlState = i1 % 128;
        int i2 = i1 % 2;
        // Example: a 45-character entry is stored, while a 46-character entry is reported as
        // "challengeDataEntry" and dropped.
        if (cArr.length <= 45) {
            int i3 = i & 0x17;
            int i4 = -(-(i | 0x17));
            int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
            controlState = i5 % 128;
            int i6 = i5 % 2;
            this.challengeDataEntry = cArr;
            int i7 = i & 0x21;
            int i8 = ((i | 0x21) & ~i7) + (i7 << 1);
            controlState = i8 % 128;
            if (i8 % 2 != 0) {
                throw null;
            }
            return;
        }
        this.errorReporter.report(false, "challengeDataEntry");
        int i3 = controlStateNext + 67;
        controlState = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * The task in scheduleWipe() hands the returned array to the wipe. It is the same array that
     * getAcsTransId() returns.
     */
    static char[] readAcsTransId(ChallengeRequest request) {
        int i = controlState;
        int i1 = (i & ~0x47 | ~i & 0x47) - ~((i & 0x47) << 1) - 1;
        int i2 = i1 % 128;
        controlStateNext = i2;
        int i3 = i1 % 2;
        char[] cs = request.acsTransId;
        int i4 = i2 & 0x61;
        int i5 = (i2 | 0x61) & ~i4;
        int i6 = -(-(i4 << 1));
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        controlState = i7 % 128;
        int i8 = i7 % 2;
        return cs;
    }

    /**
     * The returned array is the same one getChallengeCancel() hands out, so wiping through this
     * reader changes what earlier callers of the getter see.
     */
    static char[] readChallengeCancel(ChallengeRequest request) {
        int i = controlStateNext;
        int i1 = i & 0x49;
        int i2 = i ^ 0x49 | i1;
        int i3 = (i1 & i2) + (i2 | i1);
        int i4 = controlState = i3 % 128;
        int i5 = i3 % 2;
        char[] cs = request.challengeCancel;
        int i6 = i4 + 104;
        int i7 = ~i6 + (i6 << 1);
        controlStateNext = i7 % 128;
        if (i7 % 2 == 0) {
            throw null;
        }
        return cs;
    }

    /**
     * No length or format check is applied. The constructor's comparison with "2.2.0" reads the
     * transaction's string, not this array.
     */
    private void setMessageVersion(char[] cArr) {
        int i = controlStateNext;
        int i1 = i & ~0x3d | ~i & 0x3d;
        int i2 = (i & 0x3d) << 1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        controlState = i3 % 128;
        int i4 = i3 % 2;
        this.messageVersion = cArr;
        if (i4 != 0) {
            throw null;
        }
    }

    /**
     * The returned array is the one stored by setThreeDsRequestorAppUrlValue(), which may also be
     * held by the caller that supplied it.
     */
    static char[] readThreeDsRequestorAppUrl(ChallengeRequest request) {
        int i = controlState;
        int i1 = i & 0x75;
        int i2 = ((i ^ 0x75 | i1) << 1) - ~-(~i1 & (i | 0x75)) - 1;
        controlStateNext = i2 % 128;
        int i3 = i2 % 2;
        char[] cs = request.threeDsRequestorAppUrl;
        int i4 = i & 0x25;
        int i5 = i4 - ~-(-(i ^ 0x25 | i4)) - 1;
        controlStateNext = i5 % 128;
        int i6 = i5 % 2;
        return cs;
    }

    /**
     * Stores the reference it is given. The constructor passes a fresh conversion of "CReq".
     */
    private void setMessageType(char[] cArr) {
        int i = controlStateNext;
        int i1 = i & 0x57;
        int i2 = -(-(i ^ 0x57 | i1));
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        controlState = i3 % 128;
        int i4 = i3 % 2;
        this.messageType = cArr;
        if (i4 != 0) {
            throw null;
        }
        int i5 = i & 0x6b;
        int i6 = i ^ 0x6b | i5;
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        controlState = i7 % 128;
        int i8 = i7 % 2;
    }

    /**
     * The task in scheduleWipe() wipes the returned array, the one the constructor built from the
     * transaction's message version.
     */
    static char[] readMessageVersion(ChallengeRequest request) {
        int i = controlState;
        int i1 = i + 113;
        controlStateNext = i1 % 128;
        int i2 = i1 % 2;
        char[] cs = request.messageVersion;
        int i3 = (i | 0x13) << 1;
        int i4 = -(~i & 0x13 | i & ~0x13);
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        controlStateNext = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 1 / 0;
        }
        return cs;
    }

    /**
     * Returns false when the ACS UI type is exactly "05" or "04", and true for any other type. The
     * same test guards challengeNoEntry both when the constructor sets it and when toFinalJson()
     * sends it.
     */
    private boolean requiresChallengeEntry() {
        // The UI type must be non-null, because equals is called on it.
        int i = controlStateNext + 51;
        controlState = i % 128;
        int i1 = i % 2;
        // The comparison is case-sensitive, while toFinalJson() compares with equalsIgnoreCase.
        if (!this.transaction.getAcsUiType().equals("05")) {
            int i2 = controlState;
            int i3 = ((i2 | 0x4c) << 1) - (i2 ^ 0x4c) - 1;
            controlStateNext = i3 % 128;
            if (i3 % 2 == 0) {
                this.transaction.getAcsUiType().equals("04");
                throw null;
            }
            // Example: "01" or "03" reach this test, fail it and return true. "04" falls through
            // to return false, as "05" does from the first test.
            if (!this.transaction.getAcsUiType().equals("04")) {
                int i4 = controlState;
                int i5 = ((i4 | 0x2d) << 1) - (i4 ^ 0x2d);
                controlStateNext = i5 % 128;
                if (i5 % 2 == 0) {
                    throw null;
                }
                return true;
            }
        }
        int i2 = controlStateNext;
        int i3 = i2 & 0x73;
        int i4 = i3 + (i2 ^ 0x73 | i3);
        controlState = i4 % 128;
        int i5 = i4 % 2;
        return false;
    }

    /**
     * run() wipes the returned array, which setBrowserInfo() stored without copying.
     */
    private static char[] readBrowserInfo(ChallengeRequest request) {
        int i = controlStateNext;
        int i1 = i ^ 0x7b;
        int i2 = (i & 0x7b) << 1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        controlState = i3 % 128;
        int i4 = i3 % 2;
        char[] cs = request.browserInfo;
        if (i4 != 0) {
            int i5 = 52 / 0;
        }
        return cs;
    }

    /**
     * Accepts any length. The constructor calls it only when the parameters' value is non-null and
     * non-empty.
     */
    private void setWhitelistingDataEntry(char[] cArr) {
        int i = controlState;
        int i1 = i + 41;
        controlStateNext = i1 % 128;
        int i2 = i1 % 2;
        this.whitelistingDataEntry = cArr;
        if (i2 == 0) {
            throw null;
        }
        int i3 = (i ^ 0x5d | i & 0x5d) << 1;
        int i4 = -(~i & 0x5d | i & ~0x5d);
        int i5 = (i3 & i4) + (i3 | i4);
        controlStateNext = i5 % 128;
        int i6 = i5 % 2;
    }

    /**
     * run() wipes the returned array. No method in this class assigns notificationUrl.
     */
    private static char[] readNotificationUrl(ChallengeRequest request) {
        int i = controlState;
        int i1 = i & 0x19;
        int i2 = i1 + (i ^ 0x19 | i1);
        int i3 = i2 % 128;
        controlStateNext = i3;
        int i4 = i2 % 2;
        char[] cs = request.notificationUrl;
        if (i4 == 0) {
            throw null;
        }
        int i5 = i3 & 0x3d;
        int i6 = i5 + (i3 ^ 0x3d | i5);
        controlState = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        return cs;
    }

    /**
     * The returned array is the same one getChallengeDataEntry() gives out.
     */
    static char[] readChallengeDataEntry(ChallengeRequest request) {
        int i = controlStateNext + 57;
        controlState = i % 128;
        int i1 = i % 2;
        char[] cs = request.challengeDataEntry;
        if (i1 != 0) {
            throw null;
        }
        return cs;
    }

    /**
     * run() wipes the array returned here, which setSdkAppId() stored as the caller passed it.
     */
    private static char[] readSdkAppId(ChallengeRequest request) {
        int i = controlStateNext;
        int i1 = (i & 0x4d) + (i | 0x4d);
        int i2 = i1 % 128;
        controlState = i2;
        int i3 = i1 % 2;
        char[] cs = request.sdkAppId;
        int i4 = (i2 ^ 4) + ((i2 & 4) << 1);
        int i5 = ~i4 + (i4 << 1);
        controlStateNext = i5 % 128;
        int i6 = i5 % 2;
        return cs;
    }

    /**
     * The returned array is the same one getChallengeHtmlDataEntry() returns.
     */
    private static char[] readChallengeHtmlDataEntry(ChallengeRequest request) {
        int i = controlState;
        int i1 = (i | 0x23) << 1;
        int i2 = -(i ^ 0x23);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        int i4 = controlStateNext = i3 % 128;
        int i5 = i3 % 2;
        char[] cs = request.challengeHtmlDataEntry;
        int i6 = i4 + 67;
        controlState = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        return cs;
    }

    /**
     * run() wipes the returned array, so the resend value is cleared on the startInBackground()
     * thread.
     */
    private static char[] readResendChallenge(ChallengeRequest request) {
        int i = controlStateNext;
        int i1 = i & 0x2b;
        int i2 = (i ^ 0x2b | i1) << 1;
        int i3 = -((i | 0x2b) & ~i1);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        controlState = i4 % 128;
        int i5 = i4 % 2;
        char[] cs = request.resendChallenge;
        if (i5 != 0) {
            throw null;
        }
        return cs;
    }

    /**
     * Stores the reference it is given. The constructor passes
     * ChallengeConstants.ChallengeStatus.noEntry.
     */
    private void setChallengeNoEntry(char[] cArr) {
        int i = controlStateNext;
        int i1 = (-1 << 1) - (0xffffffff ^ (i & 0x58) + (i | 0x58));
        int i2 = controlState = i1 % 128;
        int i3 = i1 % 2;
        this.challengeNoEntry = cArr;
        int i4 = i2 + 121;
        controlStateNext = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 85 / 0;
        }
    }

    /**
     * run() wipes this array, which holds the three-character counter text after
     * setSdkCounterStoA().
     */
    private static char[] readSdkCounterStoA(ChallengeRequest request) {
        int i = controlStateNext;
        int i1 = i & 0x29;
        int i2 = ((i ^ 0x29 | i1) << 1) - ((i | 0x29) & ~i1);
        int i3 = controlState = i2 % 128;
        int i4 = i2 % 2;
        char[] cs = request.sdkCounterStoA;
        int i5 = (-1 << 1) - ~(i3 + 62);
        controlStateNext = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 18 / 0;
        }
        return cs;
    }

    /**
     * run() wipes the returned array, which is the one passed to
     * setChallengeCompletionIndicator().
     */
    private static char[] readChallengeCompletionIndicator(ChallengeRequest request) {
        int i = controlState + 7;
        int i1 = i % 128;
        controlStateNext = i1;
        int i2 = i % 2;
        char[] cs = request.challengeCompletionIndicator;
        int i3 = i1 & 0x4d;
        int i4 = (i1 | 0x4d) & ~i3;
        int i5 = -(-(i3 << 1));
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        controlState = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 30 / 0;
        }
        return cs;
    }

    /**
     * The task in scheduleWipe() wipes the returned array, the same one getWhitelistingDataEntry()
     * gives toFinalJson().
     */
    static char[] readWhitelistingDataEntry(ChallengeRequest request) {
        int i = controlStateNext;
        int i1 = ((i | 0x7a) << 1) - (i ^ 0x7a) - 1;
        controlState = i1 % 128;
        int i2 = i1 % 2;
        char[] cs = request.whitelistingDataEntry;
        if (i2 != 0) {
            throw null;
        }
        return cs;
    }

    /**
     * Accepts any length, since only the data entry and HTML data entry setters check one.
     */
    private void setResendChallenge(char[] cArr) {
        int i = controlStateNext;
        int i1 = i & 0x79;
        int i2 = (~i1 & (i | 0x79)) - ~-(-(i1 << 1)) - 1;
        controlState = i2 % 128;
        int i3 = i2 % 2;
        this.resendChallenge = cArr;
        int i4 = (i ^ 0x5d) + ((i & 0x5d) << 1);
        controlState = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 84 / 0;
        }
    }

    /**
     * The task in scheduleWipe() wipes the returned array, the same one getSdkTransId() hands out.
     */
    static char[] readSdkTransId(ChallengeRequest request) {
        int i = controlState;
        int i1 = i & 0x43;
        int i2 = i1 - ~(i ^ 0x43 | i1) - 1;
        controlStateNext = i2 % 128;
        int i3 = i2 % 2;
        char[] cs = request.sdkTransId;
        if (i3 == 0) {
            throw null;
        }
        return cs;
    }

    /**
     * Stores the parameter's array without a length check. The constructor calls this only for a
     * non-empty value.
     */
    private void setChallengeCancel(char[] cArr) {
        int i = controlStateNext;
        int i1 = i & 0x73;
        int i2 = (i | 0x73) & ~i1;
        int i3 = -(-(i1 << 1));
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        int i5 = i4 % 128;
        controlState = i5;
        int i6 = i4 % 2;
        this.challengeCancel = cArr;
        int i7 = (i5 ^ 0x3e) + ((i5 & 0x3e) << 1) - 1;
        controlStateNext = i7 % 128;
        if (i7 % 2 == 0) {
            int i8 = 60 / 0;
        }
    }

    /**
     * toJson() builds a String from this same field with new String, so that call must happen
     * before the wipe task clears it.
     */
    static char[] readThreeDsServerTransId(ChallengeRequest request) {
        int i = controlState;
        int i1 = i & 0xb;
        int i2 = -(-(i ^ 0xb | i1));
        int i3 = (i1 & i2) + (i2 | i1);
        controlStateNext = i3 % 128;
        int i4 = i3 % 2;
        char[] cs = request.threeDsServerTransId;
        if (i4 == 0) {
            throw null;
        }
        return cs;
    }

    /**
     * Stores the caller's array itself, not a copy, so the caller and this request share it,
     * including when run() later wipes it.
     */
    public final void setBrowserInfo(char[] cArr) {
        int i = controlState;
        int i1 = i & 0x1b;
        int i2 = -(-(i ^ 0x1b | i1));
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        controlStateNext = i3 % 128;
        int i4 = i3 % 2;
        this.browserInfo = cArr;
        int i5 = i & 0xd;
        int i6 = ((i ^ 0xd | i5) << 1) - ((i | 0xd) & ~i5);
        controlStateNext = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * Returns the stored array itself, so anything done to it later, such as the wipe in
     * scheduleWipe(), is visible through this reference.
     */
    public final char[] getChallengeCancel() {
        int i = controlStateNext;
        int i1 = i & 0x5d;
        int i2 = ((i ^ 0x5d | i1) << 1) - ~-((i | 0x5d) & ~i1) - 1;
        controlState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return this.challengeCancel;
    }

    /**
     * toJson() calls this twice, once to test for null and once to read the value it writes.
     */
    public final char[] getThreeDsRequestorAppUrl() {
        int i = controlState;
        int i1 = (i & 0x19) - ~-(-(i | 0x19)) - 1;
        int i2 = i1 % 128;
        controlStateNext = i2;
        int i3 = i1 % 2;
        char[] cs = this.threeDsRequestorAppUrl;
        int i4 = i2 & 0x3b;
        int i5 = ((i2 ^ 0x3b | i4) << 1) - ((i2 | 0x3b) & ~i4);
        controlState = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return cs;
    }

    /**
     * Builds the fields every CReq carries, and toFinalJson() adds the challenge-specific ones.
     * new String requires a non-null server transaction ID, while the other IDs go through
     * CharArrayUtils.asString.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("threeDSServerTransID", new String(this.threeDsServerTransId));
        json.put("acsTransID", CharArrayUtils.asString(this.acsTransId));
        // No method of this class assigns messageExtensions, so put receives whatever the field
        // holds, which starts as null.
        json.put("messageExtension", this.messageExtensions);
        json.put("messageType", CharArrayUtils.asString(this.messageType));
        json.put("messageVersion", CharArrayUtils.asString(this.messageVersion));
        json.put("sdkTransID", CharArrayUtils.asString(this.sdkTransId));
        // This is the three-character counter text once setSdkCounterStoA() has run. Otherwise the
        // field is null when passed to asString.
        json.put("sdkCounterStoA", CharArrayUtils.asString(this.sdkCounterStoA));
        // threeDSRequestorAppURL is sent only after setThreeDsRequestorAppUrlValue() has stored a
        // non-null value.
        if (getThreeDsRequestorAppUrl() != null) {
            int i = controlState;
            int i1 = i & 0x57;
            int i2 = ((i | 0x57) & ~i1) - ~-(-(i1 << 1)) - 1;
            controlStateNext = i2 % 128;
            if (i2 % 2 == 0) {
                json.put("threeDSRequestorAppURL", CharArrayUtils.asString(getThreeDsRequestorAppUrl()));
                int i3 = 45 / 0;
            } else {
                json.put("threeDSRequestorAppURL", CharArrayUtils.asString(getThreeDsRequestorAppUrl()));
            }
            int i3 = controlState + 91;
            controlStateNext = i3 % 128;
            int i4 = i3 % 2;
        }
        int i = controlState + 81;
        controlStateNext = i % 128;
        if (i % 2 == 0) {
            int i1 = 61 / 0;
        }
        // Every call builds a new JSONObject, so keys added later by toFinalJson() never touch the
        // result of an earlier call.
        return json;
    }

    /**
     * The returned array is the one the constructor took from the challenge parameters, not a
     * copy.
     */
    public final char[] getResendChallenge() {
        int i = controlStateNext;
        int i1 = (i ^ 0x1b) + ((i & 0x1b) << 1);
        int i2 = i1 % 128;
        controlState = i2;
        int i3 = i1 % 2;
        char[] cs = this.resendChallenge;
        int i4 = (i2 ^ 9 | i2 & 9) << 1;
        int i5 = -(~i2 & 9 | i2 & ~9);
        int i6 = (i4 & i5) + (i5 | i4);
        controlStateNext = i6 % 128;
        int i7 = i6 % 2;
        return cs;
    }

    /**
     * Stores the caller's array without copying it. run() later wipes that same array.
     */
    public final void setSdkAppId(char[] cArr) {
        int i = controlStateNext;
        int i1 = (i ^ 0x7d) + ((i & 0x7d) << 1);
        controlState = i1 % 128;
        int i2 = i1 % 2;
        this.sdkAppId = cArr;
        if (i2 != 0) {
            int i3 = 83 / 0;
        }
    }

    /**
     * Returns the array built in the constructor, which the task in scheduleWipe() later wipes.
     */
    public final char[] getAcsTransId() {
        int i = controlState;
        int i1 = i & 0x1f;
        int i2 = i1 - ~-(-(i ^ 0x1f | i1)) - 1;
        int i3 = i2 % 128;
        controlStateNext = i3;
        if (i2 % 2 == 0) {
            throw null;
        }
        char[] cs = this.acsTransId;
        int i4 = (i3 & 0x4e) + (i3 | 0x4e) - 1;
        controlState = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return cs;
    }

    /**
     * toFinalJson() calls this twice, once for its null test and once for the value it writes.
     */
    public final char[] getWhitelistingDataEntry() {
        int i = controlState;
        int i1 = i & 0x69;
        int i2 = -(-(i ^ 0x69 | i1));
        int i3 = (i1 & i2) + (i2 | i1);
        controlStateNext = i3 % 128;
        int i4 = i3 % 2;
        char[] cs = this.whitelistingDataEntry;
        if (i4 == 0) {
            int i5 = 29 / 0;
        }
        return cs;
    }

    /**
     * Returns the constructor's array of the SDK transaction ID, the same one the wipe task
     * clears.
     */
    public final char[] getSdkTransId() {
        int i = controlStateNext;
        int i1 = (i ^ 0x33) + ((i & 0x33) << 1);
        int i2 = i1 % 128;
        controlState = i2;
        if (i1 % 2 != 0) {
            throw null;
        }
        char[] cs = this.sdkTransId;
        int i3 = i2 & 0x3f;
        int i4 = -(-(i2 | 0x3f));
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        controlStateNext = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 68 / 0;
        }
        return cs;
    }

    /**
     * Lets a caller see which fields were rejected for length while the constructor ran, since the
     * setters record their failures here.
     */
    public final ErrorReporter getErrorReporter() {
        int i = controlStateNext;
        int i1 = (i & 0x6d) + (i | 0x6d);
        int i2 = i1 % 128;
        controlState = i2;
        int i3 = i1 % 2;
        ErrorReporter errorReporter = this.errorReporter;
        int i4 = (i2 & 0x2b) + (i2 | 0x2b);
        controlStateNext = i4 % 128;
        int i5 = i4 % 2;
        return errorReporter;
    }

    /**
     * toFinalJson() reads this twice: once for its non-empty test and once for the value it
     * writes.
     */
    public final char[] getChallengeNoEntry() {
        int i = controlState;
        int i1 = i ^ 0x3f;
        int i2 = ((i & 0x3f | i1) << 1) - ~-i1 - 1;
        controlStateNext = i2 % 128;
        char[] cs;
        if (i2 % 2 == 0) {
            cs = this.challengeNoEntry;
            int i3 = 4 / 0;
        } else {
            cs = this.challengeNoEntry;
        }
        return cs;
    }

    /**
     * Stores the counter as text, left-padded with zeros to three digits. Only the last three
     * digits are kept.
     */
    public final void setSdkCounterStoA(int counter) {
        int i1 = controlState;
        int i2 = i1 & 0x57;
        int i3 = -(-(i1 | 0x57));
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        controlStateNext = i4 % 128;
        if (i4 % 2 == 0) {
            String str = "00".concat(String.valueOf(counter));
            this.sdkCounterStoA = CharArrayUtils.toCharArray(str.substring(str.length() * 4));
        } else {
            // For a negative counter the minus sign counts as a character. For example, -5 gives
            // "00-5" with start 1, which keeps "0-5".
            String str = "00".concat(String.valueOf(counter));
            // Worked example: counter 42 gives "0042", length 4, so the start index is (4 & ~1) +
            // (4 | 0xfffffffe) - 1 = 4 - 2 - 1 = 1, which yields "042". Counter 7 gives "007" with
            // start 0. Counter 1234 gives "001234" with start 3, which yields "234" and drops the
            // higher digits.
            int length = str.length();
            // Keeps the last three characters, so the counter is zero-padded to three digits.
            this.sdkCounterStoA = CharArrayUtils.toCharArray(str.substring((length & ~1) + (length | 0xfffffffe) - 1));
        }
        int i5 = controlStateNext;
        int i6 = (-1 << 1) - (0xffffffff ^ (i5 & 0x52) + (i5 | 0x52));
        controlState = i6 % 128;
        int i7 = i6 % 2;
    }

    /**
     * Stores the caller's array without copying it. run() wipes it, and no JSON method writes it.
     */
    public final void setChallengeCompletionIndicator(char[] cArr) {
        int i = controlState + 67;
        controlStateNext = i % 128;
        int i1 = i % 2;
        this.challengeCompletionIndicator = cArr;
        if (i1 == 0) {
            throw null;
        }
    }

    /**
     * Returns the stored array, which is null if the constructor chose another value or the length
     * check rejected the input.
     */
    public final char[] getChallengeHtmlDataEntry() {
        int i = controlState;
        int i1 = i & 0xf;
        int i2 = i | 0xf;
        int i3 = (i1 & i2) + (i2 | i1);
        controlStateNext = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return this.challengeHtmlDataEntry;
    }

    /**
     * Builds the full CReq body. Which challenge field is sent depends on the ACS UI type,
     * compared here ignoring case. "05" sends challengeHTMLDataEntry, "04" sends oobContinue, and
     * any other type sends challengeDataEntry.
     */
    public final JSONObject toFinalJson() {
        // Any Throwable thrown in this block, including a JSONException from put, passes unchanged
        // through sneakyThrow, so the method declares no checked exception.
        try {
            int i = controlStateNext;
            int i1 = (i & 0x6d) + (i | 0x6d);
            controlState = i1 % 128;
            if (i1 % 2 != 0) {
                toJson().put("notificationURL", CharArrayUtils.asString(this.notificationUrl));
                CharArrayUtils.isEmpty(this.challengeCancel);
                throw null;
            }
            // Starts from the common fields, and every key below is added to this new object.
            JSONObject json = toJson();
            // notificationURL is always included. The cancel and resend fields follow only when
            // they are non-empty.
            json.put("notificationURL", CharArrayUtils.asString(this.notificationUrl));
            if (!CharArrayUtils.isEmpty(this.challengeCancel)) {
                json.put("challengeCancel", CharArrayUtils.asString(this.challengeCancel));
                int i2 = controlState;
                int i3 = (i2 & 0x39) + (i2 | 0x39);
                controlStateNext = i3 % 128;
                int i4 = i3 % 2;
            }
            if (!CharArrayUtils.isEmpty(this.resendChallenge)) {
                int i2 = controlState + 55;
                controlStateNext = i2 % 128;
                int i3 = i2 % 2;
                json.put("resendChallenge", CharArrayUtils.asString(this.resendChallenge));
                int i4 = controlState;
                int i5 = i4 & ~0x27 | ~i4 & 0x27;
                int i6 = -(-((i4 & 0x27) << 1));
                int i7 = (i5 & i6) + (i6 | i5);
                controlStateNext = i7 % 128;
                int i8 = i7 % 2;
            }
            // The outer test excludes "04" and the inner one excludes "05", so challengeDataEntry
            // is written for any other UI type, such as "01" or "03".
            if (!this.transaction.getAcsUiType().equalsIgnoreCase("04")) {
                int i2 = controlStateNext;
                int i3 = i2 & 0x63;
                int i4 = (i2 ^ 0x63 | i3) << 1;
                int i5 = -((i2 | 0x63) & ~i3);
                int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
                controlState = i6 % 128;
                int i7 = i6 % 2;
                if (!this.transaction.getAcsUiType().equalsIgnoreCase("05")) {
                    int i8 = controlStateNext;
                    int i9 = ((i8 | 0x65) << 1) - ~-(~i8 & 0x65 | i8 & ~0x65) - 1;
                    controlState = i9 % 128;
                    int i10 = i9 % 2;
                    // challengeDataEntry is null here when the constructor chose another value or
                    // rejected an entry over 45 characters.
                    json.put("challengeDataEntry", CharArrayUtils.asString(this.challengeDataEntry));
                    int i11 = controlState;
                    int i12 = i11 & 0x3f;
                    int i13 = i11 ^ 0x3f | i12;
                    int i14 = (i12 ^ i13) + ((i13 & i12) << 1);
                    controlStateNext = i14 % 128;
                    int i15 = i14 % 2;
                }
            }
            // The HTML data entry goes out only for UI type "05", which is the one type excluded
            // from challengeDataEntry above.
            if (this.transaction.getAcsUiType().equalsIgnoreCase("05")) {
                int i2 = controlStateNext;
                int i3 = i2 & 7;
                int i4 = i3 + (i2 ^ 7 | i3);
                controlState = i4 % 128;
                int i5 = i4 % 2;
                // The value written is null if the constructor stored no HTML data entry, for
                // example because cancel was chosen first in its chain.
                json.put("challengeHTMLDataEntry", CharArrayUtils.asString(this.challengeHtmlDataEntry));
                int i6 = controlStateNext + 29;
                controlState = i6 % 128;
                int i7 = i6 % 2;
            }
            // oobContinue is sent only for UI type "04", and it is false unless the challenge
            // parameters set it in the constructor.
            if (this.transaction.getAcsUiType().equalsIgnoreCase("04")) {
                int i2 = controlStateNext;
                int i3 = i2 & 0x73;
                int i4 = i2 | 0x73;
                int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
                controlState = i5 % 128;
                if (i5 % 2 != 0) {
                    json.put("oobContinue", this.oobContinue);
                    throw null;
                }
                // The flag is written whether true or false, unlike the char-array fields, which
                // depend on their content.
                json.put("oobContinue", this.oobContinue);
                int i6 = controlState;
                int i7 = i6 & 0x7d;
                int i8 = i6 ^ 0x7d | i7;
                int i9 = (i7 & i8) + (i8 | i7);
                controlStateNext = i9 % 128;
                int i10 = i9 % 2;
            }
            // This field is checked only for null, while challengeCancel and resendChallenge above
            // are checked with isEmpty.
            if (getWhitelistingDataEntry() != null) {
                int i2 = controlStateNext;
                int i3 = i2 & 0xf;
                int i4 = -(-(i2 ^ 0xf | i3));
                int i5 = (i3 & i4) + (i4 | i3);
                controlState = i5 % 128;
                int i6 = i5 % 2;
                // Uses the array as stored by the constructor, with no length limit applied.
                json.put("whitelistingDataEntry", CharArrayUtils.asString(getWhitelistingDataEntry()));
                int i7 = controlStateNext;
                int i8 = (i7 ^ 0x3e) + ((i7 & 0x3e) << 1) - 1;
                controlState = i8 % 128;
                int i9 = i8 % 2;
            }
            // challengeNoEntry needs two conditions. The value must be non-empty, which the
            // constructor arranges only for version 2.2.0. requiresChallengeEntry() must also
            // still be true for the current UI type.
            if (!CharArrayUtils.isEmpty(getChallengeNoEntry())) {
                int i2 = controlStateNext;
                int i3 = i2 & 0x13;
                int i4 = -(-(i2 ^ 0x13 | i3));
                int i5 = (i3 & i4) + (i4 | i3);
                controlState = i5 % 128;
                if (i5 % 2 != 0) {
                    requiresChallengeEntry();
                    throw null;
                }
                // Example: version "2.2.0" and UI type "01" with no other challenge value produce
                // challengeNoEntry, and it is sent here. For "04" it was never set, so the outer
                // test already fails.
                if (requiresChallengeEntry()) {
                    int i6 = controlStateNext;
                    int i7 = i6 & 0x33;
                    int i8 = (i6 | 0x33) & ~i7;
                    int i9 = -(-(i7 << 1));
                    int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
                    controlState = i10 % 128;
                    int i11 = i10 % 2;
                    json.put("challengeNoEntry", CharArrayUtils.asString(getChallengeNoEntry()));
                    int i12 = controlStateNext;
                    int i13 = ((i12 | 0x37) << 1) - (i12 ^ 0x37);
                    controlState = i13 % 128;
                    int i14 = i13 % 2;
                }
            }
            int i2 = controlState;
            int i3 = ((i2 | 0x35) << 1) - (i2 ^ 0x35);
            controlStateNext = i3 % 128;
            int i4 = i3 % 2;
            // The returned object still refers to no char array. Every value was converted to a
            // String first, so a later wipe does not change it.
            return json;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wipes in two background threads. startInBackground() runs this object's run() for one set of
     * fields, and the anonymous task below handles the rest. The two sets don't overlap, so no
     * array is wiped by both threads. This method returns before either task finishes, so
     * serialize the request with toFinalJson() before calling it.
     */
    public final void scheduleWipe() {
        // Starts run() on its own executor first. The two executors then run at the same time,
        // with no order between them.
        startInBackground();
        // Kept in a local variable because inside the anonymous task this refers to the task,
        // while the static readers need the request.
        ChallengeRequest request = this;
        // This task covers the transaction IDs, message type and version, requestor app URL, and
        // the cancel, data entry, no-entry and whitelisting values that run() leaves alone.
        ExecutorService wipeExecutor = Executors.newSingleThreadExecutor();
        // A second single-thread executor, so this task and run() proceed in parallel on different
        // threads.
        wipeExecutor.execute(new Runnable() {
            // The task keeps its own pair of counters, while the readers it calls still update
            // controlState and controlStateNext.
            private static int wipeState = 0;
            private static int wipeStateNext = 1;

            @Override
            public final void run() {
                int i6 = wipeState + 35;
                wipeStateNext = i6 % 128;
                int i7 = i6 % 2;
                // Each reader returns the field's array itself, so the wipe acts on the request's
                // own arrays and on any caller holding the same reference.
                CharArrayUtils.wipe(readWhitelistingDataEntry(request));
                CharArrayUtils.wipe(readChallengeNoEntry(request));
                CharArrayUtils.wipe(readChallengeDataEntry(request));
                CharArrayUtils.wipe(readChallengeCancel(request));
                // The server transaction ID is cleared here, after which toJson() builds its
                // string from the wiped array.
                CharArrayUtils.wipe(readThreeDsServerTransId(request));
                CharArrayUtils.wipe(readThreeDsRequestorAppUrl(request));
                CharArrayUtils.wipe(readAcsTransId(request));
                CharArrayUtils.wipe(readSdkTransId(request));
                CharArrayUtils.wipe(readMessageType(request));
                CharArrayUtils.wipe(readMessageVersion(request));
                int next = wipeStateNext;
                int i8 = (next ^ 0x57) + ((next & 0x57) << 1);
                wipeState = i8 % 128;
                int i9 = i8 % 2;
            }
        });
        // shutdown() lets the submitted task finish and then ends the thread, but does not wait.
        // scheduleWipe() returns while wiping may still be going on.
        wipeExecutor.shutdown();
        int i = controlState;
        int i1 = i & 0x27;
        int i2 = (i ^ 0x27 | i1) << 1;
        int i3 = -((i | 0x27) & ~i1);
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        controlStateNext = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Returns the array passed to setSdkAppId(), which run() later wipes.
     */
    public final char[] getSdkAppId() {
        int i = controlState;
        int i1 = i ^ 0x49;
        int i2 = (i & 0x49) << 1;
        int i3 = (i1 & i2) + (i1 | i2);
        controlStateNext = i3 % 128;
        int i4 = i3 % 2;
        char[] cs = this.sdkAppId;
        int i5 = ((i | 0x2f) << 1) - ~-(~i & 0x2f | i & ~0x2f) - 1;
        controlStateNext = i5 % 128;
        int i6 = i5 % 2;
        return cs;
    }

    /**
     * Returns the array passed to setChallengeCompletionIndicator(), the same one run() wipes.
     */
    public final char[] getChallengeCompletionIndicator() {
        int i = controlStateNext;
        int i1 = i & 0x79;
        int i2 = (~i1 & (i | 0x79)) + (i1 << 1);
        controlState = i2 % 128;
        int i3 = i2 % 2;
        char[] cs = this.challengeCompletionIndicator;
        int i4 = (i ^ 0x55 | i & 0x55) << 1;
        int i5 = -(~i & 0x55 | i & ~0x55);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        controlState = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        return cs;
    }

    /**
     * Returns the array passed to setBrowserInfo(), not a copy.
     */
    public final char[] getBrowserInfo() {
        int i = controlStateNext;
        int i1 = i + 95;
        controlState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        char[] cs = this.browserInfo;
        i += 61;
        controlState = i % 128;
        int i2 = i % 2;
        return cs;
    }

    /**
     * Each call creates a new single-thread executor and runs this object's run() on it, so the
     * call returns before the wipe is done.
     */
    public final void startInBackground() {
        int i = controlState;
        int i1 = (i ^ 0x11 | i & 0x11) << 1;
        int i2 = -(~i & 0x11 | i & ~0x11);
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        controlStateNext = i3 % 128;
        int i4 = i3 % 2;
        // A new executor on every call, so calling this twice runs two wipes of the same fields on
        // separate threads.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(this);
        // shutdown() ends the thread once run() has finished, without blocking this caller.
        executor.shutdown();
        int i5 = controlState;
        int i6 = i5 & 0x5b;
        int i7 = (i5 ^ 0x5b | i6) << 1;
        int i8 = -((i5 | 0x5b) & ~i6);
        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
        controlStateNext = i9 % 128;
        if (i9 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Stores the caller's array without copying it, and the wipe task in scheduleWipe() later
     * wipes this same array.
     */
    public final void setThreeDsRequestorAppUrlValue(char[] cArr) {
        int i = controlStateNext;
        int i1 = ((i | 0x16) << 1) - (i ^ 0x16) - 1;
        controlState = i1 % 128;
        int i2 = i1 % 2;
        this.threeDsRequestorAppUrl = cArr;
        if (i2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the stored array, which holds at most 45 characters or is null.
     */
    public final char[] getChallengeDataEntry() {
        int i = controlState;
        int i1 = (i & 0x77) + (i | 0x77);
        int i2 = i1 % 128;
        controlStateNext = i2;
        int i3 = i1 % 2;
        char[] cs = this.challengeDataEntry;
        int i4 = (i2 ^ 0x47) - ~((i2 & 0x47) << 1) - 1;
        controlState = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return cs;
    }

    /**
     * Wipes the HTML data entry, notification URL, resend value, counter, browser info, SDK app ID
     * and completion indicator. The other fields belong to the task started in scheduleWipe().
     */
    @Override
    public final void run() {
        int i = controlStateNext;
        int i1 = (i & 0x63) + (i | 0x63);
        controlState = i1 % 128;
        int i2 = i1 % 2;
        // Runs on the thread created by startInBackground(), so it can overlap with the
        // scheduleWipe() task and with callers still reading these arrays.
        CharArrayUtils.wipe(readChallengeHtmlDataEntry(this));
        CharArrayUtils.wipe(readNotificationUrl(this));
        CharArrayUtils.wipe(readResendChallenge(this));
        CharArrayUtils.wipe(readSdkCounterStoA(this));
        CharArrayUtils.wipe(readBrowserInfo(this));
        CharArrayUtils.wipe(readSdkAppId(this));
        CharArrayUtils.wipe(readChallengeCompletionIndicator(this));
        int i3 = controlState;
        int i4 = (i3 & 9) - ~(i3 | 9) - 1;
        controlStateNext = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Reports whether the constructor enabled the flag. toFinalJson() sends this value only for UI
     * type "04".
     */
    public final boolean isOobContinue() {
        int i = controlStateNext;
        int i1 = (i & ~0x63 | ~i & 0x63) + ((i & 0x63) << 1);
        int i2 = i1 % 128;
        controlState = i2;
        int i3 = i1 % 2;
        boolean value = this.oobContinue;
        int i4 = i2 & 3;
        int i5 = i4 + (i2 ^ 3 | i4);
        controlStateNext = i5 % 128;
        int i6 = i5 % 2;
        return value;
    }

    /**
     * Returns the array built in the constructor. toJson() converts it with new String, which
     * requires it to be non-null.
     */
    public final char[] getThreeDsServerTransId() {
        int i = controlState;
        int i1 = (i ^ 0x1f | i & 0x1f) << 1;
        int i2 = -(i & ~0x1f | ~i & 0x1f);
        int i3 = (i1 & i2) + (i1 | i2);
        controlStateNext = i3 % 128;
        int i4 = i3 % 2;
        char[] cs = this.threeDsServerTransId;
        int i5 = (i & ~0x3d | ~i & 0x3d) - ~-(-((i & 0x3d) << 1)) - 1;
        controlStateNext = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return cs;
    }

    /**
     * Nothing in this class sets oobContinue back to false, so once enabled it stays true for the
     * life of the request.
     */
    private void enableOobContinue() {
        int i = controlState;
        int i1 = ((i | 0x6f) << 1) - (i ^ 0x6f);
        controlStateNext = i1 % 128;
        int i2 = i1 % 2;
        this.oobContinue = true;
        int i3 = (i ^ 0x39) + ((i & 0x39) << 1);
        controlStateNext = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates with its own
        // type. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
