/* Stand-in for AIHelp's support chat SDK; see README. */
package net.aihelp.config;

public class ConversationConfig {
    public boolean alwaysShowHumanSupportButtonInBotPage;

    public static class Builder {
        private final ConversationConfig config = new ConversationConfig();

        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean show) {
            config.alwaysShowHumanSupportButtonInBotPage = show;
            return this;
        }

        public ConversationConfig build() {
            return config;
        }
    }
}
