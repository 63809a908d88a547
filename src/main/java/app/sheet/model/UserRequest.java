/*
 * Carries one user's request as plain public string fields with getters and setters: an id, the
 * requirements text, the user id, a date and an email address. Unlike the other model classes here
 * it does not implement Serializable.
 */
package app.sheet.model;

public class UserRequest {

    public String customisedId;
    public String requirements;
    public String userid;
    public String date;
    public String email;

    public UserRequest(){

    }

    /**
     * Arguments are assigned in the order the fields are declared; nothing is checked, so nulls
     * are kept as given.
     */
    public UserRequest(String customisedId, String requirements, String userid, String date, String email) {
        this.customisedId = customisedId;
        this.requirements = requirements;
        this.userid = userid;
        this.date = date;
        this.email = email;
    }

    public String getCustomisedId() {
        return customisedId;
    }

    public String getDate() {
        return date;
    }

    public String getEmail() {
        return email;
    }

    public String getRequirements() {
        return requirements;
    }

    public String getUserid() {
        return userid;
    }

    public void setCustomisedId(String customisedId) {
        this.customisedId = customisedId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
