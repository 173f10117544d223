/*
 * ViewResult builds four of these per verb: three tense rows, then a kind row whose value already
 * ends in " Verb".
 */
package EncapsulatedClasses;

/**
 * One form of a verb and its tense; an empty type marks the row that tells the verb's kind.
 */
public class Class_Result {
    String value;
    String type;

    public Class_Result(String value, String type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
