package game;

/**
 * Id 108: the table of the texts the game shows (labels, prompts, notices, the rows of its
 * lists). The first commit has no file for it and hides its strings as it hides every literal,
 * through StringDecoder; load fills the table for the language it is given.
 */
public final class Texts {
    public static byte language;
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
    public static String notEnoughPiecesText;
    public static String newTabText;
    public static String permanent;
    public static String months;
    public static String weeks;
    public static String days;
    public static String hours;
    public static String minutes;
    public static String backLabel;
    public static String clearDataLabel;
    public static String confirmQuestion;
    public static String continueLabel;
    public static String deleteLabel;
    public static String disableLabel;
    public static String doneLabel;
    public static String emptyHostMessage;
    public static String emptyInputMessage;
    public static String emptyPortMessage;
    public static String enableLabel;
    public static String exitLabel;
    public static String exitQuestion;
    public static String hostLabel;
    public static String hostShortLabel;
    public static String inputTitle;
    public static String invalidNameMessage;
    public static String loadingTitle;
    public static String mismatchMessage;
    public static String nameLabel;
    public static String nameShortLabel;
    public static String nextLabel;
    public static String onlineQuestion;
    public static String portLabel;
    public static String portShortLabel;
    public static String registerStep;
    public static String repeatLabel;
    public static String restartNotice;
    public static String returnLabel;
    public static String sendStep;
    public static String sentMessage;
    public static String shortNameMessage;
    public static String submitLabel;
    public static String toggleOffLabel;
    public static String toggleOnLabel;
    public static String accountLabel;
    public static String confirmLabel;
    public static String playLabel;
    public static String promptTitle;
    public static String resumeLabel;
    public static String selectLabel;
    public static String serverLabel;
    public static String clearLabel;
    public static String menuTitle;
    public static String[] labels;
    public static String[] firstTabTexts;
    public static String[] secondTabTexts;
    public static String[] thirdTabTexts;
    public static String[] fourthTabTexts;
    public static String[] confirmParts;
    public static String[] tips;
    public static String[] menuItems;

    static {
        Static.regClass(108);
        cinitclone();
    }

    public static void cinitclone() {
        load(0);
    }

    public static void load(int language) {
        Texts.language = (byte) language;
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
        notEnoughPiecesText = StringDecoder.decode("");
        newTabText = StringDecoder.decode("");
        permanent = StringDecoder.decode("");
        months = StringDecoder.decode("");
        weeks = StringDecoder.decode("");
        days = StringDecoder.decode("");
        hours = StringDecoder.decode("");
        minutes = StringDecoder.decode("");
        backLabel = StringDecoder.decode("");
        clearDataLabel = StringDecoder.decode("");
        confirmQuestion = StringDecoder.decode("");
        continueLabel = StringDecoder.decode("");
        deleteLabel = StringDecoder.decode("");
        disableLabel = StringDecoder.decode("");
        doneLabel = StringDecoder.decode("");
        emptyHostMessage = StringDecoder.decode("");
        emptyInputMessage = StringDecoder.decode("");
        emptyPortMessage = StringDecoder.decode("");
        enableLabel = StringDecoder.decode("");
        exitLabel = StringDecoder.decode("");
        exitQuestion = StringDecoder.decode("");
        hostLabel = StringDecoder.decode("");
        hostShortLabel = StringDecoder.decode("");
        inputTitle = StringDecoder.decode("");
        invalidNameMessage = StringDecoder.decode("");
        loadingTitle = StringDecoder.decode("");
        mismatchMessage = StringDecoder.decode("");
        nameLabel = StringDecoder.decode("");
        nameShortLabel = StringDecoder.decode("");
        nextLabel = StringDecoder.decode("");
        onlineQuestion = StringDecoder.decode("");
        portLabel = StringDecoder.decode("");
        portShortLabel = StringDecoder.decode("");
        registerStep = StringDecoder.decode("");
        repeatLabel = StringDecoder.decode("");
        restartNotice = StringDecoder.decode("");
        returnLabel = StringDecoder.decode("");
        sendStep = StringDecoder.decode("");
        sentMessage = StringDecoder.decode("");
        shortNameMessage = StringDecoder.decode("");
        submitLabel = StringDecoder.decode("");
        toggleOffLabel = StringDecoder.decode("");
        toggleOnLabel = StringDecoder.decode("");
        accountLabel = StringDecoder.decode("");
        confirmLabel = StringDecoder.decode("");
        playLabel = StringDecoder.decode("");
        promptTitle = StringDecoder.decode("");
        resumeLabel = StringDecoder.decode("");
        selectLabel = StringDecoder.decode("");
        serverLabel = StringDecoder.decode("");
        clearLabel = StringDecoder.decode("");
        menuTitle = StringDecoder.decode("");
        labels = table(7);
        firstTabTexts = table(4);
        secondTabTexts = table(4);
        thirdTabTexts = table(4);
        fourthTabTexts = table(4);
        confirmParts = table(2);
        tips = table(1);
        menuItems = table(2);
    }

    private static String[] table(int size) {
        String[] texts = new String[size];
        for (int i = 0; i < size; i++) {
            texts[i] = StringDecoder.decode("");
        }
        return texts;
    }

    // The text with the value put after it (the hidden pattern leaves no place marked inside).
    public static String format(String pattern, String value) {
        return pattern + value;
    }

    public static void clears() {
        language = 0;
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
        notEnoughPiecesText = null;
        newTabText = null;
        permanent = null;
        months = null;
        weeks = null;
        days = null;
        hours = null;
        minutes = null;
        backLabel = null;
        clearDataLabel = null;
        confirmQuestion = null;
        continueLabel = null;
        deleteLabel = null;
        disableLabel = null;
        doneLabel = null;
        emptyHostMessage = null;
        emptyInputMessage = null;
        emptyPortMessage = null;
        enableLabel = null;
        exitLabel = null;
        exitQuestion = null;
        hostLabel = null;
        hostShortLabel = null;
        inputTitle = null;
        invalidNameMessage = null;
        loadingTitle = null;
        mismatchMessage = null;
        nameLabel = null;
        nameShortLabel = null;
        nextLabel = null;
        onlineQuestion = null;
        portLabel = null;
        portShortLabel = null;
        registerStep = null;
        repeatLabel = null;
        restartNotice = null;
        returnLabel = null;
        sendStep = null;
        sentMessage = null;
        shortNameMessage = null;
        submitLabel = null;
        toggleOffLabel = null;
        toggleOnLabel = null;
        accountLabel = null;
        confirmLabel = null;
        playLabel = null;
        promptTitle = null;
        resumeLabel = null;
        selectLabel = null;
        serverLabel = null;
        clearLabel = null;
        menuTitle = null;
        labels = null;
        firstTabTexts = null;
        secondTabTexts = null;
        thirdTabTexts = null;
        fourthTabTexts = null;
        confirmParts = null;
        tips = null;
        menuItems = null;
    }
}
