/*
 * Builds a payment request payload that Gson writes from the @Expose and @SerializedName fields.
 * Each constructor fills a different subset of fields. One takes a stored payment method id, one
 * takes a freshly tokenized gateway nonce, and one, for paying again after a 3D Secure check,
 * moves the gateway details into a nested ChargeTokenData. Fields a constructor leaves alone stay
 * null. The class and its nested type are also Java-serializable, and ChargeTokenData carries its
 * JSON object through that path as text.
 */
package com.renrinex.base.models;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

public class PaymentData implements Serializable {
    // used for gateway only
    @Expose
    @SerializedName("gateway")
    private String gateway;

    @Expose
    @SerializedName("gatewayTokenizationType")
    private String gatewayTokenizationType;

    @Expose
    @SerializedName("paymentMethodNonce")
    private String paymentMethodNonce;

    @Expose
    @SerializedName("extraGatewayData")
    private String extraGatewayData;

    // id of a stored payment method
    @Expose
    @SerializedName("paymentMethod_id")
    private String paymentMethodId;

    // indicate if gateway supports 3d secure
    @Expose
    @SerializedName("clientSupports3DSecure")
    private boolean clientSupports3DSecure = true;

    // indicate if user has already passed 3d secure check and pay again
    @Expose
    @SerializedName("passed3DSecure")
    private final boolean passed3DSecure;

    /**
     * Set once here and assigned by no constructor, so every instance built through these
     * constructors sends "charge".
     */
    @Expose
    @SerializedName("paymentType")
    private final String paymentType = PaymentType.CHARGE.getKey();

    // populated when user has already passed 3d secure check and paying again
    @Expose
    @SerializedName("chargeTokenData")
    private ChargeTokenData chargeTokenData;

    /**
     * Refers to a saved payment method only by its id, so the gateway, nonce and charge-token
     * fields stay null.
     */
    public PaymentData(Context context, PaymentMethod paymentMethod) {
        paymentMethodId = paymentMethod.getId();
        passed3DSecure = false;
        clientSupports3DSecure = true;
    }

    /**
     * Carries a new tokenization at the top level; the tokenization type is the PaymentType key,
     * so GOOGLE_PAY is sent as "android-pay", and the extra gateway data stays raw text.
     */
    public PaymentData(Gateway gateway,
                       PaymentType paymentType, String nonce,
                       String gatewayData) {
        this.gateway = gateway.getName();
        this.passed3DSecure = false;
        this.gatewayTokenizationType = paymentType.getKey();
        this.paymentMethodNonce = nonce;
        this.extraGatewayData = gatewayData;
    }

    /**
     * Puts the gateway details only into chargeTokenData, whose constructor parses the extra data,
     * so that text must hold a JSON object or construction fails.
     */
    public PaymentData(Gateway gateway,
                       PaymentType paymentType, String nonce,
                       String extraGatewayData, boolean passed3DSecure) {
        this.passed3DSecure = true;
        chargeTokenData = new ChargeTokenData(gateway, paymentType, nonce, extraGatewayData);
    }

    public ChargeTokenData getChargeTokenData() {
        return chargeTokenData;
    }

    public boolean getPassed3DSecure() {
        return passed3DSecure;
    }

    /**
     * Keeps extraGatewayData as a parsed JsonObject, so Gson emits it as a nested object rather
     * than as a quoted string.
     */
    public static class ChargeTokenData implements Serializable {
        @Expose
        @SerializedName("gateway")
        private final String gateway;

        @Expose
        @SerializedName("gatewayTokenizationType")
        private final String gatewayTokenizationType;

        @Expose
        @SerializedName("paymentMethodNonce")
        private final String paymentMethodNonce;

        @Expose
        @SerializedName("extraGatewayData")
        private JsonObject extraGatewayData;

        // extraGatewayData is written separately as its JSON text
        private static final ObjectStreamField[] serialPersistentFields = {
                new ObjectStreamField("gateway", String.class),
                new ObjectStreamField("gatewayTokenizationType", String.class),
                new ObjectStreamField("paymentMethodNonce", String.class)
        };

        /**
         * The three listed fields are written first and the JSON text (or null) after them, and
         * readObject must read them back in this same order.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            out.writeObject(extraGatewayData == null ? null : extraGatewayData.toString());
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            String json = (String) in.readObject();
            // A written null reads back as null, and any other text is parsed again into a new
            // JsonObject.
            extraGatewayData = json == null ? null : JsonParser.parseString(json).getAsJsonObject();
        }

        private ChargeTokenData(Gateway gateway,
                                PaymentType paymentType, String nonce, String gatewayData) {
            this.gateway = gateway.getName();
            this.gatewayTokenizationType = paymentType.getKey();
            this.paymentMethodNonce = nonce;
            this.extraGatewayData = JsonParser.parseString(gatewayData).getAsJsonObject();
        }
    }
}
