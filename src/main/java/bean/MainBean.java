package bean;

/**
 * EventBus event posted when the home page asks for the main page.
 */
public class MainBean {
    private String message;

    public MainBean(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
