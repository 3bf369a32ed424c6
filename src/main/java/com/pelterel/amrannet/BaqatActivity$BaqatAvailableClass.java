package com.pelterel.amrannet;

/**
 * Holds one available bundle's fields as strings exactly as given. There are no setters, so values
 * never change after construction, and callers must parse any number themselves.
 */
public class BaqatActivity$BaqatAvailableClass {
    private String baqahId;
    private String baqahName;
    private String baqahDefalutQuantity;
    private String baqahPrice;
    private String relateBaqahId;
    private String needSolfah;
    private String solfahValue;
    private String needQuantity;
    private String maninumQuantity;

    /**
     * Nine string arguments in a row, so a swapped order compiles silently. Callers must keep this
     * exact sequence.
     */
    public BaqatActivity$BaqatAvailableClass(final String baqahId, final String baqahName, final String baqahDefalutQuantity, final String baqahPrice, final String relateBaqahId, final String needSolfah, final String solfahValue, final String needQuantity, final String maninumQuantity) {
        this.baqahId = baqahId;
        this.baqahName= baqahName;
        this.baqahDefalutQuantity = baqahDefalutQuantity;
        this.baqahPrice = baqahPrice;
        this.relateBaqahId = relateBaqahId;
        this.needSolfah = needSolfah;
        this.solfahValue = solfahValue;
        this.needQuantity = needQuantity;
        this.maninumQuantity = maninumQuantity;
    }
    
    public String getBaqahDefalutQuantity() {
        return this.baqahDefalutQuantity;
    }
    
    public String getBaqahId() {
        return this.baqahId;
    }
    
    public String getBaqahName() {
        return this.baqahName;
    }
    
    public String getBaqahPrice() {
        return this.baqahPrice;
    }
    
    /**
     * Returns the value passed as the constructor's last argument.
     */
    public String getManimumQuantity() {
        return this.maninumQuantity;
    }
    
    public String getNeedQuantity() {
        return this.needQuantity;
    }
    
    public String getNeedSolfah() {
        return this.needSolfah;
    }
    
    public String getRelateBaqahId() {
        return this.relateBaqahId;
    }
    
    public String getSolfahValue() {
        return this.solfahValue;
    }
}
