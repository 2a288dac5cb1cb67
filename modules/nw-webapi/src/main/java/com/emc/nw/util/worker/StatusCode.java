/*
 * A mutable pair of text and numeric code that TaskEntry fills in as the error part of a task
 * status report. The text defaults to empty and the code to null.
 */
package com.emc.nw.util.worker;

public class StatusCode {

    String Text = "";
    Long code;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public Long getCode() {
        return code;
    }

    public void setCode(Long code) {
        this.code = code;
    }
}
