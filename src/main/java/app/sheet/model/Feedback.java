/*
 * Plain holder for one feedback entry. Every field is public and starts null, and each setter only
 * assigns its own field, so anything never set stays null.
 */
package app.sheet.model;

/**
 * One feedback submission, stored under its own feedbackId.
 */
public class Feedback {

    public String feedbackId;
    public String feedback;
    public String userid;
    public String email;
    /**
     * Epoch milliseconds as a decimal string.
     */
    public String date;

    public Feedback(){
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
