/*
 * Tests the offline BM data screen opened from the main menu. Two offline rows are seeded once for
 * the class. Opening the screen already fills its table without a search click. One test checks
 * the table's contents. The other runs the CSV export: the watcher picks a temporary file in the
 * save dialog, then the test reads the resulting zip and the server's record of the download.
 */
package pelrerio.ta2.monitorozas.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import pelrerio.jdvt.query.client.JdvQueryTableModel;
import pelrerio.ta2.TA2;
import pelrerio.ta2.TesztAlap;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KKSZB03_7Test extends TesztAlap {

    @BeforeAll
    static void adatok() throws Exception {
        // The second row fills only four columns and leaves the rest null; later checks look only
        // for its surname.
        sql("insert into taj_bmk_offline_adatok (karbantartas_datum, rekord_sorszam, oep_szm_id, viselt_nev_veznev,"
                + " viselt_nev_utonev1, szul_datum, lako_telepules) values (date '2025-02-01', 1, 8840, 'KOVÁCS', 'ÁRPÁD',"
                + " date '1977-07-07', 'Pécs')",
                "insert into taj_bmk_offline_adatok (karbantartas_datum, rekord_sorszam, oep_szm_id, viselt_nev_veznev)"
                        + " values (date '2025-02-01', 2, 502, 'LAKATOS')");
    }

    private static KKSZB03_7 menubol() {
        TA2 menu = new TA2();
        // The menu is never shown; klikk still finds the button by walking the components.
        klikk(menu, "KKSZB03_7 - Offline BM adatok megtekintése");
        return ablak(KKSZB03_7.class);
    }

    @Test
    void aTablaAFeltetelSzerintiSorokat84OszlopbanMutatja() {
        KKSZB03_7 f = menubol();
        JdvQueryTableModel m = mezo(f, "bmModel");
        // The column count is fixed at 84 whatever the data holds.
        assertEquals(84, m.getColumnCount());
        assertEquals(2, m.getRowCount());
        assertEquals("KOVÁCS", m.getValueAt(0, "VISELT_NEV_VEZNEV"));
        assertEquals("Pécs", m.getValueAt(0, "LAKO_TELEPULES"));
        // Values are compared through toString; the date appears in yyyy.MM.dd form.
        assertEquals("8840", m.getValueAt(0, "OEP_SZM_ID").toString());
        assertEquals("1977.07.07", m.getValueAt(0, "SZUL_DATUM").toString());
        assertTrue(uzenetek.isEmpty(), uzenetek.toString());
    }

    @Test
    void aCsvExportLetoltheto() throws Exception {
        KKSZB03_7 f = menubol();
        // The temporary file becomes the file chooser's selection; the queued yes is there in case
        // a yes/no question is asked.
        mentesFajl = File.createTempFile("offline", ".zip");
        valaszok.add(true);
        klikk(f, "Offline adatokról Csv készítés");
        // Exactly one message pane is recorded, and it is the completion notice.
        assertEquals(1, uzenetek.size(), uzenetek.toString());
        assertTrue(uzenetek.get(0).startsWith("A feldolgozás befejeződött!"));

        try (ZipFile zip = new ZipFile(mentesFajl)) {
            ZipEntry e = zip.entries().nextElement();
            // Only the start of the entry name is checked, since the rest can vary.
            assertTrue(e.getName().startsWith("OFFLINE_BMSZL_ADATOK_04_1_"), e.getName());
            // The content is decoded as UTF-8 and split on CRLF: a header plus the two seeded rows
            // gives 3 lines.
            List<String> sorok = List.of(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8).split("\r\n"));
            assertEquals(3, sorok.size());
            assertTrue(sorok.get(0).startsWith("KARBANTARTAS_DATUM;REKORD_SORSZAM;OEP_SZM_ID;"), sorok.get(0));
            // Fields are separated by semicolons, and dates appear in yyyy.MM.dd form.
            assertTrue(sorok.get(1).startsWith("2025.02.01;1;8840;"), sorok.get(1));
            assertTrue(sorok.get(1).contains(";KOVÁCS;ÁRPÁD;"), sorok.get(1));
            assertTrue(sorok.get(2).contains(";LAKATOS;"), sorok.get(2));
        }
        // The zip row stored for this screen code must be marked LETOLTVE with downloader id 1.
        assertEquals("LETOLTVE", ertek("select futasi_allapot from bszj_zip_fajlok where kepernyoszam = 'KKSZB03_7'"));
        assertEquals(1, ((Number) ertek("select letolto_id from bszj_zip_fajlok where kepernyoszam = 'KKSZB03_7'")).intValue());
    }
}
