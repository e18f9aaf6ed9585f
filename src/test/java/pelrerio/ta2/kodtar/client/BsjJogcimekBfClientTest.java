/*
 * Calls BsjJogcimekBfClient directly, without any screen. One test runs a full insert, update,
 * read and delete cycle on code 9101. The other checks the uniqueness query and the count of
 * approved forms for a code, using forms written straight into the database.
 */
package pelrerio.ta2.kodtar.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.jdvt.util.JdvNumber;
import pelrerio.ta2.TesztAlap;
import pelrerio.ta2.kodtar.BsjJogcimekInfo;
import pelrerio.ta2.kodtar.BsjJogcimekRec;

import org.junit.jupiter.api.Test;

class BsjJogcimekBfClientTest extends TesztAlap {

    private final BsjJogcimekBfClient client = new BsjJogcimekBfClient();

    @Test
    void beszurasModositasInfoTorles() throws Exception {
        // insertRec takes 13 arguments and the creator is 7. The returned record is expected to
        // have a creation time but no modification time yet.
        BsjJogcimekRec rec = client.insertRec("9101", "Próba jogcím", "E", new JdvNumber(7), null, "I", "T", "N", "N", null,
                "I", "N", "N");
        assertEquals("Próba jogcím", rec.getJogcim());
        assertEquals("N", rec.getCsakBelfoldi());
        assertEquals(7, rec.getLetrehozo().intValue());
        assertNotNull(rec.getLetrehozasIdo());
        assertNull(rec.getModositasIdo());
        // Inserting the same code again must fail with JdvBfException.
        assertThrows(JdvBfException.class, () -> client.insertRec("9101", "Másik", "E", new JdvNumber(7), null, "I", "T",
                "N", "N", "I", "I", "N", "N"));

        // updateRec has no creator argument: the modifier becomes 8, the creator stays 7 and a
        // modification time is set.
        rec = client.updateRec("9101", "Módosított jogcím", "P", new JdvNumber(8), "N", "R", "I", "I", "I", "N", "I", "I");
        assertEquals("Módosított jogcím", rec.getJogcim());
        assertEquals(8, rec.getModosito().intValue());
        assertNotNull(rec.getModositasIdo());
        assertEquals(7, rec.getLetrehozo().intValue());

        BsjJogcimekInfo info = client.getBsjJogcimekInfo("9101");
        assertEquals("P", info.getEllatas());
        assertEquals("I", info.getCsakBelfoldi());
        assertEquals("N", info.getSoronKivuli());

        // After deletion the info lookup returns null, and updating the missing code throws.
        client.deleteRec("9101");
        assertNull(client.getBsjJogcimekInfo("9101"));
        assertThrows(JdvBfException.class, () -> client.updateRec("9101", "x", "E", new JdvNumber(8), null, null, null,
                null, null, null, null, null));
    }

    @Test
    void egyedisegEsJovahagyottAdatlapok() throws Exception {
        // egyediseg is true while the code is unused and false once a record with it exists.
        assertTrue(client.egyediseg("9201"));
        client.insertRec("9201", "Egyedi", "E", new JdvNumber(1), null, null, null, null, null, null, null, null, null);
        assertFalse(client.egyediseg("9201"));
        // Two approved forms use 9201, one with that code is only recorded, and one approved form
        // has another code, so the count is 2; an unused code gives 0.
        sql("insert into taj_bsj_adatlapok values (9201, '9201', 'JOVAHAGYOTT')",
                "insert into taj_bsj_adatlapok values (9202, '9201', 'JOVAHAGYOTT')",
                "insert into taj_bsj_adatlapok values (9203, '9201', 'ROGZITETT')",
                "insert into taj_bsj_adatlapok values (9204, '9202', 'JOVAHAGYOTT')");
        assertEquals(2, client.jovahagyottAdatlapokSzama("9201"));
        assertEquals(0, client.jovahagyottAdatlapokSzama("9299"));
    }
}
