/*
 * Stand-in for the virtual-card SDK's ApplyCard (com.selratro.virtualcard): the SDK is not served by
 * a registry. Own code, written from the app's calls (LoginActivity): the card application given to
 * User.applyCard.
 */
package com.selratro.virtualcard;

public class ApplyCard {

    private String brandId;
    private String brhId;
    private String userName;
    private String userIdType;
    private String userIDNo;
    private String phone;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrhId(String brhId) {
        this.brhId = brhId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserIdType(String userIdType) {
        this.userIdType = userIdType;
    }

    public void setUserIDNo(String userIDNo) {
        this.userIDNo = userIDNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    String getBrandId() {
        return brandId;
    }

    String getBrhId() {
        return brhId;
    }

    String getUserName() {
        return userName;
    }

    String getUserIdType() {
        return userIdType;
    }

    String getUserIDNo() {
        return userIDNo;
    }

    String getPhone() {
        return phone;
    }
}
