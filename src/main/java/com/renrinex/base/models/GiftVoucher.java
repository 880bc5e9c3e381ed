/*
 * Holds one gift voucher's amount, currency id and city id, fixed at construction, plus delivery
 * details filled in later by one of two setData overloads. The email overload records the
 * recipient email and forces the type to EMAIL. The address overload records street, postcode and
 * city and forces the type to PHYSICAL. Each overload overwrites the type, so the last setData
 * call decides it, whatever type was given to the constructor.
 */
package com.renrinex.base.models;

import java.io.Serializable;
import java.util.Date;

public class GiftVoucher implements Serializable {

    private static final long serialVersionUID = -9087497789226814487L;
    private final boolean isTreatmentVoucher;
    private final double amount;
    private final String currencyId, cityId;
    private String fromEmail, toEmail, fromName, toName, message;
    /**
     * Not final. It stays null after the four-argument constructor until a setData call assigns
     * it.
     */
    private Type type;
    private String streetName, postcode, city;
    private Date sendAtDate;

    public GiftVoucher(Type type, double amount, String currencyId, String cityId, boolean isTreatmentVoucher) {
        this.type = type;
        this.amount = amount;
        this.currencyId = currencyId;
        this.cityId = cityId;
        this.isTreatmentVoucher = isTreatmentVoucher;
    }

    public boolean isTreatmentVoucher() {
        return isTreatmentVoucher;
    }

    public void setData (String fromEmail, String toEmail, String fromName, String toName, String message, Date sendAtDate) {
        this.type = Type.EMAIL;
        this.fromEmail = fromEmail;
        this.toEmail = toEmail;
        this.fromName = fromName;
        this.toName = toName;
        this.message = message;
        this.sendAtDate = sendAtDate;
    }

    /**
     * Leaves type unset, so getType returns null until one of the setData overloads runs.
     */
    public GiftVoucher(double amount, String currencyId, String cityId, boolean isTreatmentVoucher) {
        this.amount = amount;
        this.currencyId = currencyId;
        this.cityId = cityId;
        this.isTreatmentVoucher = isTreatmentVoucher;
    }

    /**
     * This overload never sets toEmail. A voucher first filled by the email overload keeps its old
     * recipient email after switching to PHYSICAL.
     */
    public void setData(String streetName, String postcode, String city, String fromEmail, String fromName, String toName, String message, Date sendAtDate) {
        this.type = Type.PHYSICAL;
        this.streetName = streetName;
        this.postcode = postcode;
        this.city = city;
        this.fromEmail = fromEmail;
        this.fromName = fromName;
        this.toName = toName;
        this.message = message;
        this.sendAtDate = sendAtDate;
    }

    public double getAmount() {
        return amount;
    }

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public String getFromEmail() {
        return fromEmail;
    }

    public String getFromName() {
        return fromName;
    }

    public String getMessage() {
        return message;
    }

    public String getPostcode() {
        return postcode;
    }

    public Date getSendAtDate() {
        return sendAtDate;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getToEmail() {
        return toEmail;
    }

    public String getToName() {
        return toName;
    }


    public Type getType() {
        return type;
    }

    /**
     * Each constant carries a lowercase key returned by getKey: EMAIL maps to gift and PHYSICAL to
     * physical.
     */
    public enum Type {
        EMAIL("gift"),
        PHYSICAL("physical");

        private final String key;
        Type(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }


    /**
     * Two scheduling choices, ASAP or LATER, with no data attached.
     */
    public enum WhenToSend {
        ASAP,
        LATER

    }

}
