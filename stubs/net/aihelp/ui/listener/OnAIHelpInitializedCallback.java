/* Stand-in for AIHelp's support chat SDK; see README. */
package net.aihelp.ui.listener;

public interface OnAIHelpInitializedCallback {
    void onAIHelpInitialized();
}
