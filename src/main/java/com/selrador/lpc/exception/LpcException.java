package com.selrador.lpc.exception;

/**
 * Checked exception carrying a flag that says whether its message is meant for the user. The flag
 * can still be changed after construction.
 */
public class LpcException extends Exception {
    
    private boolean showUserMessage = false;

    /**
     * Constructs a new exception with the specified detail message. 
     * @param message the detail message.
     * @param showUserMessage if this message should be surfaced to the user.
     */
    public LpcException(String message, boolean showUserMessage) {
        super(message);
        this.showUserMessage = showUserMessage;
    }

    public final boolean isShowUserMessage() {
        return showUserMessage;
    }

    public final void setShowUserMessage(boolean showUserMessage) {
        this.showUserMessage = showUserMessage;
    }
}
