/* Stand-in for the pelrerio.jdvt toolkit (not available): a panel. */
package pelrerio.jdvt.gui;

import javax.swing.JPanel;

public class JdvPanel extends JPanel {

    /** Átlátszó: az alá került komponensek (pl. TAJ226 Vissza gombja) látszanak. */
    public JdvPanel() {
        setOpaque(false);
    }
}
