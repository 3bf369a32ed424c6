package com.pelterel.amrannet;

/**
 * Data class to hold order information.
 */
public class MainActivity$User {
    /**
     * All fields are private and no setters exist, so an instance never changes after
     * construction.
     */
    private int imageResourceId;
    private String orderId;
    private String productFileName;
    private String orderNo;
    private String orderDate;
    private String phoneNumber;
    private String productName;
    private String orderStatus;
    private String orderStatusId;
    private String progNo;
    /**
     * The price is kept as text; nothing here parses it as a number.
     */
    private String orderPrice;
    private String solfah;
    private String otherDetails;
    private String result;
    /**
     * The isOld flag is also text, not a boolean.
     */
    private String isOld;

    /**
     * Fourteen of the fifteen parameters are Strings, so swapping two arguments still compiles;
     * callers must pass them in exactly this order.
     */
    public MainActivity$User(int imageResourceId, String orderId, String productFileName,
                String orderNo, String orderDate, String phoneNumber,
                String productName, String orderStatus, String orderStatusId,
                String progNo, String orderPrice, String solfah, String otherDetails,
                String result, String isOld) {
        // Values are stored without checks, so null or empty strings come back unchanged from the
        // getters.
        this.imageResourceId = imageResourceId;
        this.orderId = orderId;
        this.productFileName = productFileName;
        this.orderNo = orderNo;
        this.orderDate = orderDate;
        this.phoneNumber = phoneNumber;
        this.productName = productName;
        this.orderStatus = orderStatus;
        this.orderStatusId = orderStatusId;
        this.progNo = progNo;
        this.orderPrice = orderPrice;
        this.solfah = solfah;
        this.otherDetails = otherDetails;
        this.result = result;
        this.isOld = isOld;
    }

    // Getters
    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductFileName() {
        return productFileName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProductName() {
        return productName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusId() {
        return orderStatusId;
    }

    public String getProgNo() {
        return progNo;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getSolfah() {
        return solfah;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

    public String getResult() {
        return result;
    }

    public String getIsOld() {
        return isOld;
    }
}
