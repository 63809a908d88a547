/*
 * Plain holder for a user's profile, with every field a public string. The empty constructor
 * leaves them all null. The full constructor takes them in field order, ending with date and
 * sheetCount; for example, a user with three sheets passes "3".
 */
package app.sheet.model;

/**
 * A signed-in user's profile, stored under the user's id. sheetCount is rewritten by MainActivity
 * as the number of the user's sheets, as a string.
 */
public class UserProfile {

    public String userid;
    public String email;
    public String firstName;
    public String lastName;
    public String photoUrl;
    /**
     * Creation time, epoch milliseconds as a decimal string.
     */
    public String date;
    public String sheetCount;

    public UserProfile(){
    }

    public UserProfile(String userid, String email, String firstName, String lastName, String photoUrl, String date, String sheetCount) {
        this.userid = userid;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.photoUrl = photoUrl;
        this.date = date;
        this.sheetCount = sheetCount;
    }
}
