/*
 * Loads the word list once into a static cache and reports which listed words appear in a text by
 * plain substring search.
 */
package com.tool.util;

import com.norbero.wmq.application.FApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 敏感词检查。词表为 assets/sensitive_words.txt，每行一个词，首次使用时读入。
 */
public class SensitiveWordFilter {

    private static final String WORDS_FILE = "sensitive_words.txt";
    private static List<String> words;

    private SensitiveWordFilter() {
    }

    /**
     * synchronized so concurrent first callers load the file only once; the result, even an empty
     * list after a read failure, is cached and the asset is not read again.
     */
    private static synchronized List<String> words() {
        if (words == null) {
            List<String> list = new ArrayList<>();
            try {
                String text = new String(StringUtil.readStream(FApplication.getInstance().getAssets().open(WORDS_FILE)), "UTF-8");
                // Splits on both "\n" and "\r\n"; blank lines are skipped and each word is
                // trimmed.
                for (String line : text.split("\\r?\\n")) {
                    if (!line.trim().isEmpty()) {
                        list.add(line.trim());
                    }
                }
            } catch (IOException e) {
                // 没有词表时不拦截
            }
            words = list;
        }
        return words;
    }

    /**
     * The listed words that occur in the text, in list order, each once.
     */
    public static List<String> findSensitiveWords(String text) {
        List<String> found = new ArrayList<>();
        if (text == null) {
            return found;
        }
        for (String word : words()) {
            // Matching is case-sensitive and ignores word boundaries, so any embedded occurrence
            // counts.
            if (text.contains(word)) {
                found.add(word);
            }
        }
        return found;
    }
}
