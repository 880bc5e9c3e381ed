/*
 * Holds one token string, set in the constructor and read through getToken.
 */
package api.chat.model;

public class Token {
    private String token;
    public Token(String token) {
        this.token=token;
    }

    public String getToken() {
        return token;
    }
}
