package at.lanmelor.bipaapp.application;

/**
 * The application class the manifest names. It keeps the running instance for every screen.
 */
public final class BipaApplication_ extends BipaApplication {
    private static BipaApplication INSTANCE_;

    public static BipaApplication getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }
}
