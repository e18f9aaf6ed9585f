/*
 * Stand-in for the pelrerio.jdvt toolkit (not available): messages. showMessage writes the status bar of the
 * window, the others are option panes.
 */
package pelrerio.jdvt.gui;

import java.awt.Component;
import java.awt.Container;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Category;

public class JdvMessage {

    private static final Category log = Category.getInstance(JdvMessage.class);

    private static final Map<Integer, String> uzenetek = new HashMap<Integer, String>();
    private static JdvStatusBarPanel uzenetPanel;

    static {
        uzenetek.put(1001, "Nincs a keresési feltételeknek megfelelő adat!");
        uzenetek.put(1075, "Nincs a feltételeknek megfelelő offline BM adat!");
    }

    public static void showMessage(Component c, String uzenet) {
        log.info(uzenet.trim());
        clearMessage();
        Component ablak = c instanceof Container ? c : null;
        if (c != null && !(c instanceof java.awt.Window))
            ablak = SwingUtilities.getWindowAncestor(c);
        uzenetPanel = statusBar(ablak);
        if (uzenetPanel != null)
            uzenetPanel.setUzenet(uzenet.trim());
    }

    public static void clearMessage() {
        if (uzenetPanel != null)
            uzenetPanel.setUzenet(" ");
        uzenetPanel = null;
    }

    public static void errorMsg(Component c, String uzenet) {
        log.info("Hiba: " + uzenet);
        JOptionPane.showMessageDialog(c, uzenet, "Hiba", JOptionPane.ERROR_MESSAGE);
    }

    public static void errorMsg(Component c, int kod) {
        errorMsg(c, kod + ": " + uzenetek.get(kod));
    }

    public static void infoMsg(Component c, String uzenet) {
        log.info("Info: " + uzenet);
        JOptionPane.showMessageDialog(c, uzenet, "Információ", JOptionPane.INFORMATION_MESSAGE);
    }

    public static boolean yesNo(Component c, String kerdes) {
        return JOptionPane.showConfirmDialog(c, kerdes, "Kérdés", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
    }

    private static JdvStatusBarPanel statusBar(Component c) {
        if (c instanceof JdvStatusBarPanel)
            return (JdvStatusBarPanel) c;
        if (c instanceof Container) {
            for (Component gyerek : ((Container) c).getComponents()) {
                JdvStatusBarPanel p = statusBar(gyerek);
                if (p != null)
                    return p;
            }
        }
        return null;
    }
}
