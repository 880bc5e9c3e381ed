/*
 * Describes an in-app marketing message: its text, call to action, images, and a placement that
 * says which screen shows it. Gson fills the @Expose fields. The id and the three colour ints
 * carry no @Expose or @SerializedName and are set through setters instead, so a Gson instance that
 * requires @Expose skips them. The placement checks compare against two fixed screen keys with
 * Objects.equals, so a null placement matches neither.
 */
package com.renrinex.base.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class MarketingMessage {

    /**
     * Not exposed to Gson; assigned only through setId.
     */
    private String id;
    @Expose
    @SerializedName("isDismissable")
    private boolean isDismissable;
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("campaign_id")
    private String campaignId;
    @Expose
    @SerializedName("backgroundImage")
    private String backgroundImage;
    @Expose
    @SerializedName("textTheme")
    private String textTheme;
    @Expose
    @SerializedName("placement")
    private String placement;
    @Expose
    @SerializedName("iconUrl")
    private String iconUrl;
    @Expose
    @SerializedName("ctaText")
    private String ctaText;
    @Expose
    @SerializedName("ctaTheme")
    private String ctaTheme;
    @Expose
    @SerializedName("buttonUrl")
    private String buttonUrl;
    /**
     * These colour ints stay 0 until their setters run.
     */
    private int backgroundColor;
    private int foregroundColor;
    private int contentColor;
    public MarketingMessage() {
    }
    /**
     * True only when placement is exactly booking-confirmation-screen; case and spacing must
     * match.
     */
    public boolean isPlacementConfirmationScreen() {
        return Objects.equals(placement, "booking-confirmation-screen");
    }
    /**
     * True only when placement is exactly home-screen.
     */
    public boolean isPlacementHomeScreen() {
        return Objects.equals(placement, "home-screen");
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBody() {
        return body;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public int getContentColor() {
        return contentColor;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getCtaTheme() {
        return ctaTheme;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getPlacement() {
        return placement;
    }

    public String getTextTheme() {
        return textTheme;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDismissable() {
        return isDismissable;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }
    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }
    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }
    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Changing placement changes the result of both placement checks.
     */
    public void setPlacement(String placement) {
        this.placement = placement;
    }
}
