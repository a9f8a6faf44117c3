package app.wrapper_share;

/**
 * Marks a type a panel item or share call can be dispatched by; ShareChannelType implements it.
 */
public interface ShareTypeDispatcher {
}
