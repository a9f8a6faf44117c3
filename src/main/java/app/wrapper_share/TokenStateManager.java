package app.wrapper_share;

/**
 * Holds whether a token dialog is showing (or a token is being handled), so no new scan starts
 * meanwhile.
 */
public class TokenStateManager {

    private static final TokenStateManager INSTANCE = new TokenStateManager();

    /**
     * volatile so a write on one thread is seen by reads on any other.
     */
    private volatile boolean tokenShowing;

    private TokenStateManager() {
    }

    /**
     * Created eagerly, so one instance holds the state for the whole process.
     */
    public static TokenStateManager getInstance() {
        return INSTANCE;
    }

    public void setTokenShowing(boolean showing) {
        tokenShowing = showing;
    }

    public boolean isTokenShowing() {
        return tokenShowing;
    }
}
