/*
 * Resolves the button titles of chat bot commands through LocalizedStrings, and accepts command
 * actions without acting on them. For example, the command help looks up chat_bot_command_help.
 * Both methods are static, and the private constructor blocks instances.
 */
package app.support;

public final class ActionUrlHandler {

    private ActionUrlHandler() {
    }

    /**
     * The button title of a chat bot command is its translation under "chat_bot_command_" plus
     * the command, or that key when no translation exists.
     */
    public static String getActionTitle(String command) {
        return LocalizedStrings.translate("chat_bot_command_" + command);
    }

    /**
     * Commands carry no action the app performs; the caller shows its error dialog afterwards.
     */
    public static void handleAction(String type, String payload) {
    }
}
