/*
 * Tests the TAJ220 screen, which shows a person's entitlement colour, decision reason and state
 * history for a TAJ number. Each test seeds its own person under a distinct valid TAJ, opens a
 * fresh screen with the number typed in but not yet searched, and reads the results from private
 * fields. The tests cover search display, refresh on a clerk's request, TAJ validation messages,
 * and the protected case that is passed to TAJ101_09_1.
 */
package pelrerio.ta2.tajszam.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import pelrerio.jdvt.gui.JdvConstField;
import pelrerio.jdvt.gui.JdvTextField;
import pelrerio.jdvt.query.client.JdvQueryTableModel;
import pelrerio.ta2.TA2;
import pelrerio.ta2.TesztAlap;
import pelrerio.ta2.lekerdezes.client.TAJ101_09;
import pelrerio.ta2.lekerdezes.client.TAJ101_09_1;

import java.awt.Color;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

class TAJ220Test extends TesztAlap {

    private TAJ220 kepernyo(String taj) {
        // A new menu instance builds each screen, so every call gives an independent frame.
        TAJ220 f = (TAJ220) new TA2().createChildFrame("pelrerio.ta2.tajszam.client.TAJ220");
        f.setVisible(true);
        ((JdvTextField) mezo(f, "tajTextField")).setText(taj);
        return f;
    }

    private static String szoveg(Object f, String mezoNev) {
        return ((JdvConstField) mezo(f, mezoNev)).getText();
    }

    @Test
    void keresesAJelzestANevetEsATortenetetMutatja() throws Exception {
        String taj = taj("22000001");
        // There are two states, PIROS first and ZOLD later, and the later one is expected as
        // current. The row for the automatic check is inserted before the screen opens and deleted
        // right after. The expected text shows it was read at opening, and the deletion keeps it
        // away from other tests.
        sql("insert into taj_szm_szemelyek (taj, viselt_vezeteknev, viselt_utonev1) values ('" + taj + "', 'KISS', 'PÉTER')",
                "insert into taj_bsj_jog_allapotok values (1, '" + taj + "', 'PIROS', timestamp '2024-01-02 10:00:00',"
                        + " 'JOGVISZONY_VALTOZAS', null, 'NINCS_JOGVISZONY', date '2024-01-02')",
                "insert into taj_bsj_jog_allapotok values (2, '" + taj + "', 'ZOLD', timestamp '2024-03-04 11:12:13',"
                        + " 'TAJ_VALTOZAS', 'I', 'VAN_JOGVISZONY', date '2024-03-04')",
                "insert into taj_bsj_automata_vizsgalat values ('Fut', timestamp '2026-12-11 02:00:00')");
        TAJ220 f = kepernyo(taj);
        sql("delete from taj_bsj_automata_vizsgalat");
        // The next run's time is shown as yyyy.MM.dd HH:mm after the row's text.
        assertEquals("Fut, következő futás: 2026.12.11 02:00", szoveg(f, "kovVizsgalatConstField"));
        klikk(f, "Keres");

        assertEquals("KISS PÉTER", szoveg(f, "szemelyNeveConstField"));
        assertEquals("Zöld", szoveg(f, "jogosultNevConstField"));
        assertEquals(Color.GREEN, ((JdvConstField) mezo(f, "jogosultNevConstField")).getBackground());
        // The update time uses dots between hours, minutes and seconds.
        assertEquals("2024.03.04 11.12.13", szoveg(f, "frissitesIdoConstField"));
        // The stored flag 'I' is shown as IGEN.
        assertEquals("IGEN", szoveg(f, "soronKivuliConstField"));
        assertEquals("Érvényes TAJ, érvényes jogviszony", szoveg(f, "dontesOkaNevConstField"));
        JdvQueryTableModel tortenet = mezo(f, "jogAllapotokModel");
        // The history lists the newest state first.
        assertEquals(2, tortenet.getRowCount());
        assertEquals("Zöld", tortenet.getValueAt(0, "JOGOSULT_NEV"));
        assertEquals("Piros", tortenet.getValueAt(1, "JOGOSULT_NEV"));
        assertEquals("Jogviszony változás", tortenet.getValueAt(1, "FRISSITES_OKA_NEV"));
        assertEquals("Nincs érvényes jogviszony", tortenet.getValueAt(1, "DONTES_OKA"));
        assertTrue(uzenetek.isEmpty(), uzenetek.toString());
    }

