/*
 * Tests the prescription editor TAJ222, reached from a TAJ221 list with its first row selected,
 * through termination, deletion, resend and error display. A termination starts when a reason is
 * chosen in megszOkaComboBox and Megszüntetés adatai is pressed, which opens TAJ223, TAJ224 or
 * TAJ225. The handler put into kezelok beforehand answers that dialog, and Megszüntetés then
 * stores the accepted choice. Tests check the messages in uzenetek and read the stored columns
 * straight from taj_bsj_eujar_eloirt_tajok. The last test also records which threads repaint while
 * the dialogs are answered by double click.
 */
package pelrerio.ta2.tajszam.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import pelrerio.jdvt.gui.JdvCheckBox;
import pelrerio.jdvt.gui.JdvTable;
import pelrerio.jdvt.gui.JdvTextField;
import pelrerio.jdvt.query.client.JdvQueryTableModel;
import pelrerio.ta2.TesztAlap;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TAJ222Test extends TesztAlap {

    /** Személy egy 2024.01.15-i előírással; az előírás azonosítója a TAJ első 8 jegye. */
    private static String eloiras(String nyolcJegy) throws Exception {
        String taj = taj(nyolcJegy);
        TAJ221Test.szemely(taj, "MEGSZ");
        // The row id equals nyolcJegy, which mezoAz relies on. Reason JGV_MEGSZUNES and state
        // ATADVA are the starting point that every test edits.
        sql("insert into taj_bsj_eujar_eloirt_tajok (id, taj_szam, jarfiz_eloiras_datuma, eloiras_oka, feldolgozas_allapota)"
                + " values (" + nyolcJegy + ", '" + taj + "', date '2024-01-15', 'JGV_MEGSZUNES', 'ATADVA')");
        return taj;
    }

    /**
     * Row 0 is selected first because without a selection the edit button only reports a message,
     * as TAJ221Test shows, and ablak would then find no TAJ222.
     */
    private static TAJ222 szerkeszto(TAJ221 f) {
        ((JdvTable) mezo(f, "jarfizEloirasokTable")).setRowSelectionInterval(0, 0);
        klikk(f, "Járulékfizetés sor szerkesztése");
        return ablak(TAJ222.class);
    }

    /**
     * Selects the entry whose text starts with the code followed by ' - '. With no match the
     * previous selection stays; if several entries match, the last one wins.
     */
    private static void ok(TAJ222 f, String kod) {
        JComboBox c = mezo(f, "megszOkaComboBox");
        for (int i = 0; i < c.getItemCount(); i++) {
            if (((String) c.getItemAt(i)).startsWith(kod + " - "))
                c.setSelectedIndex(i);
        }
    }

    /** A párbeszédablakban a sor választása; ha elutasítja, Vissza. */
    private static void valaszt(Class<? extends Window> osztaly, int sor, boolean mindet) {
        // Puts the answer for dialogs of this class into kezelok; each test calls it before the
        // click that opens the dialog.
        kezelok.put(osztaly, d -> {
            try {
                // With mindet, eloirasDatumUtaniakCheckBox is cleared and startLoad is called to
                // reload the table. In aParbeszedablakokEllenorzesei this is what brings the 2023
                // suspension into TAJ224.
                if (mindet) {
                    ((JdvCheckBox) mezo(d, "eloirasDatumUtaniakCheckBox")).setSelected(false);
                    invoke(d, "startLoad");
                }
                ((JdvTable) mezo(d, "tetelekTable")).setRowSelectionInterval(sor, sor);
                klikk(d, "Választ");
            } finally {
                // If Választ refused the row or an exception was thrown, the dialog is still
                // displayable, so Vissza closes it and the test is not left with it open.
                if (d.isDisplayable())
                    klikk(d, "Vissza");
            }
        });
    }

    /**
     * Calls a public no-argument method by name. Any reflection or invocation failure is rethrown
     * unchecked, so the dialog lambdas can call it without a throws clause.
     */
    private static void invoke(Object o, String metodus) {
        try {
            o.getClass().getMethod(metodus).invoke(o);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads one column of the prescription with the given id; both arguments go into the SQL as
     * written.
     */
    private static Object mezoAz(String oszlop, String id) throws Exception {
        return ertek("select " + oszlop + " from taj_bsj_eujar_eloirt_tajok where id = " + id);
    }

    @Test
    void megszuntetesUjJogviszonnyalTaj223() throws Exception {
        String taj = eloiras("22200001");
        // Two relationships starting after the 2024-01-15 prescription. The stored code 1101 and
        // date 2024.06.01 show that row 0 of TAJ223 is expected to be the one starting 2024-06-01.
        sql("insert into taj_bsj_jogviszonyok values (22200011, '" + taj + "', null, null, '1101', date '2024-06-01', null)",
                "insert into taj_bsj_jogviszonyok values (22200012, '" + taj + "', null, null, '2101', date '2024-07-01', null)");
        TAJ221 lista = TAJ221Test.kepernyo(taj);
        TAJ222 f = szerkeszto(lista);
        ok(f, "UJ_BIZT_JGV");
        valaszt(TAJ223.class, 0, false);
        klikk(f, "Megszüntetés adatai");
        klikk(f, "Megszüntetés");
        assertEquals(List.of("A megszüntetés rögzítése megtörtént."), uzenetek);
        assertEquals("UJ_BIZT_JGV", mezoAz("megszunes_oka", "22200001"));
        assertEquals("1101", mezoAz("uj_jgv_jogcimkod", "22200001"));
        assertEquals("2024.06.01", mezoAz("uj_jgv_kezdet_datum", "22200001").toString());
        assertEquals("ATADANDO", mezoAz("megsz_feldolgozas_allapota", "22200001"));
        // The termination also writes exactly the one log row queried here for this prescription.
        assertEquals("Előírás megszüntetése", ertek("select esemeny from taj_bsj_eujar_naplo where eit_id = 22200001"));

        // After the editor is closed, an empty invokeAndWait lets the pending event-queue work
        // run. The list is then expected to show state ATADANDO and a termination date one day
        // before the new start: 2024-06-01 gives 2024.05.31.
        f.dispose();
        SwingUtilities.invokeAndWait(() -> { });
        JdvQueryTableModel m = mezo(lista, "jarfizEloirasokModel");
        assertEquals("ATADANDO", m.getValueAt(0, "MEGSZ_FELDOLGOZAS_ALLAPOTA"));
        assertEquals("2024.05.31", m.getValueAt(0, "MEGSZUNTETES_DATUM").toString());
    }

    @Test
    void megszuntetesSzuneteltetesVegevelTaj224() throws Exception {
        String taj = eloiras("22200002");
        // A suspension from 2024-03-01 to 2024-09-30; choosing it stores its end, 2024.09.30, as
        // szun_lezaras_datum.
        sql("insert into taj_bsj_jogviszonyok values (22200021, '" + taj + "', null, null, '1101', date '2020-01-01', null)",
                "insert into taj_bsj_szuneteltetesek values (22200021, 22200021, date '2024-03-01', date '2024-09-30')");
        TAJ222 f = szerkeszto(TAJ221Test.kepernyo(taj));
        ok(f, "SZUN_VEGE");
        valaszt(TAJ224.class, 0, false);
        klikk(f, "Megszüntetés adatai");
        klikk(f, "Megszüntetés");
        assertEquals("2024.09.30", mezoAz("szun_lezaras_datum", "22200002").toString());
        assertEquals("SZUN_VEGE", mezoAz("megszunes_oka", "22200002"));
    }

    @Test
    void megszuntetesTajErvenytelenitessselTaj225() throws Exception {
        String taj = eloiras("22200003");
        // Marks the TAJ invalid with M from 2024-10-01; the KULF_BIZT choice then stores that date
        // as taj_ervt_datum.
        sql("update taj_szm_szemelyek set ervenytelen = 'M', ervenyvaltozas_datum = date '2024-10-01' where taj = '" + taj + "'");
        TAJ222 f = szerkeszto(TAJ221Test.kepernyo(taj));
        ok(f, "KULF_BIZT");
        valaszt(TAJ225.class, 0, false);
        klikk(f, "Megszüntetés adatai");
        klikk(f, "Megszüntetés");
        assertEquals("2024.10.01", mezoAz("taj_ervt_datum", "22200003").toString());
        assertEquals("KULF_BIZT", mezoAz("megszunes_oka", "22200003"));
    }

    @Test
    void torlesEsUjraAtadas() throws Exception {
        String taj = eloiras("22200004");
        TAJ222 f = szerkeszto(TAJ221Test.kepernyo(taj));
        // The first press has no reason typed, so it must only report the missing reason.
        klikk(f, "Törlés");
        assertEquals(List.of("Adja meg a törlés okát!"), uzenetek);
        ((JdvTextField) mezo(f, "torlesOkaTextField")).setText("Téves rögzítés");
        // Queues a true answer in valaszok for the second Törlés to consume.
        valaszok.add(true);
        klikk(f, "Törlés");
        assertEquals("Téves rögzítés", mezoAz("torles_oka", "22200004"));
        assertEquals("ATADANDO", mezoAz("torles_feldolgozas_allapota", "22200004"));

        // Cleared so the next assertion sees only the resend message.
        uzenetek.clear();
        klikk(f, "Újra átadás");
        assertEquals(List.of("Az előírásnak nincs hibás, újra átadható lépése!"), uzenetek);
        // With state HIBAS and an error code, resend is allowed: it must set ATADANDO again and
        // clear eloiras_hibak.
        sql("update taj_bsj_eujar_eloirt_tajok set feldolgozas_allapota = 'HIBAS', eloiras_hibak = 'E01' where id = 22200004");
        klikk(f, "Újra átadás");
        assertEquals("ATADANDO", mezoAz("feldolgozas_allapota", "22200004"));
        assertNull(mezoAz("eloiras_hibak", "22200004"));
        // Two log rows follow from the two actions that succeeded, the deletion and the second
        // resend. The refused resend and the setup SQL add none.
        assertEquals(2L, ((Number) ertek("select count(*) from taj_bsj_eujar_naplo where eit_id = 22200004")).longValue());
    }

    @Test
    void aParbeszedablakokEllenorzesei() throws Exception {
        String taj = eloiras("22200005");
        // Setup for one refusal per dialog. It adds a relationship starting on the prescription
        // date itself (2024-01-15, not later), a suspension ending 2023-05-31, before that date,
        // and an archive row for the TAJ.
        sql("insert into taj_bsj_jogviszonyok values (22200051, '" + taj + "', null, null, '1101', date '2024-01-15', null)",
                "insert into taj_bsj_jogviszonyok values (22200052, '" + taj + "', null, null, '1102', date '2019-01-01', null)",
                "insert into taj_bsj_szuneteltetesek values (22200052, 22200052, date '2023-01-01', date '2023-05-31')",
                "insert into taj_szm_szemely_archivok values ('" + taj + "', '1', null, date '2024-11-01', date '2024-11-02')",
                "update taj_szm_szemelyek set modositas_ido = date '2025-01-01' where taj = '" + taj + "'");
        TAJ222 f = szerkeszto(TAJ221Test.kepernyo(taj));
        ok(f, "UJ_BIZT_JGV");
        valaszt(TAJ223.class, 0, false);
        klikk(f, "Megszüntetés adatai");
        ok(f, "SZUN_VEGE");
        valaszt(TAJ224.class, 0, true);
        klikk(f, "Megszüntetés adatai");
        ok(f, "KULF_BIZT");
        valaszt(TAJ225.class, 0, false);
        klikk(f, "Megszüntetés adatai");
        ok(f, "HALALOZAS");
        valaszt(TAJ225.class, 0, true);
        klikk(f, "Megszüntetés adatai");
        // One message per dialog, in order, except TAJ224. That dialog is opened with mindet: it
        // first reports no rows, then, after the reload, refuses the 2023-05-31 suspension end.
        assertEquals(List.of("A választott jogviszony kezdetnek nagyobbnak kell lennie a járulék előírás dátumánál!",
                "Nincs találat",
                "A választott szüneteltetés vége nem lehet kisebb a járulék előírás dátumánál!",
                "Csak M - külföldön biztosított érvénytelen sor választható ki!",
                "Csak érvénytelen sor választható ki!"), uzenetek);
        // No choice was accepted, so Megszüntetés stores nothing and megszunes_oka stays null.
        klikk(f, "Megszüntetés");
        assertNull(mezoAz("megszunes_oka", "22200005"));
    }

    @Test
    void aHibakATaj226banANevukkel() throws Exception {
        String taj = eloiras("22200006");
        // Three error types are defined, but the record names only E01 and M07. X99 must therefore
        // not appear, and each listed code is expected with its name.
        sql("merge into taj_hib_tipus_hibak key (hibakod) values ('E01', 'Hiányzó jogviszony')",
                "merge into taj_hib_tipus_hibak key (hibakod) values ('M07', 'Késői megszüntetés')",
                "merge into taj_hib_tipus_hibak key (hibakod) values ('X99', 'Nem ez')",
                "update taj_bsj_eujar_eloirt_tajok set eloiras_hibak = 'E01', megszuntetes_hibak = 'M07' where id = 22200006");
        TAJ222 f = szerkeszto(TAJ221Test.kepernyo(taj));
        List<String> nevek = new ArrayList<String>();
        // Copies code and name from every row of the dialog's model into nevek, then closes it
        // with Vissza.
        kezelok.put(TAJ226.class, d -> {
            JdvQueryTableModel m = mezo(d, "tetelekTableModel");
            for (int i = 0; i < m.getRowCount(); i++)
                nevek.add(m.getValueAt(i, "HIBAKOD") + " " + m.getValueAt(i, "NEV"));
            klikk(d, "Vissza");
        });
        klikk(f, "Hibák");
        assertEquals(List.of("E01 Hiányzó jogviszony", "M07 Késői megszüntetés"), nevek);
    }

    @Test
    void aValasztasSorNelkulNemFogadhatoEl() throws Exception {
        String taj = eloiras("22200007");
        TAJ222 f = szerkeszto(TAJ221Test.kepernyo(taj));
        // No relationship, suspension or invalidity exists for this TAJ, so each dialog opens
        // empty. Választ with no row selected is refused, and the finally block still closes the
        // dialog.
        for (Class<? extends Window> osztaly : List.of(TAJ223.class, TAJ224.class, TAJ225.class)) {
            kezelok.put(osztaly, d -> {
                try {
                    klikk(d, "Választ");
                } finally {
                    klikk(d, "Vissza");
                }
            });
        }
        for (String kod : List.of("UJ_BIZT_JGV", "SZUN_VEGE", "KULF_BIZT")) {
            ok(f, kod);
            klikk(f, "Megszüntetés adatai");
        }
        // A pair per dialog: 'Nincs találat' for the empty table, then the refusal of Választ.
        assertEquals(List.of("Nincs találat", "Nincs kiválasztott sor!", "Nincs találat", "Nincs kiválasztott sor!",
                "Nincs találat", "Nincs kiválasztott sor!"), uzenetek);
    }

    @Test
    void aDuplaKattintasAzEsemenykezeloSzalonValaszt() throws Exception {
        String taj = eloiras("22200008");
        // Data for all three dialogs, so row 0 exists in each.
        sql("insert into taj_bsj_jogviszonyok values (22200081, '" + taj + "', null, null, '1101', date '2024-06-01', null)",
                "insert into taj_bsj_szuneteltetesek values (22200081, 22200081, date '2024-03-01', date '2024-09-30')",
                "update taj_szm_szemelyek set ervenytelen = 'M', ervenyvaltozas_datum = date '2024-10-01' where taj = '" + taj + "'");
        TAJ222 f = szerkeszto(TAJ221Test.kepernyo(taj));
        // Collects the names of threads, other than the event dispatch thread and the test thread,
        // that mark a component for repaint. Swing expects painting work on the event dispatch
        // thread, and the test expects this list to stay empty.
        List<String> szalak = java.util.Collections.synchronizedList(new ArrayList<String>());
        Thread teszt = Thread.currentThread();
        // RepaintManager is a global setting, so the original is kept and restored in finally;
        // otherwise later tests would run with the recording manager.
        RepaintManager eredeti = RepaintManager.currentManager(f);
        RepaintManager.setCurrentManager(new RepaintManager() {
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                if (!SwingUtilities.isEventDispatchThread() && Thread.currentThread() != teszt)
                    szalak.add(Thread.currentThread().getName());
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        try {
            for (Class<? extends Window> osztaly : List.of(TAJ223.class, TAJ224.class, TAJ225.class)) {
                kezelok.put(osztaly, d -> {
                    JdvTable t = mezo(d, "tetelekTable");
                    Rectangle r = t.getCellRect(0, 0, true);
                    // Two press-release-click sequences land two pixels inside cell (0, 0), the
                    // second with click count 2, which makes a double click. Választ is never
                    // pressed, so the double click itself must choose the row.
                    for (int n = 1; n <= 2; n++) {
                        for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED })
                            t.dispatchEvent(new MouseEvent(t, id, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, n, false,
                                    MouseEvent.BUTTON1));
                    }
                });
            }
            // The three dialogs run in turn, and each double-click choice must go through without
            // any message.
            for (String kod : List.of("UJ_BIZT_JGV", "SZUN_VEGE", "KULF_BIZT")) {
                ok(f, kod);
                klikk(f, "Megszüntetés adatai");
            }
        } finally {
            RepaintManager.setCurrentManager(eredeti);
        }
        assertEquals(List.of(), szalak);
        assertEquals(List.of(), uzenetek);
        // The last choice, TAJ225 for KULF_BIZT, is expected to have set the invalidity date in
        // the editor's eitRec.
        assertNotNull(((pelrerio.ta2.tajszam.JarfizEitRec) mezo(f, "eitRec")).getJarfizMegszTajErvtDatum());
    }
}
