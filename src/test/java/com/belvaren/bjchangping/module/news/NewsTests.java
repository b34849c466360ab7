package com.belvaren.bjchangping.module.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.app.MyActivitymanager;
import com.belvaren.bjchangping.model.news.NewsBean;
import com.belvaren.bjchangping.model.usercenter.UserBean;
import com.belvaren.bjchangping.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the news tests share: the backend's news state, the seeded user, taps on lists and dialogs. */
public final class NewsTests {

    private NewsTests() {
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) TestBackend.state("news").get(key);
    }

    /** The stored items of a channel, in the backend's order. */
    public static List<Map<String, Object>> items(String tid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> it : list("news")) {
            if (tid.equals(it.get("tid"))) {
                out.add(it);
            }
        }
        return out;
    }

    public static Map<String, Object> item(String nid) {
        for (Map<String, Object> it : list("news")) {
            if (nid.equals(it.get("nid"))) {
                return it;
            }
        }
        throw new AssertionError("no news " + nid);
    }

    /** The titles of items[from, to). */
    public static List<String> titles(List<Map<String, Object>> items, int from, int to) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> it : items.subList(from, Math.min(to, items.size()))) {
            out.add((String) it.get("title"));
        }
        return out;
    }

    /** The titles a news list shows. */
    public static List<String> titles(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object b : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            out.add(((NewsBean) b).getTitle());
        }
        return out;
    }

    /** Logs in as the seeded user 9001 the way the app stores a login; false logs out as the app does. */
    public static void logIn(boolean in) {
        UserBean user = null;
        if (in) {
            user = new UserBean();
            user.setUid("9001");
            user.setNickname("昌平居民");
            user.setUlevel("Lv3");
        }
        SPUtil.getInstance().setUser(user);
    }

    /** The Intent a list row of item nid starts: the app's own routing, run from a plain host screen. */
    public static Intent opened(String nid) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewsBean bean = new Gson().fromJson(new Gson().toJson(item(nid)), NewsBean.class);
        MyActivitymanager.pushActivity(host, bean, bean.getTid(), "newsitem", bean.getRvalue());
        return shadowOf(host).getNextStartedActivity();
    }

    /** Brings a data row of a list into view and taps its view viewId, as a finger does. */
    public static void tapRow(RecyclerView rv, int dataPosition, int viewId) {
        int row = dataPosition + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        rv.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        View v = rv.findViewHolderForAdapterPosition(row).itemView;
        (v.getId() == viewId ? v : v.findViewById(viewId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps view id of the screen and lets what the tap starts run. */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.idleUntil(() -> true);
    }

    /** Types text after what the shown reply box holds, and sends it. */
    public static void reply(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.et_reply);
        input.setText(input.getText() + text);
        dialog.findViewById(R.id.tv_send).performClick();
    }

    /** Taps the view showing text under root (a popup's or a dialog's content). */
    public static boolean tapText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
