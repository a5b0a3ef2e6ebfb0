package unnamed;

/**
 * The three parts of a request token, joined in this order after "uid-": the 14-digit timestamp,
 * the 6-character random code, then the 10-character hash.
 */
public class AuthToken {
    public String tokenHead;

    public String tokenBody;

    public String tokenTail;

    public void setTimestamp(String timestamp) {
        this.tokenHead = timestamp;
    }

    public void setRandomCode(String randomCode) {
        this.tokenBody = randomCode;
    }

    public void setToken(String token) {
        this.tokenTail = token;
    }
}
