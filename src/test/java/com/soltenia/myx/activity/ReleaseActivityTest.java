/*
 * Tests ReleaseActivity, which publishes a post to the square feed, against the AppServer that
 * TestServer returns. Pictures come in by calling the picture selector's static listener with
 * LocalMedia whose compress path names a file, and through a result from SourceActivity. Each
 * successful upload adds to release.uploadedUrls, and uploadedPaths is checked against local
 * files. The first case starts from the feed's release button and goes through the validation
 * toasts, a refused non-image, a deletion and the publish, then checks the feed row and the post
 * stored on the server. The other two cover a photo deleted before its upload returns and a
 * deletion that must survive a second pick.
 */
package com.soltenia.myx.activity;

import static com.soltenia.myx.fragment.SquareFragmentTest.showFeed;
import static com.soltenia.myx.fragment.SquareFragmentTest.text;
import static com.soltenia.myx.fragment.SquareFragmentTest.waitForReload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.soltenia.myx.fragment.SquareFragmentTest;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReleaseActivityTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // Its square store is read to see what was actually published.
        server = TestServer.get();
    }

    /** Stops what the feeds still run (image loads, subscriptions) before the next test. */
    @After
    public void tearDown() {
        SquareFragmentTest.closeFeeds();
    }

    /**
     * Only the compress path is set on the LocalMedia the tests pass to the selector listener.
     */
    private static LocalMedia picked(File file) {
        LocalMedia media = new LocalMedia();
        media.setCompressPath(file.getPath());
        return media;
    }

    @Test
    public void publishUploadsEachPictureAndTheFeedShowsThePost() throws Exception {
        // The logged-in id is used to read this user's post back from the server.
        String me = com.soltenia.myx.Accounts.logIn().id;
        FragmentActivity host = showFeed();
        RecyclerView feed = host.findViewById(R.id.square_recycler);
        TestServer.click(host, R.id.square_release);
        // The feed's release button starts ReleaseActivity; building it from that intent keeps the
        // extras the feed passed.
        Intent open = shadowOf(host).getNextStartedActivity();
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, open).setup().get();
        // The checks go in order: empty text gives the first toast, and text without pictures
        // gives the second.
        TestServer.click(release, R.id.release_btn);
        assertEquals("说点什么再发布吧", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.release_edt)).setText("新的一天");
        TestServer.click(release, R.id.release_btn);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        // The gallery returns a file that is no picture (its upload is refused) and a picture.
        File notPicture = File.createTempFile("note", ".txt");
        Files.write(notPicture.toPath(), "hello".getBytes());
        File picture = new File(AppServer.DATA, "material/animal_green.png");
        RecyclerView photos = release.findViewById(R.id.add_photo_recycle);
        // The add tile is clicked first, as a user would, before the selector's static listener is
        // called directly.
        photos.getChildAt(0).findViewById(R.id.add_photo_end).performClick();
        PictureSelectionConfig.listener.onResult(Arrays.asList(picked(notPicture), picked(picture)));
        // Uploads run in the background, so the wait needs both the refusal toast and the single
        // URL of the real picture.
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("上传失败") && release.uploadedUrls.size() == 1);
        assertEquals("上传失败，请选择图片", ShadowToast.getTextOfLatestToast());
        // Deleting the refused one keeps the picture's URL.
        TestServer.waitFor(() -> photos.getChildCount() == 3);
        photos.getChildAt(0).findViewById(R.id.del_photo).performClick();
        // Deleting the refused item at row 0 must leave the picture's URL in place.
        assertEquals(1, release.uploadedUrls.size());

        // One more from the material picker.
        TestServer.click(release, R.id.release_source);
        // The material button has to start SourceActivity for a result.
        ShadowActivity.IntentForResult source = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(SourceActivity.class.getName(), source.intent.getComponent().getClassName());
        // Result code 104 with an "imagePath" extra is handled as a material pick, and that file
        // is uploaded like a gallery pick.
        shadowOf(release).receiveResult(source.intent, 104,
                new Intent().putExtra("imagePath", new File(AppServer.DATA, "material/frame_grey.png").getPath()));
        TestServer.waitFor(() -> release.uploadedUrls.size() == 2);

        // The publish click runs inside waitForReload, so the feed has reloaded and shows the new
        // post at row 0 afterwards.
        waitForReload(feed, () -> TestServer.click(release, R.id.release_btn));
        assertTrue(release.isFinishing());
        assertEquals("发布成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("新的一天", text(feed.getChildAt(0), R.id.square_item_content));
        Map<String, Object> post = server.square.feed(null, me).get(0);
        // The stored post's "pic" list must equal the uploaded URLs, in the same order.
        assertEquals(release.uploadedUrls, post.get("pic"));
    }

    @Test
    public void aPhotoDeletedBeforeItsUploadReturnsIsNotPublished() throws Exception {
        com.soltenia.myx.Accounts.logIn();
        ReleaseActivity release = Routes.open("/activity/ReleaseActivity");
        RecyclerView photos = release.findViewById(R.id.add_photo_recycle);
        photos.getChildAt(0).findViewById(R.id.add_photo_end).performClick();
        PictureSelectionConfig.listener.onResult(Arrays.asList(picked(new File(AppServer.DATA, "material/animal_brown.png"))));
        // A bare View with the del_photo id lets onClickItem delete position 0 straight after the
        // pick, before that upload can return.
        android.view.View delete = new android.view.View(release);
        delete.setId(R.id.del_photo);
        release.onClickItem(delete, 0);
        String kept = new File(AppServer.DATA, "material/frame_grey.png").getPath();
        // A second image is supplied through onActivityResult with code 104.
        release.onActivityResult(104, 104, new Intent().putExtra("imagePath", kept));
        TestServer.waitFor(() -> !release.uploadedUrls.isEmpty());
        // Once any URL has arrived, uploadedPaths must hold only the kept file, so the deleted
        // picture's late upload is not recorded.
        assertEquals(Arrays.asList(kept), release.uploadedPaths);
    }

    @Test
    public void aDeletedPhotoStaysDeletedWhenMoreArePicked() throws Exception {
        String me = com.soltenia.myx.Accounts.logIn().id;
        ReleaseActivity release = Routes.open("/activity/ReleaseActivity");
        ((EditText) release.findViewById(R.id.release_edt)).setText("删一张再加一张");
        RecyclerView photos = release.findViewById(R.id.add_photo_recycle);
        photos.getChildAt(0).findViewById(R.id.add_photo_end).performClick();
        PictureSelectionConfig.listener.onResult(Arrays.asList(picked(new File(AppServer.DATA, "material/animal_brown.png")),
                picked(new File(AppServer.DATA, "material/animal_green.png")), picked(new File(AppServer.DATA, "material/flower_pink.png"))));
        // Three uploaded pictures and the add tile make four children.
        TestServer.waitFor(() -> release.uploadedUrls.size() == 3 && photos.getChildCount() == 4);
        // animal_brown, at row 0, is deleted before the second pick.
        photos.getChildAt(0).findViewById(R.id.del_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the deletion the add tile is the third child.
        photos.getChildAt(2).findViewById(R.id.add_photo_end).performClick();
        // The user ticks one more beside what the picker shows ticked.
        List<LocalMedia> ticked = new ArrayList<>(PictureSelectionConfig.getInstance().selectionMedias);
        ticked.add(picked(new File(AppServer.DATA, "material/flower_red.png")));
        PictureSelectionConfig.listener.onResult(ticked);
        // The picker result holds the still-ticked pictures plus flower_red, so its size is the
        // expected number of URLs.
        TestServer.waitFor(() -> release.uploadedUrls.size() == ticked.size());
        TestServer.click(release, R.id.release_btn);
        TestServer.waitFor(release::isFinishing);
        List<String> names = new ArrayList<>();
        for (Object url : (List<?>) server.square.feed(null, me).get(0).get("pic")) {
            // The regex strips everything up to the last slash, the digits after it and an
            // underscore; for example ".../123_flower_red.png" becomes "flower_red.png".
            names.add(url.toString().replaceAll(".*/\\d+_", ""));
        }
        // animal_brown must be absent after the second pick, and the size check below rules out
        // duplicates, which a set would hide.
        assertEquals(new HashSet<>(Arrays.asList("animal_green.png", "flower_pink.png", "flower_red.png")), new HashSet<>(names));
        assertEquals(3, names.size());
    }
}
