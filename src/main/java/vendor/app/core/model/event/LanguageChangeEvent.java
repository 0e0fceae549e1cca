package vendor.app.core.model.event;

/**
 * Posted on EventBus when the system language changes; carries the new language code.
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
