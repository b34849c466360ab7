/*
 * Drives the ask-the-government screen end to end against the fake backend. Each test builds the
 * activity with Robolectric, types into its form and taps its send button, then waits with
 * TestSupport.idleUntil for a toast or a row count. It checks the result by reading the backend's
 * zhengwu/wenzheng rows through Zw. A user is stored in SPUtil before sending whenever a send is
 * expected to reach the backend. Other tests make requests fail with TestBackend.fail and restore
 * them with heal, to check that the form is released and that a retry stores the question once.
 */
package com.belvaren.bjchangping.module.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.model.usercenter.UserBean;
import com.belvaren.bjchangping.module.personal.acticity.LoginActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.NWebViewActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.WenZhengDetialActivity;
import com.belvaren.bjchangping.module.zhengwu.fragment.MyWenZhengFragment;
import com.belvaren.bjchangping.utils.SPUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.album.AlbumFile;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我要问政 (ask with photos, stored by the backend) and 全部问政 (the list, the user's own marked). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class WenZhengDetialActivityTest {

    /**
     * Set only by makePictures: a real 40×30 JPEG in the cache directory.
     */
    private File photo;
    /**
     * Set only by makePictures: a file holding text, which decodes to no bitmap once invalid image
     * data is disallowed.
     */
    private File broken;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the shared TestSupport baseline.
        TestSupport.setUp();
    }

    @Test
    public void askWithAPhotoIsStoredAndListedAsTheUsersOwn() throws Exception {
        // Logs in the seeded user 9001, so the send goes to the backend instead of opening the
        // login screen.
        SPUtil.getInstance().setUser(seededUser("9001"));
        // Grants the camera permission to the application before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The folder the photo picker reads. The JPEG written into it gives the picker exactly one
        // image to show at grid position 0.
        File dir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
        dir.mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, "street.jpg"));
        WenZhengDetialActivity activity = Robolectric.buildActivity(WenZhengDetialActivity.class).setup().get();

        // the photo: the add tile opens the picker, its result comes back to the form
        TestSupport.clickText(activity, "+");
        // The intent the add tile started is kept, because receiveResult needs the same intent to
        // route the picker's answer back.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        // The picker's image grid is the first GridView under its decor view.
        GridView grid = Zw.all(picker.getWindow().getDecorView(), GridView.class).get(0);
        shadowOf(grid).performItemClick(0);
        // After one image is chosen the done button reads 完成(1/9), one picked out of nine allowed,
        // so tapping that text confirms the choice.
        TestSupport.clickText(picker, "完成(1/9)");
        // Delivers the picker's result code and intent to the form, as the platform would when the
        // picker finishes.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        ((EditText) activity.findViewById(R.id.et_title_id)).setText("西关环岛红绿灯时间太短");
        ((EditText) activity.findViewById(R.id.et_content_id)).setText("行人过马路时间不够，建议延长绿灯。");
        // This list is read again after the send without calling wenzheng() a second time. The
        // size check therefore depends on it being the backend's own list.
        List<Map<String, Object>> stored = wenzheng();
        int before = stored.size();
        activity.findViewById(R.id.send_tool_bar).performClick();
        // The success toast is the signal that both the photo upload and the send have finished.
        TestSupport.idleUntil(() -> "提交成功，请耐心等待回复".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(before + 1, stored.size());
        // The new question is expected at index 0, so the backend puts new rows at the head of the
        // list.
        Map<String, Object> asked = stored.get(0);
        assertEquals("9001", asked.get("uid"));
        assertEquals("西关环岛红绿灯时间太短", asked.get("title"));
        assertEquals("行人过马路时间不够，建议延长绿灯。", asked.get("content"));
        List<?> pics = (List<?>) asked.get("pics");
        assertEquals(1, pics.size());
        assertTrue(pics.toString(), pics.get(0).toString().startsWith("http://"));
        // A successful send empties the title field.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_title_id)).getText().toString());

        // 全部问政, pulled to refresh: the new question first, marked as the user's own
        TestSupport.clickText(activity, "全部问政");
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_id)).autoRefresh();
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        // Waits until the refreshed list's first row shows the new title, because rows arrive
        // asynchronously after autoRefresh.
        TestSupport.idleUntil(() -> list.getChildCount() > 0
                && "西关环岛红绿灯时间太短".equals(text(list.getChildAt(0), R.id.tv_title)));
        // tv_my marks a question asked by the logged-in user. tv_is_reply stays hidden because the
        // question has no reply yet.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_my).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_is_reply).getVisibility());
    }

    @Test
    public void sendingNeedsALoginAndATitleAndPhotosAreOptional() {
        WenZhengDetialActivity activity = Robolectric.buildActivity(WenZhengDetialActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_title_id)).setText("标题");
        ((EditText) activity.findViewById(R.id.et_content_id)).setText("内容");
        int before = wenzheng().size();
        // With no user stored, sending opens LoginActivity instead of submitting.
        activity.findViewById(R.id.send_tool_bar).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SPUtil.getInstance().setUser(seededUser("9001"));
        ((EditText) activity.findViewById(R.id.et_title_id)).setText("");
        // The empty-title check runs after login, so a logged-in user with an empty title gets
        // only a toast.
        activity.findViewById(R.id.send_tool_bar).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        TestSupport.settle(activity);
        // After the looper settles, nothing was stored and no other screen was started.
        assertEquals(before, wenzheng().size());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // with a title and no photo the question is stored without pictures, once for two quick taps
        ((EditText) activity.findViewById(R.id.et_title_id)).setText("没有照片的问题");
        activity.findViewById(R.id.send_tool_bar).performClick();
        // A second tap right after the first must not send twice.
        activity.findViewById(R.id.send_tool_bar).performClick();
        // Waits for the first row to land, then for the toast. The settle and the count check
        // afterwards catch a late second insert.
        TestSupport.idleUntil(() -> wenzheng().size() == before + 1);
        TestSupport.idleUntil(() -> "提交成功，请耐心等待回复".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.settle(activity);
        assertEquals(before + 1, wenzheng().size());
        assertEquals("没有照片的问题", wenzheng().get(0).get("title"));
        // With no photo, pics is still a list, just an empty one.
        assertEquals(0, ((List<?>) wenzheng().get(0).get("pics")).size());
    }

    @Test
    public void allQuestionsShowRepliesAndOpenTheirPage() {
        WenZhengDetialActivity activity = Robolectric.buildActivity(WenZhengDetialActivity.class).setup().get();
        TestSupport.clickText(activity, "全部问政");
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        // The seeded backend holds at least two questions, and the test waits for two rows to be
        // bound.
        TestSupport.idleUntil(() -> list.getChildCount() >= 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row is matched to its backend record by the title it shows.
            Map<String, Object> asked = Zw.row("zhengwu", "wenzheng", "title", text(row, R.id.tv_title));
            // No user is logged in here, so no row carries the own-question mark.
            assertEquals(View.GONE, row.findViewById(R.id.tv_my).getVisibility());
            // The reply marker follows the record: hidden when reply is the empty string, shown
            // otherwise.
            assertEquals("".equals(asked.get("reply")) ? View.GONE : View.VISIBLE,
                    row.findViewById(R.id.tv_is_reply).getVisibility());
        }

        Map<String, Object> asked = Zw.row("zhengwu", "wenzheng", "title", text(list.getChildAt(1), R.id.tv_title));
        TestSupport.clickText(activity, (String) asked.get("title"));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(NWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The detail page URL is built from the question's id. For example, id 2 gives
        // …/govview/wenzheng/2.html.
        assertEquals("http://www.newsportal.example/govview/wenzheng/" + asked.get("id") + ".html",
                web.getStringExtra("url"));
        // No title extra is passed, so the web screen has to take its title from the page.
        assertNull(web.getStringExtra("title"));
    }

    /** A photo and a file that is no picture, decoded as a device decodes them: the second gives null. */
    private void makePictures() throws IOException {
        // Makes BitmapFactory return null for bytes that are not an image, as a device does.
        // Without this, Robolectric would decode any file.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "street.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        Files.write(broken.toPath(), "not a picture".getBytes());
    }

    private static List<Map<String, Object>> wenzheng() {
        // Every check in this class reads the same backend rows through this helper.
        return Zw.rows("zhengwu", "wenzheng");
    }

    /** A user of the backend's seed, as the app keeps it once logged in. */
    private static UserBean seededUser(String uid) {
        Gson gson = new Gson();
        // Round-trips the backend's user row through JSON into UserBean, the shape SPUtil keeps
        // after login.
        return gson.fromJson(gson.toJson(Zw.row("user", "users", "uid", uid)), UserBean.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void allQuestionsAskAFailedPageAgainAndAnEmptyReloadEmptiesTheList() {
        List<Map<String, Object>> stored = wenzheng();
        // Pads the backend to 18 questions by copying the first row with fresh ids and titles. For
        // example, starting from 3 rows it adds ids 103 to 117 with titles 问政3 to 问政17.
        for (int i = stored.size(); i < 18; i++) {
            Map<String, Object> q = new HashMap<>(stored.get(0));
            q.put("id", String.valueOf(100 + i));
            q.put("title", "问政" + i);
            stored.add(q);
        }
        WenZhengDetialActivity activity = Robolectric.buildActivity(WenZhengDetialActivity.class).setup().get();
        TestSupport.clickText(activity, "全部问政");
        RecyclerView list = activity.findViewById(R.id.recycler_id);
        // Counts the adapter's data rather than the bound child views, since off-screen rows are
        // not laid out.
        IntSupplier rows = () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        // The first page holds 15 questions, leaving 3 for page 2.
        TestSupport.idleUntil(() -> rows.getAsInt() == 15);

        // page 2 fails, then loads: all 18 questions, none skipped
        TestBackend.fail("Goveronline/getList");
        // Scrolling far past the end triggers the load-more request, which fails while getList is
        // broken.
        list.scrollBy(0, 100000);
        TestSupport.settle(activity);
        TestBackend.heal("Goveronline/getList");
        // Scrolling up and back down triggers load-more again. Reaching exactly 18 shows that page
        // 2 was asked for again, not skipped.
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        TestSupport.idleUntil(() -> rows.getAsInt() == 18);

        // no questions left: the reload shows none
        stored.clear();
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_id)).autoRefresh();
        TestSupport.idleUntil(() -> rows.getAsInt() == 0);
    }

    @Test
    public void aPhotoThatCannotBeReadOrAFailedRequestFreesTheFormAndTheRetrySendsThePhotoOnce() throws Exception {
        SPUtil.getInstance().setUser(seededUser("9001"));
        // Writes both files before the activity starts, so the layout can be given either path.
        makePictures();
        WenZhengDetialActivity activity = Robolectric.buildActivity(WenZhengDetialActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_title_id)).setText("西关环岛红绿灯时间太短");
        ((EditText) activity.findViewById(R.id.et_content_id)).setText("建议延长绿灯。");
        // The activity's own nine-photo layout is fed paths directly, as the picker would return
        // them.
        BGASortableNinePhotoLayout photos = activity.findViewById(R.id.nine_photo);
        int before = wenzheng().size();

        // as the picker hands them back: a file that is no picture, then a photo
        photos.setData(new ArrayList<>(List.of(broken.getPath())));
        activity.findViewById(R.id.send_tool_bar).performClick();
        // The unreadable file is caught with a toast, and the progress dialog is already
        // dismissed.
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        photos.setData(new ArrayList<>(List.of(photo.getPath())));
        // Fails the image upload first, then the send itself. Each failure must give 网络异常 and
        // close the dialog, and is healed before the next round.
        for (String step : new String[] {"Goveronline/addImg", "Goveronline/send"}) {
            TestBackend.fail(step);
            activity.findViewById(R.id.send_tool_bar).performClick();
            TestSupport.idleUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(step, ShadowDialog.getLatestDialog().isShowing());
            TestBackend.heal(step);
        }
        activity.findViewById(R.id.send_tool_bar).performClick();
        TestSupport.idleUntil(() -> "提交成功，请耐心等待回复".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, wenzheng().size());
        // The retry stores exactly one picture, even though the photo's upload succeeded during
        // the round in which only the send failed.
        assertEquals(1, ((List<?>) wenzheng().get(0).get("pics")).size());
    }

    @Test
    public void theMessageFormSendsOnceAndAnUnreadablePhotoOrAFailedRequestFreesIt() throws Exception {
        SPUtil.getInstance().setUser(seededUser("9001"));
        // Both files are ready before the form is shown.
        makePictures();
        WenZhengDetialActivity activity = Robolectric.buildActivity(WenZhengDetialActivity.class).setup().get();
        // the message form (留言) on the screen takes over its send button
        MyWenZhengFragment form = MyWenZhengFragment.newInstance("留言");
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        ((EditText) form.getView().findViewById(R.id.et_title_id)).setText("西关环岛红绿灯时间太短");
        ((EditText) form.getView().findViewById(R.id.et_content_id)).setText("建议延长绿灯。");
        View send = activity.findViewById(R.id.send_tool_bar);
        // The form's picture area is a GridView even though its id says recycler.
        GridView grid = form.getView().findViewById(R.id.recycler_view_id);
        Consumer<File> pick = picked -> {
            // the add tile opens the album, which hands back the picked file
            shadowOf(grid).performItemClick(grid.getAdapter().getCount() - 1);
            AlbumFile file = new AlbumFile();
            file.setPath(picked.getPath());
            // Calls the album library's static result callback with the picked file, standing in
            // for the album screen returning.
            com.yanzhenjie.album.ui.AlbumActivity.sResult.onAction(200, new ArrayList<>(List.of(file)));
        };
        int before = wenzheng().size();

        // The unreadable file is picked first, so the first send fails on reading.
        pick.accept(broken);
        send.performClick();
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        pick.accept(photo);
        for (String step : new String[] {"Goveronline/addImg", "Goveronline/send"}) {
            TestBackend.fail(step);
            send.performClick();
            TestSupport.idleUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(step, ShadowDialog.getLatestDialog().isShowing());
            TestBackend.heal(step);
        }
        // two quick taps: sent once, with its one photo
        send.performClick();
        send.performClick();
        TestSupport.idleUntil(() -> "提交成功，请耐心等待回复".equals(ShadowToast.getTextOfLatestToast()));
        // Settling after the toast lets any queued second send run before the count check.
        TestSupport.settle(activity);
        assertEquals(before + 1, wenzheng().size());
        // One question, carrying the one photo from the final pick.
        assertEquals(1, ((List<?>) wenzheng().get(0).get("pics")).size());
    }
}
