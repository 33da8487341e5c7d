package com.soltenia.myx.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The wrong-question book and the photo search: each user's categories (with an icon from a set
 * made at start from data/term_icons.txt), the questions uploaded by photo (kept with their
 * image), and which category each question is collected in.
 */
public class WrongBook {
    private final List<Map<String, String>> icons = new ArrayList<>();
    private final Map<String, Term> terms = new LinkedHashMap<>();
    private final Map<String, Question> questions = new LinkedHashMap<>();
    private int lastId;

    static class Term {
        String id;
        String uid;
        String name;
        String term_img;
    }

    static class Question {
        String id;
        String name;
        String image;
        String add_time;
        /** The category it is collected in, or null. */
        String term_id;
        int prints;
    }

    WrongBook(AppServer server) throws IOException {
        for (String line : Files.readAllLines(new File(AppServer.DATA, "term_icons.txt").toPath())) {
            if (line.matches("#[0-9A-Fa-f]{6}")) {
                Map<String, String> icon = new LinkedHashMap<>();
                icon.put("img", server.store("icon.png", square(Color.decode(line))));
                icons.add(icon);
            }
        }
        server.on("api/home/term_lcon", request -> icons);
        server.on("api/home/term_list", request -> {
            String uid = server.users.auth(request).id;
            List<Map<String, String>> list = new ArrayList<>();
            synchronized (this) {
                for (Term term : terms.values()) {
                    if (term.uid.equals(uid)) {
                        Map<String, String> row = new LinkedHashMap<>();
                        row.put("id", term.id);
                        row.put("name", term.name);
                        row.put("term_img", term.term_img);
                        row.put("count", String.valueOf(inTerm(term.id).size()));
                        list.add(row);
                    }
                }
            }
            return list;
        });
        server.on("api/home/term_post", request -> {
            String uid = server.users.auth(request).id;
            String name = request.str("name").trim();
            if (name.isEmpty()) {
                throw new AppServer.ApiError("请输入分类名称");
            }
            synchronized (this) {
                for (Term term : terms.values()) {
                    if (term.uid.equals(uid) && term.name.equals(name)) {
                        throw new AppServer.ApiError("该分类已存在");
                    }
                }
                Term term = new Term();
                term.id = String.valueOf(++lastId);
                term.uid = uid;
                term.name = name;
                term.term_img = request.str("term_img");
                terms.put(term.id, term);
            }
            return null;
        });
        server.on("api/home/term_delete", request -> {
            String uid = server.users.auth(request).id;
            synchronized (this) {
                for (String id : ids(request)) {
                    term(uid, id);
                }
                for (String id : ids(request)) {
                    for (Question question : inTerm(id)) {
                        question.term_id = null;
                    }
                    terms.remove(id);
                }
            }
            return null;
        });
        server.on("api/home/term_detail", request -> {
            String uid = server.users.auth(request).id;
            synchronized (this) {
                return inTerm(term(uid, request.str("id")).id);
            }
        });
        server.on("api/home/batch_un_collection", request -> {
            String uid = server.users.auth(request).id;
            synchronized (this) {
                for (String id : ids(request)) {
                    mine(uid, id).term_id = null;
                }
            }
            return null;
        });
        server.on("api/home/upload", request -> {
            if (request.files.isEmpty()) {
                throw new AppServer.ApiError("请上传图片");
            }
            String key = request.files.keySet().iterator().next();
            String url;
            try {
                url = server.store(request.fileNames.get(key), request.files.get(key));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            synchronized (this) {
                Question question = new Question();
                question.id = String.valueOf(++lastId);
                question.name = "题目" + question.id;
                question.image = url;
                question.add_time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                questions.put(question.id, question);
                return question.id;
            }
        });
        server.on("api/home/q_detail", request -> {
            server.users.auth(request);
            synchronized (this) {
                Question question = question(request.str("id"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", question.id);
                data.put("name", question.name);
                data.put("image", question.image);
                data.put("add_time", question.add_time);
                data.put("term_id", question.term_id == null ? "" : question.term_id);
                data.put("collection", question.term_id != null);
                return data;
            }
        });
        server.on("api/home/questions_post", request -> {
            server.users.auth(request);
            synchronized (this) {
                question(request.str("id")).prints++;
            }
            return null;
        });
        server.on("api/home/collection", request -> {
            String uid = server.users.auth(request).id;
            synchronized (this) {
                Term term = term(uid, request.str("term_id"));
                question(request.str("id")).term_id = term.id;
            }
            return null;
        });
        server.on("api/home/un_collection", request -> {
            String uid = server.users.auth(request).id;
            synchronized (this) {
                mine(uid, request.str("id")).term_id = null;
            }
            return null;
        });
    }

    /** A user's categories by name, each with its icon. */
    public synchronized Map<String, String> terms(String uid) {
        Map<String, String> names = new LinkedHashMap<>();
        for (Term term : terms.values()) {
            if (term.uid.equals(uid)) {
                names.put(term.name, term.term_img);
            }
        }
        return names;
    }

    /** The category that a question is collected in, or null. */
    public synchronized String termOf(String id) {
        Question question = questions.get(id);
        return question == null || question.term_id == null ? null : terms.get(question.term_id).name;
    }

    /** How often a question was printed (the questions_post records). */
    public synchronized int prints(String id) {
        Question question = questions.get(id);
        return question == null ? 0 : question.prints;
    }

    private static String[] ids(AppServer.Request request) {
        return request.str("id").split(",");
    }

    private List<Question> inTerm(String termId) {
        List<Question> list = new ArrayList<>();
        for (Question question : questions.values()) {
            if (termId.equals(question.term_id)) {
                list.add(question);
            }
        }
        return list;
    }

    private Term term(String uid, String id) throws AppServer.ApiError {
        Term term = terms.get(id);
        if (term == null || !term.uid.equals(uid)) {
            throw new AppServer.ApiError("分类不存在");
        }
        return term;
    }

    private Question question(String id) throws AppServer.ApiError {
        Question question = questions.get(id);
        if (question == null) {
            throw new AppServer.ApiError("题目不存在");
        }
        return question;
    }

    /** A question collected in one of the user's categories. */
    private Question mine(String uid, String id) throws AppServer.ApiError {
        Question question = question(id);
        if (question.term_id == null || !terms.get(question.term_id).uid.equals(uid)) {
            throw new AppServer.ApiError("该题未收藏");
        }
        return question;
    }

    private static byte[] square(Color color) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
