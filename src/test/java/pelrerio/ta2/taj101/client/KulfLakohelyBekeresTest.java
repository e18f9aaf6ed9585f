/*
 * Tests entering previous foreign residences through the KulfLakohelyBekeres dialog opened from
 * TAJ101_11. Before clicking, each test registers a handler for the dialog class in kezelok. The
 * watcher runs that handler on the event thread, where it fills rows and presses the dialog's
 * buttons. The test's own klikk call returns only after the handler has closed the dialog, which
 * the assertions that follow rely on.
 */
package pelrerio.ta2.taj101.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import pelrerio.jdvt.gui.JdvDatePanel;
import pelrerio.jdvt.gui.JdvTextField;
import pelrerio.ta2.TA2;
import pelrerio.ta2.TesztAlap;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class KulfLakohelyBekeresTest extends TesztAlap {

    private static TAJ101_11 menubol() {
        TA2 menu = new TA2();
        klikk(menu, "TAJ101_11 - Előző külföldi lakóhelyek");
        return ablak(TAJ101_11.class);
    }

    /**
     * Field names are built from the row index. Example: n = 3 gives kulfLakohely3TextField,
     * kezdete3DatePanel and vege3DatePanel.
     */
    private static void sor(Window d, int n, String nev, String kezdete, String vege) {
        ((JdvTextField) mezo(d, "kulfLakohely" + n + "TextField")).setText(nev);
        ((JdvDatePanel) mezo(d, "kezdete" + n + "DatePanel")).setDatum(kezdete);
        ((JdvDatePanel) mezo(d, "vege" + n + "DatePanel")).setDatum(vege);
    }

    @Test
    void ketLakohelyATaj101_11ListajabaKerulEsUjranyitvaLatszik() {
        TAJ101_11 f = menubol();
        kezelok.put(KulfLakohelyBekeres.class, d -> {
            sor(d, 1, "Wien", "2010.01.01", "2012.12.31");
            // Row 3 is filled while row 2 is left empty. The list still ends up with two entries
            // in order, and the names are uppercased.
            sor(d, 3, "berlin", "2013.01.01", "2015.06.30");
            klikk(d, "Rögzít");
        });
        klikk(f, "Előző külföldi lakóhelyek megadása");
        assertEquals(2, f.getKulfLakohelyLista().size());
        assertEquals("BERLIN", f.getKulfLakohelyLista().get(1).getKulfLakohelyMegnevezes());
        assertEquals("2015.06.30", f.getKulfLakohelyLista().get(1).getVege().toString());
        JTable t = keres(f, JTable.class);
        assertEquals(2, t.getRowCount());
        assertEquals("WIEN", t.getValueAt(0, 0));
        assertTrue(uzenetek.isEmpty(), uzenetek.toString());

        // When the dialog opens again, the handler records what each of the three rows shows.
        List<String> latott = new ArrayList<String>();
        kezelok.put(KulfLakohelyBekeres.class, d -> {
            for (int n = 1; n <= 3; n++)
                latott.add(((JdvTextField) mezo(d, "kulfLakohely" + n + "TextField")).getText() + " "
                        + ((JdvDatePanel) mezo(d, "kezdete" + n + "DatePanel")).getDateStr());
            klikk(d, "Vissza");
        });
        klikk(f, "Előző külföldi lakóhelyek megadása");
        // The saved rows come back packed into rows 1 and 2. The empty third row reads " ": an
        // empty name and an empty date joined by the space.
        assertEquals(List.of("WIEN 2010.01.01", "BERLIN 2013.01.01", " "), latott);
        assertEquals(2, f.getKulfLakohelyLista().size());
    }

    @Test
    void hianyzoDatumuSortNemAdAt() {
        TAJ101_11 f = menubol();
        kezelok.put(KulfLakohelyBekeres.class, d -> {
            sor(d, 1, "PRAHA", "2010.01.01", "2011.01.01");
            sor(d, 2, "ROMA", "2012.01.01", "");
            klikk(d, "Rögzít");
            // Vissza is pressed too, so the dialog closes after the rejected Rögzít.
            klikk(d, "Vissza");
        });
        klikk(f, "Előző külföldi lakóhelyek megadása");
        // The message names row 2, which has no end date, and nothing reaches the list.
        assertEquals(List.of("Az 2. cím adatok nem megfelelően vannak kitöltve"), uzenetek);
        assertTrue(f.getKulfLakohelyLista().isEmpty());
    }
}
