package com.textrecognition;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the online translation service that the image translation sends recognised English
 * text to, which can't be had here. It translates word by word from a small word list into
 * Chinese; any other word, and everything between words, stays as it is.
 */
public final class Translator {
    private static final String[] WORDS = {
            "hello", "你好", "world", "世界", "good", "好", "morning", "早上", "book", "书",
            "question", "问题", "answer", "答案", "print", "打印", "printer", "打印机", "text", "文字",
            "photo", "照片", "picture", "图片", "word", "单词", "english", "英语", "chinese", "中文",
            "i", "我", "you", "你", "we", "我们", "love", "爱", "study", "学习", "school", "学校",
            "teacher", "老师", "student", "学生", "apple", "苹果", "cat", "猫", "dog", "狗",
            "is", "是", "are", "是", "a", "一个", "and", "和", "this", "这", "that", "那",
    };
    private static final Map<String, String> DICTIONARY = new HashMap<>();
    private static final Pattern WORD = Pattern.compile("[A-Za-z]+");

    static {
        for (int i = 0; i < WORDS.length; i += 2) {
            DICTIONARY.put(WORDS[i], WORDS[i + 1]);
        }
    }

    private Translator() {
    }

    public static String translate(String text) {
        Matcher matcher = WORD.matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String chinese = DICTIONARY.get(matcher.group().toLowerCase(Locale.ROOT));
            matcher.appendReplacement(out, Matcher.quoteReplacement(chinese == null ? matcher.group() : chinese));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
