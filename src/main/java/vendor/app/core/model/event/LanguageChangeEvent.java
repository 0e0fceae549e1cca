package vendor.app.core.model.event;

/**
 * Posted by MyApplication when the system language changes.
 */
public class LanguageChangeEvent {
    private final String language;

    public LanguageChangeEvent(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public String toString() {
        return "LanguageChangeEvent{language=" + language + "}";
    }
}
