package com.lanredor.mball.entity;

/**
 * SMS top-up instructions: the text to show, the SMS syntax and the number to send it to.
 */
public class PaymentPackageGold {
    String content;
    String syntax;
    String receiver_number;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSyntax() {
        return syntax;
    }

    public void setSyntax(String syntax) {
        this.syntax = syntax;
    }

    public String getReceiver_number() {
        return receiver_number;
    }

    public void setReceiver_number(String receiver_number) {
        this.receiver_number = receiver_number;
    }
}
