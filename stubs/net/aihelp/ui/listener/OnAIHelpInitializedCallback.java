/* Stand-in for AIHelp's support chat SDK, not served in the form used here; see README. */
package net.aihelp.ui.listener;

public interface OnAIHelpInitializedCallback {
    void onAIHelpInitialized();
}
