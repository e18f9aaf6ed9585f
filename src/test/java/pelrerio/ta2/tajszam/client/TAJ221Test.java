/*
 * Tests the prescription list window TAJ221 against a database filled with raw SQL. Each test
 * inserts a person and the rows it needs, then opens the window through kepernyo. It then checks
 * the table models, the button states, the messages collected in uzenetek and the child windows
 * the buttons open. The static helpers szemely and kepernyo are package-visible and are reused by
 * TAJ222Test and TAJ222_UTest.
 */
package pelrerio.ta2.tajszam.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import pelrerio.jdvt.gui.JdvConstField;
import pelrerio.jdvt.gui.JdvTextField;
import pelrerio.jdvt.query.client.JdvQueryTableModel;
import pelrerio.jdvt.util.JdvDate;
import pelrerio.ta2.TA2;
import pelrerio.ta2.TesztAlap;
import pelrerio.ta2.bszj0312.client.BSZJ_52_1;
import pelrerio.ta2.monitorozas.client.URF01_1_2;

import java.util.List;

import org.junit.jupiter.api.Test;

class TAJ221Test extends TesztAlap {

    /** Személy jogosultsági állapottal. */
    static void szemely(String taj, String nev) throws Exception {
        // Writes the person row and one eligibility-status row whose id comes from ta2_seq. taj
        // and nev are spliced into the SQL between quotes as given, so they must not contain an
        // apostrophe.
        sql("insert into taj_szm_szemelyek (taj, viselt_vezeteknev, viselt_utonev1, szuletes_datum)"
                + " values ('" + taj + "', '" + nev + "', 'JÓZSEF', date '1960-02-03')",
                "insert into taj_bsj_jog_allapotok (id, taj, jogosult, jogosultsag_frissites_ido, jogosultsag_frissites_oka) values (ta2_seq.nextval,"
                        + " '" + taj + "', 'KEK', timestamp '2024-01-01 08:00:00', 'UGYINTEZOI_KERES')");
    }

    /**
     * Creates TAJ221 by class name through TA2, shows it, types the TAJ and presses Keres, so the
     * returned window already holds the search result. The cast fails if TA2 creates another frame
     * type.
     */
    static TAJ221 kepernyo(String taj) {
        TAJ221 f = (TAJ221) new TA2().createChildFrame("pelrerio.ta2.tajszam.client.TAJ221");
        f.setVisible(true);
        ((JdvTextField) mezo(f, "tajTextField")).setText(taj);
        klikk(f, "Keres");
        return f;
    }

    @Test
    void azEloirasokListajaDekodolvaEsFrissitve() throws Exception {
        String taj = taj("22100001");
        szemely(taj, "FEKETE");
        // Coded values are inserted here, and the assertions expect them shown as text. The
        // termination date is expected to be the day before uj_jgv_kezdet_datum: 2024-06-01 gives
        // 2024.05.31.
        sql("insert into taj_bsj_eujar_eloirt_tajok (id, taj_szam, jarfiz_eloiras_ido, jarfiz_eloiras_datuma, eloiras_oka,"
                + " feldolgozas_allapota, megszunes_oka, uj_jgv_kezdet_datum, megsz_feldolgozas_allapota) values (22101, '" + taj
                + "', timestamp '2024-02-01 09:00:00', date '2024-01-15', 'JGV_MEGSZUNES', 'ATADVA', 'UJ_BIZT_JGV',"
                + " date '2024-06-01', 'ATADVA')");
        TAJ221 f = kepernyo(taj);
        JdvQueryTableModel m = mezo(f, "jarfizEloirasokModel");
        assertEquals(1, m.getRowCount());
        assertEquals("Jogviszony megszűnése", m.getValueAt(0, "ELOIRAS_OKA"));
        assertEquals("Új biztosítási jogviszony (1-es jogcímkód)", m.getValueAt(0, "MEGSZUNES_OKA"));
        assertEquals("2024.05.31", m.getValueAt(0, "MEGSZUNTETES_DATUM").toString());
        // Only eight columns are counted, yet index 8 still returns the row id 22101, so the id is
        // held in a column past the counted ones.
        assertEquals(8, m.getColumnCount());
        assertEquals(22101, ((Number) m.getValueAt(0, 8)).intValue());
        assertTrue(gomb(f, "Járulékfizetés sor szerkesztése").isEnabled());
        assertTrue(gomb(f, "Új járulékfizetés előírása").isEnabled());
        assertTrue(gomb(f, "Jogviszonyok megtekintése").isEnabled());

        // This row is inserted behind the already open window, so it is expected only after the
        // refresh button is pressed, and at row 1, below the 2024 row.
        sql("insert into taj_bsj_eujar_eloirt_tajok (id, taj_szam, jarfiz_eloiras_datuma, eloiras_oka) values (22102, '"
                + taj + "', date '2025-01-15', 'SZUNETELTETES')");
        klikk(f, "Járulékfizetés adatok frissítése");
        assertEquals(2, m.getRowCount());
        assertEquals("Jogviszony szüneteltetése", m.getValueAt(1, "ELOIRAS_OKA"));
        // Neither the search nor the refresh may produce a message; the later check compares the
        // whole list with a single message, so it depends on this one.
        assertTrue(uzenetek.isEmpty(), uzenetek.toString());

        // A person without any prescription: the search must report the empty table and disable
        // row editing.
        String ures = taj("22100002");
        szemely(ures, "FEHÉR");
        ((JdvTextField) mezo(f, "tajTextField")).setText(ures);
        klikk(f, "Keres");
        assertEquals(List.of("Nincs járulékfizetés sor a választott személyhez!"), uzenetek);
        assertFalse(gomb(f, "Járulékfizetés sor szerkesztése").isEnabled());

        ((JdvTextField) mezo(f, "tajTextField")).setText("123456789");
        klikk(f, "Keres");
        assertEquals("", ((JdvConstField) mezo(f, "frissitesOkaNevConstField1")).getText());
    }