    @Test
    void frissitesPirosbolZoldLeszHaJogviszonyFediAMaiNapot() throws Exception {
        String taj = taj("22000002");
        // The person has no jogviszony yet; merge keeps the 1101 code row in place if it already
        // exists.
        sql("insert into taj_szm_szemelyek (taj, viselt_vezeteknev, viselt_utonev1) values ('" + taj + "', 'NAGY', 'ÉVA')",
                "merge into taj_bsj_jogcimek (jogcimkod, jogcim, soron_kivuli) key (jogcimkod) values ('1101', 'Munkaviszony', 'N')");
        TAJ220 f = kepernyo(taj);
        // With no jogviszony, the refresh gives Piros on red, with the reason Ügyintézői kérés.
        klikk(f, "Jogosultság kijelzés frissítése");
        assertEquals("Piros", szoveg(f, "jogosultNevConstField"));
        assertEquals(Color.RED, ((JdvConstField) mezo(f, "jogosultNevConstField")).getBackground());
        assertEquals("Ügyintézői kérés", szoveg(f, "frissitesOkaNevConstField1"));

        // A jogviszony starting in 2020 with no end date covers today, so the next refresh turns
        // Zöld. Code 1101's soron_kivuli of 'N' shows as NEM.
        sql("insert into taj_bsj_jogviszonyok (id, taj_szam, jgc_jogcimkod, jogosultsag_kezdet_datum)"
                + " values (220, '" + taj + "', '1101', date '2020-01-01')");
        klikk(f, "Jogosultság kijelzés frissítése");
        assertEquals("Zöld", szoveg(f, "jogosultNevConstField"));
        assertEquals("NEM", szoveg(f, "soronKivuliConstField"));
        assertEquals(2, ((JdvQueryTableModel) mezo(f, "jogAllapotokModel")).getRowCount());
        // Each refresh adds one state row with reason UGYINTEZOI_KERES, so two refreshes give 2.
        assertEquals(2L, ((Number) ertek("select count(*) from taj_bsj_jog_allapotok where taj = '" + taj
                + "' and jogosultsag_frissites_oka = 'UGYINTEZOI_KERES'")).longValue());
    }

    @Test
    void aTajSzamEllenorzesHibaiTorlikAMezoket() throws Exception {
        // The third case fails only its check digit. Weights 3 and 7 over 12345678 give
        // 3+14+9+28+15+42+21+56 = 188, so the check digit is 8, not 9.
        String[][] esetek = { { "", "A TAJ szám megadása kötelező!" }, { "12345678", "A TAJ számnak 9 számjegyből kell állnia!" },
                { "123456789", "A TAJ szám ellenőrző jegye (CDV) hibás!" } };
        for (String[] eset : esetek) {
            uzenetek.clear();
            TAJ220 f = kepernyo(eset[0]);
            ((JdvConstField) mezo(f, "szemelyNeveConstField")).setText("régi név");
            klikk(f, "Keres");
            assertEquals(java.util.List.of(eset[1]), uzenetek);
            assertEquals("", szoveg(f, "szemelyNeveConstField"));
        }
        uzenetek.clear();
        // A valid but unseeded TAJ must produce the not-registered message.
        klikk(kepernyo(taj("22000099")), "Keres");
        assertTrue(uzenetek.get(0).contains("nem szerepel a nyilvántartásban"), uzenetek.toString());
    }

    @Test
    void tanuvedettTajEseteATanuvedelmiSzolgalatValaszaJutVissza() throws Exception {
        String taj = taj("22000003");
        // The person is also listed in taj_bszj_tanuvedettek, which is expected to send the search
        // to the TAJ101_09_1 dialog.
        sql("insert into taj_szm_szemelyek (taj, viselt_vezeteknev) values ('" + taj + "', 'TITKOS')",
                "insert into taj_bszj_tanuvedettek values ('" + taj + "')");
        TAJ220 f = kepernyo(taj);
        klikk(f, "Keres");
        TAJ101_09_1 tv = ablak(TAJ101_09_1.class);
        assertNotNull(tv);
        assertEquals(taj, ((JdvConstField) mezo(tv, "tajConstField")).getText());
        // While that dialog is open, the main screen shows no name.
        assertEquals("", szoveg(f, "szemelyNeveConstField"));
        keres(tv, JCheckBox.class).setSelected(true);
        klikk(tv, "Rögzít");
        // Ticking the checkbox and pressing Rögzít must yield exactly the second element of
        // TanuVedelemiSzolgalatInfo.
        assertEquals(java.util.List.of(TAJ101_09.TanuVedelemiSzolgalatInfo[1]), uzenetek);
    }
}
