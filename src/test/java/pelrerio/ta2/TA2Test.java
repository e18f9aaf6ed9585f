/*
 * Opens the main menu and, for each listed screen code, presses the button whose label starts with
 * that code and " - ". It then checks that a window of the matching class is showing and that its
 * parent frame is the menu. The opened screens stay open until the next screen is opened, and the
 * shared disposal runs after the test.
 */
package pelrerio.ta2;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import pelrerio.ta2.igazolvany.client.TAJ202_A;
import pelrerio.ta2.igazolvany.client.TAJ202_NY;
import pelrerio.ta2.monitorozas.client.KKSZB03_7;
import pelrerio.ta2.taj101.client.TAJ101_11;
import pelrerio.ta2.tajszam.client.TAJ220;
import pelrerio.ta2.tajszam.client.TAJ221;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TA2Test extends TesztAlap {

    /** A menü minden gombja megnyitja a képernyőjét, a menü a szülője. */
    @Test
    void aMenuMegnyitjaAKepernyoket() throws Exception {
        TA2 menu = new TA2();
        menu.setVisible(true);
        Object[][] menupontok = { { "TAJ202_A", TAJ202_A.class }, { "TAJ202_NY", TAJ202_NY.class },
                { "TAJ220", TAJ220.class }, { "TAJ221", TAJ221.class }, { "KKSZB03_7", KKSZB03_7.class },
                { "TAJ101_11", TAJ101_11.class } };
        for (Object[] mp : menupontok) {
            String felirat = null;
            // Buttons are matched by prefix, so only the code part of the label must be known; if
            // none matches, felirat stays null and the klikk call below throws.
            for (javax.swing.JButton b : osszes(menu, javax.swing.JButton.class)) {
                if (b.getText().startsWith(mp[0] + " - "))
                    felirat = b.getText();
            }
            klikk(menu, felirat);
            @SuppressWarnings("unchecked")
            Window w = ablak((Class<Window>) mp[1]);
            assertNotNull(w, (String) mp[0]);
            assertTrue(w.isShowing());
            assertTrue(((pelrerio.jdvt.gui.JdvFrame) w).getParentFrame() == menu);
        }
        // A KKSZB03_7 a menüből minden offline sort kér: üres táblánál az 1075-ös üzenet.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(uzenetek.stream().anyMatch(u -> u.startsWith("1075")), uzenetek.toString());
    }
}