    @Test
    void aNaploAzIdoszakLepeseitMutatja() throws Exception {
        String taj = taj("22100003");
        szemely(taj, "PIROS");
        // Two log rows for the same TAJ, one dated 2019-05-05 and one at sysdate; only the current
        // one is expected in the log window, with an IDO value that starts with today's date as
        // JdvDate prints it.
        sql("insert into taj_bsj_eujar_naplo values (22131, '" + taj + "', null, date '2019-05-05', 'Előírás rögzítése', 'ATADANDO', 1)",
                "insert into taj_bsj_eujar_naplo values (22132, '" + taj + "', null, sysdate, 'Előírás törlése', 'ATADANDO', 1)");
        TAJ221 f = kepernyo(taj);
        klikk(f, "Napló");
        URF01_1_2 n = ablak(URF01_1_2.class);
        assertNotNull(n);
        JdvQueryTableModel m = mezo(n, "naploModel");
        assertEquals(1, m.getRowCount());
        assertEquals("Előírás törlése", m.getValueAt(0, "ESEMENY"));
        assertEquals(new JdvDate().toString(), m.getValueAt(0, "IDO").toString().substring(0, 10));
    }

    @Test
    void aJogviszonyokASzuloTajSzamaraAFoglalkoztatoNevevel() throws Exception {
        String taj = taj("22100004");
        szemely(taj, "ZÖLD");
        // The employer view supplies the name for registration number 22141. The second
        // relationship belongs to another TAJ, so a single row is expected, carrying the employer
        // name and the number as text.
        sql("merge into foglalk_foglalkoztatok_view key (nyilv_szam) values (22141, 'Minta Kft.')",
                "insert into taj_bsj_jogviszonyok values (22141, '" + taj + "', 22141, null, '1101', date '2020-01-01', null)",
                "insert into taj_bsj_jogviszonyok values (22142, '" + taj("22100005") + "', 22141, null, '1101', date '2020-01-01', null)");
        TAJ221 f = kepernyo(taj);
        klikk(f, "Jogviszonyok megtekintése");
        BSZJ_52_1 b = ablak(BSZJ_52_1.class);
        assertNotNull(b);
        JdvQueryTableModel m = mezo(b, "jogviszonyModel");
        assertEquals(1, m.getRowCount());
        assertEquals("Minta Kft.", m.getValueAt(0, "MEGNEVEZES"));
        assertEquals("22141", m.getValueAt(0, "BEJELENTO_FOGLALKOZTATO"));
    }

    @Test
    void szerkesztesKivalasztottSorNelkulUzenetetAd() throws Exception {
        String taj = taj("22100006");
        szemely(taj, "SZÜRKE");
        sql("insert into taj_bsj_eujar_eloirt_tajok (id, taj_szam, jarfiz_eloiras_datuma) values (22161, '" + taj + "', date '2024-01-15')");
        TAJ221 f = kepernyo(taj);
        // The prescription row exists, but kepernyo selects no table row, so editing must stop
        // with a message and open no TAJ222.
        klikk(f, "Járulékfizetés sor szerkesztése");
        assertEquals(List.of("Nincs kiválasztva szerkesztendő járulékfizetés sor"), uzenetek);
        assertEquals(null, ablak(TAJ222.class));
    }
}
