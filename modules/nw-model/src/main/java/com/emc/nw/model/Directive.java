/*
 * Holds a named directive as four strings: its text, a comment, a name and rdz. Each has a plain
 * getter and setter and stays null until set.
 */
package com.emc.nw.model;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class Directive {
    private String comment;
    /**
     * The directive text is stored as given, with no parsing or validation here.
     */
    private String directive;

    private String name;
    private String rdz;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDirective() {
        return directive;
    }

    public void setDirective(String directive) {
        this.directive = directive;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRdz() {
        return rdz;
    }

    public void setRdz(String rdz) {
        this.rdz = rdz;
    }

}
