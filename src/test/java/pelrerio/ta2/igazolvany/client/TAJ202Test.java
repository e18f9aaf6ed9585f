/*
 * Tests the two TAJ202 screens, opened as children of a TA2 menu, against rows seeded once for the
 * class. There are three people, two with MEP id 4 and one with id 5, and four handover records of
 * which three are refused. The helper keres fills the TAJ field and both date filters, presses
 * Keresés and returns the screen's table model. The tests keep that same model object and reread
 * it after later searches. Other tests cover the TAJ lookup dialog, printing with its registration
 * and stored PDF, and server failures caused by renaming tables.
 */
package pelrerio.ta2.igazolvany.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import pelrerio.jdvt.gui.JdvDatePanel;
import pelrerio.jdvt.gui.JdvTextField;
import pelrerio.jdvt.query.client.JdvQueryTableModel;
import pelrerio.krt.util.client.JdvClientSystem;
import pelrerio.ta2.TA2;
import pelrerio.ta2.TesztAlap;
import pelrerio.ta2.lekerdezes.client.TAJ101;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TAJ202Test extends TesztAlap {

    /**
     * Each number gets its check digit from taj, e.g. taj("20200001") is "202000019".
     */
    static final String TAJ1 = taj("20200001");
    static final String TAJ2 = taj("20200002");
    static final String TAJ3 = taj("20200003");

    @BeforeAll
    static void adatok() throws Exception {
        // The code tables use merge with a key, so an existing row with the same id is updated
        // rather than rejected. The people and handover rows are plain inserts. TAJ2 has two
        // handover rows: one refused and one with status ATADVA.
        sql("merge into taj_kod_mepek key (id) values (4, '04', 'Minta MEP')",
                "merge into taj_kod_mepek key (id) values (5, '05', 'Másik MEP')",
                "merge into taj_kod_telepulesek key (id) values (1, 'Szeged')",
                "merge into taj_kod_kozteruletek key (id) values (1, 'Tisza Lajos')",
                "merge into taj_kod_kozterulet_jellegek key (id) values (1, 'körút')",
                "insert into taj_szm_szemelyek (taj, viselt_vezeteknev, viselt_utonev1, szuletes_datum, szuletes_hely, mep_id,"
                        + " lako_iranyitoszam, jtp_id_lako, kzt_id_lako, ktj_id_lako, lako_hazszam, lako_szint, lako_ajto)"
                        + " values ('" + TAJ1 + "', 'SZABÓ', 'ŐRSÉGI', date '1985-06-15', 'Győr', 4, '6720', 1, 1, 1, '12', '3', '4')",
                "insert into taj_szm_szemelyek (taj, viselt_vezeteknev, viselt_utonev1, viselt_utonev2, szuletes_datum, mep_id)"
                        + " values ('" + TAJ2 + "', 'TÓTH', 'ANNA', 'MÁRIA', date '1990-01-01', 4)",
                "insert into taj_szm_szemelyek (taj, viselt_vezeteknev, viselt_utonev1, szuletes_datum, mep_id)"
                        + " values ('" + TAJ3 + "', 'BALOGH', 'ÉVA', date '1970-01-01', 5)",
                "insert into taj_szm_aut_hatig_adatok values (2021, '" + TAJ1 + "', date '2025-01-10', 'N', 'Nincs jogviszonya', 'ATADAS_MEGTAGADVA')",
                "insert into taj_szm_aut_hatig_adatok values (2022, '" + TAJ2 + "', timestamp '2025-03-01 10:30:00', 'N', 'Érvénytelen TAJ', 'ATADAS_MEGTAGADVA')",
                "insert into taj_szm_aut_hatig_adatok values (2023, '" + TAJ2 + "', date '2025-04-01', 'U', null, 'ATADVA')",
                "insert into taj_szm_aut_hatig_adatok values (2024, '" + TAJ3 + "', date '2025-01-10', 'N', 'Nem első TAJ', 'ATADAS_MEGTAGADVA')");
    }

    private static JFrame kepernyo(String osztaly) {
        // The screen is built by fully qualified class name as a child of a menu that is never
        // shown.
        JFrame f = new TA2().createChildFrame("pelrerio.ta2.igazolvany.client." + osztaly);
        f.setVisible(true);
        return f;
    }

    private static JdvQueryTableModel keres(JFrame f, String taj, String tol, String ig) {
        ((JdvTextField) mezo(f, "jdvTAJField")).setText(taj);
        ((JdvDatePanel) mezo(f, "jdvBekerulesIdopontTol")).setDatum(tol);
        ((JdvDatePanel) mezo(f, "jdvBekerulesIdopontIg")).setDatum(ig);
        klikk(f, "Keresés");
        // The results are read from the screen's private model field after the click.
        return mezo(f, "tajSzmModel");
    }

    @Test
    void aMegtagadottakListajaAFelhasznaloMepjereEsASzurokre() {
        JFrame f = kepernyo("TAJ202_A");
        JdvQueryTableModel m = keres(f, "", "", "");
        // With no filters, only the refused rows of the MEP 4 people are expected: TAJ1 and TAJ2.
        // TAJ3 has MEP 5, and TAJ2's ATADVA row is not a refusal.
        assertEquals(2, m.getRowCount());
        assertEquals(TAJ1, m.getValueAt(0, "TAJ"));
        // The trailing space sits where the second given name would follow; TAJ1 has none.
        assertEquals("SZABÓ ŐRSÉGI ", m.getValueAt(0, "NEV"));
        assertEquals("Névváltozás", m.getValueAt(0, "TIPUS"));
        assertEquals("Szeged", m.getValueAt(0, "JTP_ID_LAKO"));
        // The address is built from street name, street type, house number with a dot, "3. em."
        // for the floor and "4. ajtó" for the door.
        assertEquals("Tisza Lajos körút 12. 3. em. 4. ajtó", m.getValueAt(0, "CIM"));
        assertEquals(TAJ2, keres(f, TAJ2, "", "").getValueAt(0, "TAJ"));
        // The TAJ2 search returned the same model, now holding only TAJ2's refused row.
        assertEquals(1, m.getRowCount());
        keres(f, "", "2025.02.01", "2025.12.31");
        // TAJ1's refusal on 2025-01-10 falls before the window, so only TAJ2's refusal on
        // 2025-03-01 remains.
        assertEquals(1, m.getRowCount());
        assertEquals(TAJ2, m.getValueAt(0, "TAJ"));
        // a záró nap napközben bekerült sorai is
        keres(f, "", "2025.03.01", "2025.03.01");
        assertEquals(1, m.getRowCount());
        assertTrue(uzenetek.isEmpty(), uzenetek.toString());
        keres(f, TAJ3, "", "");
        // TAJ3 is refused, but only under MEP 5, so nothing is found and the 1001 message is the
        // only one recorded.
        assertEquals(0, m.getRowCount());
        assertEquals(List.of("1001: Nincs a keresési feltételeknek megfelelő adat!"), uzenetek);
    }

    @Test
    void aNyilvantartasMindenAllapototMutatDeFeltetelNelkulNemKeres() {
        JFrame f = kepernyo("TAJ202_NY");
        JdvQueryTableModel m = keres(f, "", "2025.01.01", "");
        // A from-date alone does not count as a condition here: no rows, and one message.
        assertEquals(0, m.getRowCount());
        assertEquals(List.of("A keresési feltételek közül legalább egyet meg kell adni"), uzenetek);
        keres(f, TAJ2, "", "");
        assertEquals(2, m.getRowCount());
        // Unlike TAJ202_A, both TAJ2 rows are listed, and the ATADVA one comes second.
        assertEquals("ATADVA", m.getValueAt(1, "STATUSZ"));
        keres(f, "", "2025.01.01", "2025.01.31");
        // January holds the TAJ1 and TAJ3 rows, so the MEP 5 row is included on this screen.
        assertEquals(2, m.getRowCount());
        keres(f, "", "2025.02.01", "2025.03.01");
        // Only TAJ2's refusal at 2025-03-01 10:30 falls within the window, which ends on that day.
        assertEquals(1, m.getRowCount());
    }

    @Test
    void aTajKeresesValasztottSzemelyeATajMezobeKerul() throws Exception {
        JFrame f = kepernyo("TAJ202_A");
        klikk(f, "TAJ keresés");
        TAJ101 t = ablak(TAJ101.class);
        assertNotNull(t);
        ((JdvTextField) mezo(t, "vezeteknevTextField")).setText("tót");
        // The lowercase surname "tót" is expected to find only TÓTH.
        klikk(t, "Keres");
        assertEquals(1, ((JdvQueryTableModel) mezo(t, "szemelyModel")).getRowCount());
        klikk(t, "Választ");
        // This flush lets the dialog close and the TAJ field update before the checks run.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(!t.isDisplayable());
        assertEquals(TAJ2, ((JdvTextField) mezo(f, "jdvTAJField")).getText());
    }

    @Test
    void aNyomtatasIktatPdfetIrEsIgenValasznalTarolja() throws Exception {
        JFrame f = kepernyo("TAJ202_A");
        keres(f, TAJ1, "", "");
        // The printed PDF is also expected as a file in the "repository" directory mapping.
        File repo = new File(JdvClientSystem.getDirectoryMappings().getPath("repository"));
        // The single queued yes answers the "Sikerült a nyomtatás?" question, which lets the PDF
        // be stored.
        valaszok.add(true);
        klikk(f, "Nyomtatás");
        assertEquals(List.of("Sikerült a nyomtatás?"), uzenetek);

        Object foszam = ertek("select foszam from taj_szm_iktatas_szemelyek where taj = '" + TAJ1 + "'");
        // The registration of MEP code "04" with that main number must be closed.
        assertNotNull(ertek("select lezaras_ido from taj_szm_iktatasok where mep_kod = '04' and foszam = " + foszam));
        byte[] pdf = (byte[]) ertek("select tartalom from taj_szm_nyomtatvanyok where taj = '" + TAJ1 + "'");
        String fajl = (String) ertek("select fajl_nev from taj_szm_nyomtatvanyok where taj = '" + TAJ1 + "'");
        // The stored bytes must equal the file written to the repository under the stored file
        // name.
        assertTrue(java.util.Arrays.equals(pdf, Files.readAllBytes(new File(repo, fajl).toPath())));
        String szoveg = new PdfTextExtractor(new PdfReader(pdf)).getTextFromPage(1);
        assertTrue(szoveg.contains("SZABÓ ŐRSÉGI"), szoveg);
        assertTrue(szoveg.contains("Győr"), szoveg);
        // Example: main number 12 gives "0000012-04-00000/" followed by today's date in yyyy.MM.dd
        // form.
        String iktSzam = String.format("%07d", ((Number) foszam).intValue()) + "-04-00000/"
                + new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        assertTrue(szoveg.contains(iktSzam), szoveg);
        // Whitespace is stripped because the extracted text may split the words across lines.
        assertTrue(szoveg.replaceAll("\\s", "").contains("Xnincsérvényesbiztosításijogviszonya"), szoveg);

        // nem válasz: nincs tárolás
        uzenetek.clear();
        keres(f, TAJ2, "", "");
        // No answer is queued, so the question is answered no and no PDF row is stored for TAJ2.
        klikk(f, "Nyomtatás");
        assertEquals(List.of("Sikerült a nyomtatás?"), uzenetek);
        assertNull(ertek("select id from taj_szm_nyomtatvanyok where taj = '" + TAJ2 + "'"));
    }

    @Test
    void szerverHibanalNemNyomtatIktatoszamNelkulEsAMentesHibajatJelzi() throws Exception {
        JFrame f = kepernyo("TAJ202_A");
        keres(f, TAJ2, "", "");
        // The renamed table makes registration fail on the server. The finally block renames it
        // back even if the click throws, so later tests find the table.
        sql("alter table taj_szm_iktatasok rename to taj_szm_iktatasok_x");
        try {
            klikk(f, "Nyomtatás");
        } finally {
            sql("alter table taj_szm_iktatasok_x rename to taj_szm_iktatasok");
        }
        // No question or message appears, and no registration row with main number 0 is left.
        assertEquals(List.of(), uzenetek);
        assertNull(ertek("select taj from taj_szm_iktatas_szemelyek where foszam = 0"));

        sql("alter table taj_szm_nyomtatvanyok rename to taj_szm_nyomtatvanyok_x");
        try {
            valaszok.add(true);
            // Registration succeeds this time and the question gets yes, but storing fails. The
            // second message must report the failed save.
            klikk(f, "Nyomtatás");
        } finally {
            sql("alter table taj_szm_nyomtatvanyok_x rename to taj_szm_nyomtatvanyok");
        }
        assertEquals(2, uzenetek.size(), uzenetek.toString());
        assertTrue(uzenetek.get(1).startsWith("A nyomtatvány mentése sikertelen"), uzenetek.toString());
    }
}
