/*
 * Covers the smaller government screens, each built directly with Robolectric. These are the
 * departments list, the image album reached through the JavaScript bridge, the web screen, the
 * picture-upload screen, the fund-result screen and ImageAdapter's cell reuse. The upload test
 * disallows invalid image data, so a non-image file decodes to null, and then checks the fake
 * backend's img state. The adapter test binds one cell, changes the item behind it twice and
 * checks that the same view swaps between a drawable and a background.
 */
package com.belvaren.bjchangping.module.zhengwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.app.ImageJavascripInterface;
import com.belvaren.bjchangping.module.life.activity.LifeDetialActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.MoreZhengWuActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.NWebViewActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.SendAlbumActivity;
import com.belvaren.bjchangping.module.zhengwu.acitivity.dothing.CPFResultActivity;
import com.belvaren.bjchangping.module.zhengwu.adapter.ImageAdapter;

import com.yanzhenjie.album.AlbumFile;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** The more-departments list, the image album, the government web screen, and the screens no entry opens (SendAlbumActivity, CPFResultActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ZhengwuScreensTest {

    @Before
    public void setUp() {
        // Runs before every test, so each screen starts against the same backend state.
        TestSupport.setUp();
    }

    @Test
    public void moreDepartmentsListBothSectionsAndOpenADepartment() {
        MoreZhengWuActivity activity = Robolectric.buildActivity(MoreZhengWuActivity.class).setup().get();
        // 区纪委区监委 appearing means the department list has loaded.
        TestSupport.idleUntil(() -> TestSupport.texts(activity).contains("区纪委区监委"));
        // Both section headings and departments from both sections are on screen.
        assertTrue(TestSupport.texts(activity).containsAll(List.of("为你推荐", "群团组织", "区政府办", "残疾人联合会")));
        TestSupport.clickText(activity, "区环保局");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(LifeDetialActivity.class.getName(), page.getComponent().getClassName());
        // A department opens LifeDetialActivity titled with the department's name.
        assertEquals("区环保局", page.getStringExtra("title"));
    }

    @Test
    public void albumOpensOnTheTappedImageAndCountsAsItSwipes() {
        // a news page's image tap, through the JavaScript bridge
        MoreZhengWuActivity page = Robolectric.buildActivity(MoreZhengWuActivity.class).setup().get();
        String img = "http://api.news.example/img/";
        // The first argument is the tapped image and the second lists all images, comma-separated.
        // b.png is second of three, so the album opens at 2/3.
        new ImageJavascripInterface(page).openImages(img + "b.png", img + "a.png," + img + "b.png," + img + "c.png");
        Intent open = shadowOf(page).getNextStartedActivity();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, open).setup().get();
        TextView counter = album.findViewById(R.id.img_detial_number_id);
        // The counter shows the page position starting from 1, followed by the total.
        assertEquals("2/3", counter.getText().toString());
        ((ViewPager) album.findViewById(R.id.img_detail_test_pager)).setCurrentItem(2);
        // Moving the pager to index 2 updates the counter to 3/3.
        assertEquals("3/3", counter.getText().toString());
        // Clicking the head area closes the album.
        album.findViewById(R.id.album_rl_head).performClick();
        assertTrue(album.isFinishing());
    }

    @Test
    public void webScreenLoadsTheUrlAndTakesThePageTitleWhenGivenNone() {
        String url = "http://www.newsportal.example/govview/wenzheng/2.html";
        // Only a URL extra is passed, with no title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NWebViewActivity.class).putExtra("url", url);
        NWebViewActivity activity = Robolectric.buildActivity(NWebViewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Feeds a page title through the WebChromeClient, as a loaded page would report it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "天通苑小区垃圾分类何时推行？");
        // The received page title becomes the screen's title.
        assertEquals("天通苑小区垃圾分类何时推行？", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.ll_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void picturesPickedForAQuestionAreUploadedAndShownOnceEach() throws Exception {
        SendAlbumActivity send = Robolectric.buildActivity(SendAlbumActivity.class).setup().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // as on a device, a file that holds no picture decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File unreadable = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan.jpg");
        Files.write(unreadable.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        TestSupport.clickText(send, "添加图片");
        // the album screen hands the picked files back as it closes
        ArrayList<AlbumFile> picked = new ArrayList<>();
        for (File f : List.of(photo, unreadable)) {
            AlbumFile file = new AlbumFile();
            file.setPath(f.getPath());
            picked.add(file);
        }
        // Calls the album library's static result callback, standing in for the album screen
        // closing.
        com.yanzhenjie.album.ui.AlbumActivity.sResult.onAction(200, picked);
        TestSupport.idleUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Settles after the toast so any further upload or grid update runs before the counts are
        // read.
        TestSupport.settle(send);
        RecyclerView grid = send.findViewById(R.id.recycler_view_id);
        // The grid ends with three items for the two picked files.
        assertEquals(3, grid.getAdapter().getItemCount());
        // The backend received a single image, one upload for the two picked files.
        assertEquals(1, TestBackend.state("img").size());
    }

    @Test
    public void screensNoEntryOpensStartAsTheirLaunchersStartThem() {
        SendAlbumActivity send = Robolectric.buildActivity(SendAlbumActivity.class).setup().get();
        // Built with no extras, the upload screen still shows its 添加图片 action.
        assertTrue(TestSupport.texts(send).contains("添加图片"));
        CPFResultActivity result = Robolectric.buildActivity(CPFResultActivity.class).setup().get();
        assertTrue(TestSupport.texts(result).contains("公积金查询结果"));
        // Opening the result screen starts nothing further.
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void albumWithNoImagesOpensEmpty() {
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
                .putStringArrayListExtra("imags", new ArrayList<>());
        // An empty imags list and an intent with no extra at all both give an album with zero
        // pages.
        for (Intent open : new Intent[] {empty, new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)}) {
            AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, open).setup().get();
            assertEquals(0, ((ViewPager) album.findViewById(R.id.img_detail_test_pager)).getAdapter().getCount());
        }
    }

    @Test
    public void anImageCellReusedForTheAddTileOrAPhotoShowsOnlyThatOne() {
        MoreZhengWuActivity host = Robolectric.buildActivity(MoreZhengWuActivity.class).setup().get();
        String photo = "http://api.news.example/img/thumb.png";
        ArrayList<String> items = new ArrayList<>(List.of(photo));
        // The adapter is handed the mutable list, so later set calls followed by
        // notifyDataSetChanged rebind the same cell.
        ImageAdapter adapter = new ImageAdapter(items, 100);
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new LinearLayoutManager(host));
        grid.setAdapter(adapter);
        host.setContentView(grid);
        // Waits for the photo to load into the single cell.
        TestSupport.idleUntil(() -> grid.getChildCount() == 1 && cell(grid).getDrawable() != null);
        ImageView cell = cell(grid);

        // With the item "1" the rebound cell shows a background and no drawable.
        items.set(0, "1");
        adapter.notifyDataSetChanged();
        TestSupport.idleUntil(() -> cell(grid).getBackground() != null);
        // The same ImageView is reused, so the drawable left over from the photo had to be
        // cleared.
        assertSame(cell, cell(grid));
        assertNull(cell.getDrawable());

        items.set(0, photo);
        adapter.notifyDataSetChanged();
        // Switching back to the photo brings a drawable again and removes the background.
        TestSupport.idleUntil(() -> cell.getDrawable() != null);
        assertNull(cell.getBackground());
    }

    private static ImageView cell(RecyclerView grid) {
        // The image view of the first bound row.
        return grid.getChildAt(0).findViewById(R.id.iv_album_content_image);
    }
}
