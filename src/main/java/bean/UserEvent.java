package bean;

/**
 * EventBus event that LoginActivity subscribes to.
 */
public class UserEvent {
}
