package game;

/**
 * What a button hands its command to: the engine (Game) and the screens that take commands
 * implement it. The first commit has no file for it (its copies call it Class_cy, ActionHandler,
 * MessageHandler, CommandHandler, ButtonListener, ButtonHandler).
 */
public interface ActionHandler {
    void handleCommand(int command, Object data);
}
