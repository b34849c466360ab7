/*
 * Test helper that reads and writes TestBackend's subscribe, user and news state directly for user
 * 9002. login stores that user in SPUtil as the app does and removes his follow rows, so each test
 * starts with him following nobody. add, has and count then work on the same follows list that the
 * app's requests are expected to change.
 */
package com.belvaren.bjchangping.module.subscribe;

import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.model.usercenter.UserBean;
import com.belvaren.bjchangping.utils.SPUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The 昌平号 state the subscribe tests set and check: the logged-in user and whom the backend has him follow. */
final class Follows {

    /** A user seeded in data/user.json. */
    static final String UID = "9002";

    private Follows() {
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(String area, String key) {
        // The cast assumes that the area holds a list of rows under the key.
        return (List<Map<String, Object>>) TestBackend.state(area).get(key);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String field, String value) {
        for (Map<String, Object> m : list) {
            // Compares through String.valueOf so numeric ids match their text form; a miss throws
            // an AssertionError naming the field and value.
            if (value.equals(String.valueOf(m.get(field)))) {
                return m;
            }
        }
        throw new AssertionError("no " + field + " " + value);
    }

    /** Logs the seeded user in the way the app stores him, following nobody yet. */
    static void login() {
        Map<String, Object> seeded = find(list("user", "users"), "uid", UID);
        UserBean user = new UserBean();
        user.setUid(UID);
        user.setNickname((String) seeded.get("nickname"));
        user.setMobile((String) seeded.get("mobile"));
        SPUtil.getInstance().setUser(user);
        // Only this user's rows are removed; other users' follows stay, so count still includes
        // them.
        list("subscribe", "follows").removeIf(f -> UID.equals(f.get("uid")));
    }

    static void add(String accountid) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("uid", UID);
        f.put("accountid", accountid);
        list("subscribe", "follows").add(f);
    }

    static boolean has(String accountid) {
        for (Map<String, Object> f : new ArrayList<>(list("subscribe", "follows"))) {
            if (UID.equals(f.get("uid")) && accountid.equals(f.get("accountid"))) {
                return true;
            }
        }
        return false;
    }

    static int count() {
        // Counts every follow row, not only this user's.
        return list("subscribe", "follows").size();
    }

    static Map<String, Object> account(String id) {
        return find(list("subscribe", "accounts"), "id", id);
    }

    /** The nids of the articles of the given accounts, in the backend's order. */
    static List<String> articleNids(List<String> accounts) {
        List<String> nids = new ArrayList<>();
        for (Map<String, Object> a : list("subscribe", "articles")) {
            // Keeps the backend's order, so the result can be compared item by item with a list on
            // screen.
            if (accounts.contains(a.get("accountid"))) {
                nids.add((String) a.get("nid"));
            }
        }
        return nids;
    }

    static String title(String nid) {
        return (String) find(list("news", "news"), "nid", nid).get("title");
    }
}
