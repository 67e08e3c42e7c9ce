package game;

/**
 * What the input bar (InputBar) hands its text to: onSubmit with the typed text and the bar's
 * label when the send command comes, onCancel when the text is deleted down to nothing. The first
 * commit has no file for it.
 */
public interface InputListener {
    void onSubmit(String text, String label);

    void onCancel();
}
