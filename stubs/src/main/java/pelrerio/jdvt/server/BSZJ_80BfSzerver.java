/* Server stand-in: BSZJ_80Bf (a query run as CSV in a zip, stored, written to the file area, its download recorded). */
package pelrerio.jdvt.server;

import pelrerio.jdvt.bf.JdvBfException;
import pelrerio.ta2.bszj0202.ZipFajlRec;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class BSZJ_80BfSzerver extends SzerverBf {

    public Object hiv(int metodus, Object[] p) throws Exception {
        switch (metodus) {
        case 0:
            futtat((ZipFajlRec) p[0]);
            return URES;
        case 1:
            Object id = egy("select max(id) from bszj_zip_fajlok where file_nev = ?", p[0]);
            if (id == null)
                throw new JdvBfException("Nincs ilyen zip fájl: " + p[0]);
            return id.toString();
        case 2:
            vegrehajt("update bszj_zip_fajlok set letolto_id = ?, futasi_allapot = ?, letoltes_ido = ? where id = ?",
                    p[1], p[2], new Date(), p[0]);
            return URES;
        case 3:
            byte[] zip = (byte[]) egy("select tartalom from bszj_zip_fajlok where id = ?", p[0]);
            File jasper = new File(JdvSzerver.getFajlTerulet(), "jasper");
            jasper.mkdirs();
            Files.write(new File(jasper, (String) p[1]).toPath(), zip);
            return URES;
        default:
            throw new IllegalArgumentException("BSZJ_80Bf: ismeretlen metódus " + metodus);
        }
    }

    private void futtat(ZipFajlRec rec) throws Exception {
        StringBuilder csv = new StringBuilder();
        try (Connection c = JdvSzerver.kapcsolat(); Statement st = c.createStatement()) {
            ResultSet rs = st.executeQuery(rec.getSqlString());
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++)
                csv.append(i > 1 ? ";" : "").append(md.getColumnLabel(i));
            csv.append("\r\n");
            List<Object[]> sorok = JdvSzerver.sorok(rs, Integer.MAX_VALUE);
            for (Object[] sor : sorok) {
                for (int i = 0; i < sor.length; i++)
                    csv.append(i > 0 ? ";" : "").append(sor[i] == null ? "" : sor[i].toString().replace(';', ','));
                csv.append("\r\n");
            }
        }
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bo)) {
            zip.putNextEntry(new ZipEntry(rec.getFileNev().replaceAll("\\.zip$", "") + ".csv"));
            zip.write(csv.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        vegrehajt("insert into bszj_zip_fajlok (id, file_nev, fotema, kepernyoszam, lekerdezesi_feltetelek, sql_string,"
                + " mep_id, fel_id, futasi_allapot, tartalom, letrehozas_ido) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                ujId(), rec.getFileNev(), rec.getFotema(), rec.getKepernyoszam(), rec.getLekerdezesiFeltetelek(),
                rec.getSqlString(), rec.getMepId(), rec.getFelId(), rec.getFutasiAllapot(), bo.toByteArray(), new Date());
    }
}
