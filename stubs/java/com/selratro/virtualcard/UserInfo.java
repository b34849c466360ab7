/*
 * Stand-in for the virtual-card SDK's UserInfo (com.selratro.virtualcard): the SDK is not served by
 * a registry. Own code, written from the app's calls (LoginActivity): the user data given to
 * SDKUser.userRegister.
 */
package com.selratro.virtualcard;

public class UserInfo {

    private String extUserId;
    private String cell;
    private String cnName;
    private String pidCd;
    private String pidType;

    public void setExtUserId(String extUserId) {
        this.extUserId = extUserId;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public void setPidCd(String pidCd) {
        this.pidCd = pidCd;
    }

    public void setPidType(String pidType) {
        this.pidType = pidType;
    }

    String getExtUserId() {
        return extUserId;
    }

    String getPidCd() {
        return pidCd;
    }
}
