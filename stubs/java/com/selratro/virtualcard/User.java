/*
 * Stand-in for the virtual-card SDK's User (com.selratro.virtualcard): the SDK is not served by a
 * registry and its card service is not rebuilt here. Own code, written from the app's calls
 * (LoginActivity): the result of SDKUser.userInit. retCode "0000" for a registered user, "C012"
 * for one that was never registered; applyCard issues (or returns the already issued) card.
 * Card ids are derived from the application: brand id + 12 digits of the SHA-256 of
 * user id, branch, id-card number and phone. An application missing its name, id-card number
 * or phone is refused with "E001" and no card.
 */
package com.selratro.virtualcard;

import android.content.Context;
import android.text.TextUtils;

import com.selratro.virtualcard.http.HttpUtil;
import com.selratro.virtualcard.utils.HashUtils;
import com.selratro.virtualcard.utils.ParamsUtils;
import com.selratro.virtualcard.utils.SharedPreferenceUtils;

import java.math.BigInteger;
import java.util.concurrent.Callable;

import rx.Observable;

public class User {

    static final String NOT_REGISTERED = "C012";
    static final String INCOMPLETE_APPLICATION = "E001";

    private final String extUserId;
    private final String retCode;
    private String currentCardId;

    User(String extUserId, String retCode, String currentCardId) {
        this.extUserId = extUserId;
        this.retCode = retCode;
        this.currentCardId = currentCardId;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getCurrentCardId() {
        return currentCardId;
    }

    public Observable<ApplyCardResult> applyCard(final ApplyCard applyCard) {
        return Observable.fromCallable(new Callable<ApplyCardResult>() {
            @Override
            public ApplyCardResult call() {
                if (!HttpUtil.SUCCESS.equals(retCode)) {
                    return new ApplyCardResult(retCode, null);
                }
                if (currentCardId != null) {
                    return new ApplyCardResult(HttpUtil.SUCCESS, currentCardId);
                }
                if (applyCard == null || TextUtils.isEmpty(applyCard.getUserName())
                        || TextUtils.isEmpty(applyCard.getUserIDNo()) || TextUtils.isEmpty(applyCard.getPhone())) {
                    return new ApplyCardResult(INCOMPLETE_APPLICATION, null);
                }
                String hash = HashUtils.getServerHash(extUserId + "|" + applyCard.getBrhId() + "|"
                        + applyCard.getUserIdType() + ":" + applyCard.getUserIDNo() + "|" + applyCard.getPhone());
                String digits = new BigInteger(hash, 16).mod(BigInteger.TEN.pow(12)).toString();
                while (digits.length() < 12) {
                    digits = "0" + digits;
                }
                currentCardId = (applyCard.getBrandId() == null ? "" : applyCard.getBrandId()) + digits;
                Context context = ParamsUtils.getInstance().getContext();
                SharedPreferenceUtils.saveCardIdToSp(context, extUserId, currentCardId);
                return new ApplyCardResult(HttpUtil.SUCCESS, currentCardId);
            }
        });
    }
}
