/*
 * MainActivity makes one per line of verbs.csv, and index is the zero-based line number, so the
 * first line, "be", gets 0.
 */
package EncapsulatedClasses;

/**
 * One verb of the list: its base form and its line's position in the verb file.
 */
public class Class_WordList_Data {
    String word;
    int index;

    public Class_WordList_Data(String word, int index) {
        this.word = word;
        this.index = index;
    }

    public String getWord() {
        return word;
    }

    public int getIndex() {
        return index;
    }
}
