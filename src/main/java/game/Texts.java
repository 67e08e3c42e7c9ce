package game;

/**
 * Id 108: the table of the texts the game shows (labels, prompts, notices). The first commit has
 * no file for it and hides its strings as it hides every literal, through StringDecoder; load
 * fills the table for the language it is given.
 */
public final class Texts {
    public static String acceptLabel;
    public static String cancelLabel;
    public static String closeLabel;
    public static String confirmNumberText;
    public static String emptyInputText;
    public static String helpMessage;
    public static String hintMessage;
    public static String infoMessage;
    public static String inputPrompt;
    public static String invalidAmountText;
    public static String invalidNumberText;
    public static String menuLabel;
    public static String menuPrompt;
    public static String notNumberText;
    public static String okLabel;
    public static String outOfRangeText;
    public static String reminderMessage;
    public static String sendLabel;
    public static String tipMessage;
    public static String tooShortText;
    public static String valueTooSmallText;
    public static String waitText;
    public static String warningMessage;

    static {
        Static.regClass(108);
        cinitclone();
    }

    public static void cinitclone() {
        load(0);
    }

    public static void load(int language) {
        acceptLabel = StringDecoder.decode("");
        cancelLabel = StringDecoder.decode("");
        closeLabel = StringDecoder.decode("");
        confirmNumberText = StringDecoder.decode("");
        emptyInputText = StringDecoder.decode("");
        helpMessage = StringDecoder.decode("");
        hintMessage = StringDecoder.decode("");
        infoMessage = StringDecoder.decode("");
        inputPrompt = StringDecoder.decode("");
        invalidAmountText = StringDecoder.decode("");
        invalidNumberText = StringDecoder.decode("");
        menuLabel = StringDecoder.decode("");
        menuPrompt = StringDecoder.decode("");
        notNumberText = StringDecoder.decode("");
        okLabel = StringDecoder.decode("");
        outOfRangeText = StringDecoder.decode("");
        reminderMessage = StringDecoder.decode("");
        sendLabel = StringDecoder.decode("");
        tipMessage = StringDecoder.decode("");
        tooShortText = StringDecoder.decode("");
        valueTooSmallText = StringDecoder.decode("");
        waitText = StringDecoder.decode("");
        warningMessage = StringDecoder.decode("");
    }

    public static void clears() {
        acceptLabel = null;
        cancelLabel = null;
        closeLabel = null;
        confirmNumberText = null;
        emptyInputText = null;
        helpMessage = null;
        hintMessage = null;
        infoMessage = null;
        inputPrompt = null;
        invalidAmountText = null;
        invalidNumberText = null;
        menuLabel = null;
        menuPrompt = null;
        notNumberText = null;
        okLabel = null;
        outOfRangeText = null;
        reminderMessage = null;
        sendLabel = null;
        tipMessage = null;
        tooShortText = null;
        valueTooSmallText = null;
        waitText = null;
        warningMessage = null;
    }
}
