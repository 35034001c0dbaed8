package view;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stand-in for the client's character view: a panel with a status line along its bottom. The
 * server session is not part of this code, so setConnected() records whether the view has one.
 */
public class CharView extends JPanel {

    /**
     * The current view, set by the constructor.
     */
    public static CharView view_2;

    private final JLabel statusLine = new JLabel(" ");
    private boolean connected = false;

    /**
     * Creates the view and makes it the current one.
     */
    public CharView() {
        super(new BorderLayout());
        add(statusLine, BorderLayout.SOUTH);
        view_2 = this;
    }

    /**
     * Shows the text on the status line in its plain colours.
     */
    public void setStatusText(String text) {
        setStatusText(text, null, null);
    }

    /**
     * Shows the text on the status line in the given colours.
     */
    public void setStatusText(String text, Color fg, Color bg) {
        statusLine.setOpaque(bg != null);
        statusLine.setForeground(fg);
        statusLine.setBackground(bg);
        statusLine.setText(text);
    }

    /**
     * Tells whether the view has a server session.
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * Records whether the view has a server session.
     */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }
}
