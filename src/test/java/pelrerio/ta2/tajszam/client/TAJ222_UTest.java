/*
 * Tests recording a new prescription from TAJ221. rogzit opens TAJ222_U from the list, picks the
 * reason and lets TAJ223, TAJ224 or TAJ225 take its first row, then presses Rögzítés. The stored
 * row is read back through uj, newest first for the TAJ, and the messages in uzenetek show notices
 * and refusals. The checks cover how the prescription date follows from the chosen row, the shifts
 * for the 2020 emergency and for an equity period, and the checks that stop recording.
 */
package pelrerio.ta2.tajszam.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import pelrerio.jdvt.gui.JdvTable;
import pelrerio.jdvt.query.client.JdvQueryTableModel;
import pelrerio.ta2.TesztAlap;

import java.awt.Window;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class TAJ222_UTest extends TesztAlap {

    /** Új előírás a TAJ221-ből: ok, a párbeszédablak első sora, Rögzítés. */
    private static TAJ221 rogzit(String taj, String ok, Class<? extends Window> dialog) throws Exception {
        TAJ221 lista = TAJ221Test.kepernyo(taj);
        // The search for a person with no prescription already reports that, so the list is
        // cleared before the recording messages are collected.
        uzenetek.clear();
        klikk(lista, "Új járulékfizetés előírása");
        TAJ222_U f = ablak(TAJ222_U.class);
        JComboBox c = mezo(f, "eloirasOkaComboBox");
        for (int i = 0; i < c.getItemCount(); i++) {
            if (((String) c.getItemAt(i)).startsWith(ok + " - "))
                c.setSelectedIndex(i);
        }
        // The handler selects row 0 and presses Választ; it presses no Vissza.
        kezelok.put(dialog, d -> {
            ((JdvTable) mezo(d, "tetelekTable")).setRowSelectionInterval(0, 0);
            klikk(d, "Választ");
        });
        klikk(f, "Előírás adatai");
        klikk(f, "Rögzítés");
        // The empty invokeAndWait lets pending event-queue work run, so the list refresh and the
        // closing of TAJ222_U are done before the caller checks them.
        SwingUtilities.invokeAndWait(() -> { });
        return lista;
    }

    private static String szemely(String nyolcJegy) throws Exception {
        String taj = taj(nyolcJegy);
        TAJ221Test.szemely(taj, "UJ");
        return taj;
    }

    private static Object uj(String oszlop, String taj) throws Exception {
        // Ordering by id descending puts the newest prescription for the TAJ first.
        return ertek("select " + oszlop + " from taj_bsj_eujar_eloirt_tajok where taj_szam = '" + taj + "' order by id desc");
    }

    @Test
    void rogzitesMegszuntJogviszonybolTaj223() throws Exception {
        String taj = szemely("22210001");
        // A relationship that ended on 2024-03-31. Choosing it gives the next day, 2024.04.01, as
        // the prescription date and copies the code, registration number and start into the jgv_
        // columns.
        sql("merge into foglalk_foglalkoztatok_view key (nyilv_szam) values (22210011, 'Gyár Zrt.')",
                "insert into taj_bsj_jogviszonyok values (22210011, '" + taj + "', 22210011, null, '1101', date '2020-01-01', date '2024-03-31')");
        TAJ221 lista = rogzit(taj, "JGV_MEGSZUNES", TAJ223.class);
        assertEquals(List.of("Az előírás rögzítése megtörtént."), uzenetek);
        assertEquals("2024.04.01", uj("jarfiz_eloiras_datuma", taj).toString());
        assertEquals("JGV_MEGSZUNES", uj("eloiras_oka", taj));
        assertEquals("ATADANDO", uj("feldolgozas_allapota", taj));
        assertEquals("1101", uj("jgv_jogcimkod", taj));
        assertEquals("22210011", uj("jgv_nyilvszam", taj));
        assertEquals("2020.01.01", uj("jgv_jogv_kezdet_datum", taj).toString());
        assertEquals("Előírás rögzítése", ertek("select esemeny from taj_bsj_eujar_naplo where taj_szam = '" + taj + "'"));
        // TAJ222_U must have closed after recording, and the list must already show the new row.
        assertFalse(ablak(TAJ222_U.class) != null);
        assertEquals(1, ((JdvQueryTableModel) mezo(lista, "jarfizEloirasokModel")).getRowCount());
    }

    @Test
    void rogzitesSzuneteltetesbolTaj224() throws Exception {
        String taj = szemely("22210002");
        // A suspension beginning 2020-04-01 with no end. The notice moves the start to 2020.06.18,
        // which becomes the prescription date, while the relationship start stays 2019.01.01.
        sql("insert into taj_bsj_jogviszonyok values (22210021, '" + taj + "', null, null, '1101', date '2019-01-01', null)",
                "insert into taj_bsj_szuneteltetesek values (22210021, 22210021, date '2020-04-01', null)");
        rogzit(taj, "SZUNETELTETES", TAJ224.class);
        assertEquals(List.of("A szüneteltetés kezdete a 2020. tavaszi veszélyhelyzet miatt 2020.06.18-ra módosult.",
                "Az előírás rögzítése megtörtént."), uzenetek);
        assertEquals("2020.06.18", uj("jarfiz_eloiras_datuma", taj).toString());
        assertEquals("2019.01.01", uj("jgv_jogv_kezdet_datum", taj).toString());
    }

    @Test
    void rogzitesErvenyesseValtTajbolTaj225() throws Exception {
        String taj = szemely("22210003");
        // The validity change date, 2024-02-01, becomes the prescription date; no relationship is
        // chosen, so jgv_jogcimkod stays null.
        sql("update taj_szm_szemelyek set ervenyvaltozas_datum = date '2024-02-01' where taj = '" + taj + "'");
        rogzit(taj, "TAJ_ERVENYES", TAJ225.class);
        assertEquals("2024.02.01", uj("jarfiz_eloiras_datuma", taj).toString());
        assertNull(uj("jgv_jogcimkod", taj));
    }

    @Test
    void aRogzitestMegallitoEllenorzesek() throws Exception {
        // Each case holds the eight TAJ digits, a setup SQL with # placeholders and the single
        // message expected.
        String[][] esetek = {
                { "22210004", "update taj_szm_szemelyek set ervenytelen = 'M', ervenyvaltozas_datum = date '2024-01-01' where taj = '#'",
                        "A TAJ szám az előírás dátumán nem volt érvényes!" },
                { "22210005", "insert into taj_bsj_jogviszonyok values (#5, '#', null, null, '1101', date '2024-01-01', null)",
                        "A személynek az előírás dátumán más jogosultsága van!" },
                { "22210006", "insert into taj_bsj_jogviszonyok values (#6, '#', null, null, '2660', date '2024-01-01', null)",
                        "A személynek az előírás dátumán 2660/2661 jogcímkódú jogviszonya van!" },
                { "22210007", "insert into taj_bsj_eujar_eloirt_tajok (id, taj_szam, jarfiz_eloiras_datuma) values (#7, '#', date '2025-01-01')",
                        "A személynek van későbbi dátumú előírása. Rögzíti az új előírást?" } };
        for (String[] eset : esetek) {
            uzenetek.clear();
            String taj = szemely(eset[0]);
            // Every case shares an archive row and a modification time. The numbered placeholders
            // are replaced before the bare #: for 22210005, '#5' becomes 22210005 as the id.
            // Replacing # first would leave the TAJ followed by 5.
            sql("insert into taj_szm_szemely_archivok values ('" + taj + "', null, null, date '2024-08-01', date '2024-08-02')",
                    "update taj_szm_szemelyek set modositas_ido = date '2024-01-01' where taj = '" + taj + "'",
                    eset[1].replace("#5", eset[0]).replace("#6", eset[0]).replace("#7", eset[0]).replace("#", taj));
            rogzit(taj, "TAJ_ERVENYES", TAJ225.class);
            assertEquals(List.of(eset[2]), uzenetek);
            // Only case 22210007 keeps a row, its pre-inserted 2025 prescription. The count shows
            // that the question was not followed by a new row and that the other cases recorded
            // nothing.
            assertEquals(eset[0].endsWith("7") ? 1L : 0L, ((Number) ertek("select count(*) from taj_bsj_eujar_eloirt_tajok"
                    + " where taj_szam = '" + taj + "'")).longValue());
            // Closes the windows of this case before the next case opens its own.
            ablakokBezarasa();
        }
    }

    @Test
    void aMeltanyossagiIdoszakUtaniNapraTolodik() throws Exception {
        String taj = szemely("22210008");
        // The 2024-02-01 date falls inside the equity period from 2024-01-01 to 2024-03-31, so the
        // prescription moves to the day after its end, 2024.04.01.
        sql("update taj_szm_szemelyek set ervenyvaltozas_datum = date '2024-02-01' where taj = '" + taj + "'",
                "insert into taj_bsj_meltanyossagok values ('" + taj + "', date '2024-01-01', date '2024-03-31')");
        rogzit(taj, "TAJ_ERVENYES", TAJ225.class);
        assertEquals(List.of("Méltányossági időszak miatt az előírás dátuma: 2024.04.01", "Az előírás rögzítése megtörtént."),
                uzenetek);
        assertEquals("2024.04.01", uj("jarfiz_eloiras_datuma", taj).toString());
    }
}
