/*
 * Drives the wrong-question book screens against the test server, with one login per test. Some
 * setup goes straight over HTTP through call and send, posting JSON that carries the user's mid
 * and token, so categories and collected questions already exist when the screens open. The tests
 * open the book by ARouter and lay out each RecyclerView by hand to reach row views. They then
 * check both the visible rows and the server's wrongBook state after adding and deleting
 * categories, opening and deleting questions, and collecting, printing and removing a question
 * found by photo search.
 */
package com.soltenia.myx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soltenia.myx.Accounts;
import com.soltenia.myx.R;
import com.soltenia.myx.Routes;
import com.soltenia.myx.TestServer;
import com.soltenia.myx.camare.SearchPhoteActivity;
import com.soltenia.myx.server.AppServer;
import com.soltenia.myx.server.Users;

import java.io.File;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WrongQuestionActivityTest {
    /**
     * The server, the logged-in user and the application are set in setUp and shared by the
     * helpers.
     */
    private AppServer server;
    private Users.User user;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        // Every test starts logged in; user supplies the id and token that the direct calls send.
        user = Accounts.logIn();
        app = RuntimeEnvironment.getApplication();
    }

    /** Calls the server as another client would, as this user. */
    private JsonObject call(String path, String fields) throws Exception {
        // fields is pasted after the token member inside the braces, so it must be empty or start
        // with a comma; for example, ",\"name\":\"x\"" gives {"mid":"…","token":"…","name":"x"}.
        String json = "{\"mid\":\"" + user.id + "\",\"token\":\"" + user.token + "\"" + fields + "}";
        return send(new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build());
    }

    private static JsonObject send(Request request) throws Exception {
        // try-with-resources closes the response; the body is parsed as a JSON object, so a body
        // that is not an object fails the parse.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** A question uploaded by photo and collected in a new category; gives its id. */
    private String questionInBook(String category) throws Exception {
        // Creates the category and then takes the first entry of term_list as its id.
        call("api/home/term_post", ",\"name\":\"" + category + "\"");
        String term = call("api/home/term_list", "").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // Uploads a three-byte image as the multipart field "image" without mid or token; the
        // reply's data field is the new question id.
        String id = send(new Request.Builder().url(server.baseUrl() + "api/home/upload").post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM).addFormDataPart("image", "q.jpg", RequestBody.create(null, new byte[]{1, 2, 3}))
                .build()).build()).get("data").getAsString();
        // Collects the uploaded question into the category, so the book lists it with a count of
        // one.
        call("api/home/collection", ",\"id\":\"" + id + "\",\"term_id\":\"" + term + "\"");
        return id;
    }

    private <T extends Activity> T start(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private WrongQuestionActivity openBook() {
        ARouter.getInstance().build("/activity/WrongQuestionActivity").navigation();
        // Navigation without an activity records its start on the application, so the intent is
        // read from there.
        return start(shadowOf(app).getNextStartedActivity(), WrongQuestionActivity.class);
    }

    private static View row(RecyclerView list, int position, int id) {
        // Measures and lays the list out at 480 by 2000 so that view holders exist; without a
        // layout, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void tap(View view) {
        view.performClick();
        // Idles the main looper so that work posted by the click runs before the test reads the
        // result.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void categoryIsAddedWithAnIconAndDeleted() throws Exception {
        WrongQuestionActivity book = openBook();
        RecyclerView list = book.findViewById(R.id.wrong_recycler);
        // The book ends with an add row: with no categories it sits at position 0, and with one it
        // moves to position 1, as the next test uses.
        tap(row(list, 0, R.id.wrong_item_addLayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView icons = dialog.findViewById(R.id.wrong_dialog_recycler);
        // Icons arrive from the server; waiting for more than one makes sure that position 1
        // exists.
        TestServer.waitFor(() -> icons.getAdapter().getItemCount() > 1);
        tap(row(icons, 1, R.id.item_wrong_dialog_img));
        ((EditText) dialog.findViewById(R.id.wrong_dialog_name)).setText("数学");
        tap(dialog.findViewById(R.id.wrong_dialog_ok));
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("数学", ((TextView) row(list, 0, R.id.wrong_item_title)).getText().toString());
        // A new category shows a count of zero questions.
        assertEquals("共0题", ((TextView) row(list, 0, R.id.wrong_item_number)).getText().toString());
        // The icon stored for the category must equal the img of the second term_lcon entry, which
        // matches tapping icon row 1.
        String icon = call("api/home/term_lcon", "").getAsJsonArray("data").get(1).getAsJsonObject().get("img").getAsString();
        assertEquals(icon, server.wrongBook.terms(user.id).get("数学"));

        // Tapping the right title text first makes the row tap select the row instead of opening
        // it; delete then leaves only the add row.
        TestServer.click(book, R.id.titlebar_right_tv);
        tap(row(list, 0, R.id.item_wrong_question_layout));
        TestServer.click(book, R.id.wrong_delete);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.wrongBook.terms(user.id).isEmpty());
    }

    @Test
    public void emptyOrTakenCategoryNameIsRefused() throws Exception {
        call("api/home/term_post", ",\"name\":\"英语\"");
        WrongQuestionActivity book = openBook();
        RecyclerView list = book.findViewById(R.id.wrong_recycler);
        // One seeded category plus the add row gives two items.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(row(list, 1, R.id.wrong_item_addLayout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty name is refused at once with a toast, without a server reply.
        tap(dialog.findViewById(R.id.wrong_dialog_ok));
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.wrong_dialog_name)).setText("英语");
        tap(dialog.findViewById(R.id.wrong_dialog_ok));
        // The duplicate check needs the server, so the toast is polled; the dialog stays open for
        // another name.
        TestServer.waitFor(() -> "该分类已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("该分类已存在", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void categoryListsItsQuestionsOpensOneAndDeletesChecked() throws Exception {
        String id = questionInBook("物理");
        WrongQuestionActivity book = openBook();
        RecyclerView terms = book.findViewById(R.id.wrong_recycler);
        TestServer.waitFor(() -> terms.getAdapter().getItemCount() == 2);
        // The count reflects the question collected by questionInBook.
        assertEquals("共1题", ((TextView) row(terms, 0, R.id.wrong_item_number)).getText().toString());
        tap(row(terms, 0, R.id.item_wrong_question_layout));
        WrongListActivity questions = start(shadowOf(app).getNextStartedActivity(), WrongListActivity.class);
        assertEquals("物理", ((TextView) questions.findViewById(R.id.titlebar_tv)).getText().toString());
        RecyclerView list = questions.findViewById(R.id.wrong_list_recycler);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The row text is a fixed prefix followed by the question id.
        assertEquals("题目" + id, ((TextView) row(list, 0, R.id.item_wrong_list_content)).getText().toString());

        // Outside selection mode, a row tap opens SearchPhoteActivity with the question id as its
        // "id" extra.
        tap(row(list, 0, R.id.item_wrong_list_layout));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchPhoteActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("id"));

        // Delete with nothing checked is refused with a toast.
        TestServer.click(questions, R.id.wrong_list_delete);
        assertEquals("请选择要删除的题目", ShadowToast.getTextOfLatestToast());
        TestServer.click(questions, R.id.titlebar_right_tv);
        tap(row(list, 0, R.id.item_wrong_list_layout));
        TestServer.click(questions, R.id.wrong_list_delete);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // After the delete, the server no longer files the question under any category.
        assertNull(server.wrongBook.termOf(id));
    }

    @Test
    public void photoSearchShowsTheQuestionPrintsItAndKeepsItInTheBook() throws Exception {
        // A single category means the type list on the search screen has exactly one entry.
        call("api/home/term_post", ",\"name\":\"化学\"");
        File printer = Routes.connectPrinter();
        SearchPhoteActivity search = start(new Intent(app, SearchPhoteActivity.class), SearchPhoteActivity.class);
        // The search screen starts the camera for a result on creation; the test writes three
        // bytes to the camera intent's EXTRA_OUTPUT uri and then delivers RESULT_OK.
        Intent camera = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{9, 8, 7});
        }
        shadowOf(search).receiveResult(camera, Activity.RESULT_OK, null);
        TextView name = search.findViewById(R.id.search_photo_name);
        TestServer.waitFor(() -> name.getText().length() > 0);
        // The id is the first space-separated word of the name with its first two characters
        // dropped; for example, "AB12 x" gives "12".
        String id = name.getText().toString().split(" ")[0].substring(2);

        // Collecting before a type is chosen is refused with a toast.
        TestServer.click(search, R.id.search_photo_collect);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());
        TestServer.waitFor(() -> ((RecyclerView) search.findViewById(R.id.search_photo_types)).getAdapter().getItemCount() == 1);
        tap(row(search.findViewById(R.id.search_photo_types), 0, R.id.item_collection_text));
        TestServer.click(search, R.id.search_photo_collect);
        TestServer.waitFor(() -> "化学".equals(server.wrongBook.termOf(id)));
        assertEquals("化学", server.wrongBook.termOf(id));

        // A print is counted both on the server and as one file in the printer output.
        TestServer.click(search, R.id.search_photo_print);
        TestServer.waitFor(() -> server.wrongBook.prints(id) == 1);
        assertEquals(1, printer.listFiles().length);

        TextView collect = search.findViewById(R.id.search_photo_collect);
        // The collect button's label changes once the question is collected; tapping it again
        // removes the question from the book.
        TestServer.waitFor(() -> collect.getText().toString().equals("移出错题本"));
        TestServer.click(search, R.id.search_photo_collect);
        TestServer.waitFor(() -> collect.getText().toString().equals("加入错题本"));
        assertNull(server.wrongBook.termOf(id));
    }
}
