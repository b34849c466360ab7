/*
 * Stand-in for the virtual-card SDK's ApplyCardResult (com.selratro.virtualcard): the SDK is not
 * served by a registry. Own code, written from the app's calls (LoginActivity): the business code
 * ("0000" success) and the virtual card's id.
 */
package com.selratro.virtualcard;

public class ApplyCardResult {

    private final String retCode;
    private final String vcardId;

    ApplyCardResult(String retCode, String vcardId) {
        this.retCode = retCode;
        this.vcardId = vcardId;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getVcardId() {
        return vcardId;
    }
}
