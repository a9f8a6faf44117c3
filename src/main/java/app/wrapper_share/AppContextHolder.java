package app.wrapper_share;

import android.content.Context;

/**
 * Keeps the application context for the share code that has no context of its own.
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private volatile Context context;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context of the given context.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    /**
     * The application context, or null before init.
     */
    public Context getContext() {
        return context;
    }
}
