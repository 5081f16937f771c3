/*
 * Holds one word string set at construction and exposed read-only.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class SearchWord {

    private String  word;

    public SearchWord(String word) {
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
