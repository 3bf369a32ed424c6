package com.pelterel.amrannet;

/**
 * Holds one existing bundle's fields as strings. There are no setters, and dates stay unparsed, so
 * comparing or ordering them requires parsing first.
 */
public class BaqatActivity$BaqatExistClass{
    private String baqahCode;
    private String baqahName;
    private String baqahStartDate ;
    private String baqahEndDate;
    private String baqahRenew;
    private String baqahRemove;

    private String offerValue;
    
    /**
     * Seven string arguments, with offerValue last. A swapped order is not caught by the compiler.
     */
    public BaqatActivity$BaqatExistClass(final String baqahCode, final String baqahName, final String baqahStartDate, final String baqahEndDate,final String baqahRenew, final String baqahRemove, final String offerValue) {
        this.baqahCode =baqahCode ;
        this.baqahName = baqahName;
        this.baqahStartDate = baqahStartDate;
        this.baqahEndDate = baqahEndDate;
        this.baqahRenew = baqahRenew;
        this.baqahRemove = baqahRemove;

        this.offerValue = offerValue; 
    }
        
    public String getBaqahCode() {
        return this.baqahCode;
    }
    
    public String getBaqahEndDate() {
        return this.baqahEndDate;
    }
    
    public String getBaqahName() {
        return this.baqahName;
    }
    
    public String getBaqahRemove() {
        return this.baqahRemove;
    }
    
    public String getBaqahRenew() {
        return this.baqahRenew;
    }
    
    public String getBaqahStartDate() {
        return this.baqahStartDate;
    }
    
    public String getOfferValue() {
        return this.offerValue;
    }
}
