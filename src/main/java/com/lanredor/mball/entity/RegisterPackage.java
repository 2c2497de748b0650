/*
 * Holds one subscription package as five Strings with getters and setters, and is marked
 * Serializable so the whole object can be written through Java serialization.
 */
package com.lanredor.mball.entity;

/**
 * A subscription package offer. All fields are Strings.
 */
public class RegisterPackage implements java.io.Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or retyping a field changes it, and instances serialized before the change no
     * longer read back.
     */
    String id;
    String name;
    String money;
    String note;
    String totalDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTotalDate() {
        return totalDate;
    }

    public void setTotalDate(String totalDate) {
        this.totalDate = totalDate;
    }
}
