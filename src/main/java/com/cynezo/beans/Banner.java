/*
 * Holds banner data on both sides of an exchange. The header, record count, display settings,
 * image styles, status and priority have getters and setters. The response header, the nested
 * banner list, statusStr and bannerImage have getters only. Apart from the two headers, the flag
 * and the list, every field is a String.
 */
package com.cynezo.beans;

import java.util.List;

public class Banner {
    private RequestHeader requestHeader;
    private String totalRecords;
    private String dealsDisplay;
    private String bannerImageItalic;
    private String bannerImageStrike;
    private String offerDisplay;
    private String bannerImageBold;
    /**
     * The field is named isImageRequired, but its accessors isImageRequired and setImageRequired
     * form the bean property imageRequired; it defaults to false.
     */
    private boolean isImageRequired;
    private String status;

    /**
     * Priority is kept as a String and never parsed here. Comparing two priorities as strings
     * orders them by character, so "10" comes before "9".
     */
    private String bannerPriority;

    private ResponseHeader responseHeader;
    /**
     * A Banner holds a list of further Banner objects, so banners can nest. There is no setter, so
     * the list stays null on an instance built with new.
     */
    private List<Banner> bannerList;
    private String statusStr;
    private String bannerImage;

    public String getDealsDisplay() {
        return dealsDisplay;
    }

    public void setDealsDisplay(String dealsDisplay) {
        this.dealsDisplay = dealsDisplay;
    }

    public String getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        this.totalRecords = totalRecords;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOfferDisplay() {
        return offerDisplay;
    }

    public void setOfferDisplay(String offerDisplay) {
        this.offerDisplay = offerDisplay;
    }

    public String getBannerImageItalic() {
        return bannerImageItalic;
    }

    public void setBannerImageItalic(String bannerImageItalic) {
        this.bannerImageItalic = bannerImageItalic;
    }

    public String getBannerImageStrike() {
        return bannerImageStrike;
    }

    public void setBannerImageStrike(String bannerImageStrike) {
        this.bannerImageStrike = bannerImageStrike;
    }

    public RequestHeader getRequestHeader() {
        return requestHeader;
    }

    public void setRequestHeader(RequestHeader requestHeader) {
        this.requestHeader = requestHeader;
    }

    public boolean isImageRequired() {
        return isImageRequired;
    }

    public void setImageRequired(boolean imageRequired) {
        isImageRequired = imageRequired;
    }

    public String getBannerImageBold() {
        return bannerImageBold;
    }

    public void setBannerImageBold(String bannerImageBold) {
        this.bannerImageBold = bannerImageBold;
    }

    public String getBannerPriority() {
        return bannerPriority;
    }

    public void setBannerPriority(String bannerPriority) {
        this.bannerPriority = bannerPriority;
    }

    public ResponseHeader getResponseHeader() {
        return responseHeader;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public String getBannerImage() {
        return bannerImage;
    }
}
